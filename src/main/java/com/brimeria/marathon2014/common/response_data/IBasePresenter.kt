/*
 * Presenter contract exposing nullable application and activity contexts, and teardown flagged for
 * configuration changes.
 */
package com.brimeria.marathon2014.common.response_data

import android.content.Context

interface IBasePresenter {
    fun getAppContext(): Context?
    fun getActivityContext(): Context?
    fun onDestroy(isChangingConfiguration: Boolean)
}
