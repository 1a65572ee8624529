/*
 * Holds four nullable, mutable strings that make up a certificate request.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.certificate

data class CertificateRequestBody(
    var eventName: String?,
    var name: String?,
    var timetaken: String?,
    var marathonName: String?
)
