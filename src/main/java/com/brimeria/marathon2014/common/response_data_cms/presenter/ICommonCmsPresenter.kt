/*
 * Describes the CMS presenter: callers attach a view and request data with marathon, runner, chip
 * code and uid values. The two response callbacks carry either a response or an error message.
 */
package com.brimeria.marathon2014.common.response_data_cms.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.common.response_data_cms.beans.CommonCmsResponse
import com.brimeria.marathon2014.common.response_data_cms.view.ICommonCmsView

interface ICommonCmsPresenter : IBasePresenter {

    fun setView(view: ICommonCmsView?)
    fun getCmsData(marathonName: String?, runnerName: String?, chipcode: String?, uid: String?)
    fun onCmsResponseSuccess(eventsResponse: CommonCmsResponse?)
    fun onCmsResponseFailure(errorMessage: String?)
    override fun onDestroy(changingConfiguration: Boolean)

}
