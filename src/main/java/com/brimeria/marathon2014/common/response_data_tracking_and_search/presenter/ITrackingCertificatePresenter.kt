/*
 * Declares the presenter contract for certificate lookup. getCertificateUrl starts a request,
 * getCertificateResponse and getCerticateFailure carry the outcome back, and setView names the
 * view that receives it.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.certificate.CertificateResponse
import com.brimeria.marathon2014.common.response_data_tracking_and_search.view.ITrackingCertificateView

interface ITrackingCertificatePresenter : IBasePresenter{
    fun setView(view: ITrackingCertificateView?)

    fun getCertificateUrl(eventName :String?, name : String?,timetaken : String?,marathonName  :String?)
    fun getCertificateResponse(response: CertificateResponse?)
    fun getCerticateFailure(error : String?)
}
