/*
 * Holds one location sample together with device, connection and participant details, all as
 * nullable values.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

/**
 * Every property has a default, so GeoData() needs no arguments: numbers start at zero and strings
 * empty. Because each type is nullable, an explicit null is still accepted, so readers must handle
 * null as well as the defaults.
 */
data class GeoData(
    val activityConfidence: Int? = 0,
    val activityType: Int? = 0,
    val altitude: Int? = 0,
    val carrierName: String? = "",
    val connectionType: String? = "",
    val deviceBatteryLevel: Int? = 0,
    val hAccuracy: Double? = 0.0,
    val idMeeting: String? = "",
    val idParticipant: String? = "",
    val idPerson: String? = "",
    val lat: Double? = 0.0,
    val lng: Double? = 0.0,
    val sent: Int? = 0,
    val timestamp: String? = "",
    val vAccuracy: Int? = 0
)
