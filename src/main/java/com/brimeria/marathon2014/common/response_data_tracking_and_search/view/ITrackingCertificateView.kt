/*
 * View contract for the digital-certificate request. It gives the presenter two contexts and
 * receives either the certificate response, which may be null, or an error text.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.view

import android.content.Context
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.certificate.CertificateResponse

/**
 * Result of a digital-certificate request, as TrackingCertificatePresenter delivers it.
 */
interface ITrackingCertificateView {
    val appContext: Context?
    val activityContext: Context?

    fun onCertificateUrlResponse(response: CertificateResponse?)
    fun onCertificateUrlFailure(error: String?)
}
