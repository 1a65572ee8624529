/*
 * Carries one runner's identity and event fields from a GPS tracking response, and can be
 * parcelled between Android components.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson reads bib from the JSON key bibNumber; chipcode and eventInKm have no defaults, so callers
 * must pass them, though null is allowed.
 */
@Parcelize
data class VRUser(
    @SerializedName("bibNumber")
    var bib: String?=null,
    var firstName: String?=null,
    var lastName: String?=null,
    var gender: String?=null,
    var color: String?=null,
    var name: String?=null,
    var shortName: String?=null,
    var nation: String?=null,
    var event: String?=null,
    var chipcode: String?,
    var eventInKm: String?,
) : Parcelable
