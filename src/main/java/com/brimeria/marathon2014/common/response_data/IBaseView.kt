/*
 * View contract with non-null contexts and three display states: progress, an error message that
 * may be null, and data.
 */
package com.brimeria.marathon2014.common.response_data

import android.content.Context

interface IBaseView {
    fun getAppContext(): Context

    fun getActivityContext():Context

    fun showProgress()
    fun showError(errorMsg: String?)
    fun showData()

}
