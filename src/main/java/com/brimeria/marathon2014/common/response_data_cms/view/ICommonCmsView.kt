/*
 * Receives CMS results from the presenter: either the event list or an error message, which can be
 * null when the no-data string could not be resolved.
 */
package com.brimeria.marathon2014.common.response_data_cms.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean

interface ICommonCmsView : IBaseView{
    fun onCmsResponseSuccess(eventsResponse: ArrayList<CommonEventBean>?)
    fun onCmsResponseFailure(errorMessage: String?)
}
