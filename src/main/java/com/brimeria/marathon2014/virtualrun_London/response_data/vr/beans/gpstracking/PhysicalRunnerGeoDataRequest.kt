/*
 * Builds a geo data request: device, app and person strings plus a nullable GeoData list, where
 * the var fields can be set after construction and appName and idMeeting have fixed defaults.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

data class PhysicalRunnerGeoDataRequest(
    val appName: String = "londonMarathon",
    var  appVersion: String = "",
    val countryCode: String = "",
    val dateTime: String = "",
    var deviceInfoDeviceModel: String = "",
    var deviceInfoName: String = "",
    val deviceInfoSystemName: String = "",
    var deviceInfoSystemVersion: String = "",
    val fileStartTime: String = "",
    var geoData: List<GeoData>? = null,
    val idMeeting: String = "T8C2O3HQ248",
    var idParticipant: String = "",
    var idPerson: String = "",
    val language: String = ""
)
