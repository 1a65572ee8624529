/*
 * Declares a certificate request by event, name, time taken and marathon; it returns nothing, so
 * results arrive another way.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface ITrackingCertificateModel : IBaseModel {
    fun getCertificateUrl(eventName: String?,name: String?,timetaken: String?,marathonName: String?)

}
