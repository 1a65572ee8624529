/*
 * Model contract: teardown flagged for configuration changes, plus a nullable application context.
 */
package com.brimeria.marathon2014.common.response_data

import android.content.Context

interface IBaseModel {
      fun onDestroy(isChangingConfiguration: Boolean)

      fun getAppContext(): Context?
}
