/*
 * Holds a set of event timing values as strings, filled by Gson from the JSON keys named in each
 * @SerializedName, and lets the object travel between Android components through a Parcel.
 * writeToParcel writes all 25 properties in constructor order, and Creator.createFromParcel reads
 * them back by position in that same order, so the two lists must always match. The framework
 * rebuilds instances through the CREATOR field in the companion object.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable non-null String, so a copy made through the parcel carries only
 * text; any time parsing happens outside this class.
 */
data class VREventTime(
    @SerializedName("startTime"             ) var startTime :String,
    @SerializedName("endTime"               ) var endTime :String,
    @SerializedName("raceNowPopUp"          ) var raceNowPopUp :String,
    @SerializedName("raceNowDisable"        ) var raceNowDisable :String,
    @SerializedName("endTimeBuffer"         ) var endTimeBuffer :String,
    @SerializedName("supporterEmailUpdateTill") var supporterEmailUpdateTill :String,
    @SerializedName("startTimeWcMen"        ) var startTimeWcMen :String,
    @SerializedName("endTimeWcMen"          ) var endTimeWcMen :String,
    @SerializedName("startTimeWcWomen"      ) var startTimeWcWomen :String,
    @SerializedName("endTimeWcWomen"        ) var endTimeWcWomen :String,
    @SerializedName("startTimeWomenOpen"    ) var startTimeWomenOpen :String,
    @SerializedName("endTimeWomenOpen"      ) var endTimeWomenOpen :String,
    @SerializedName("startTimeMenOpen"      ) var startTimeMenOpen :String,
    @SerializedName("endTimeMenOpen"        ) var endTimeMenOpen :String,
    @SerializedName("startTimeBroadcast"    ) var startTimeBroadcast :String,
    @SerializedName("endTimeBroadcast"      ) var endTimeBroadcast :String,
    @SerializedName("startTimeAve4"         ) var startTimeAve4 :String,
    @SerializedName("endTimeAve4"           ) var endTimeAve4 :String,
    @SerializedName("startTimeAve1"         ) var startTimeAve1 :String,
    @SerializedName("endTimeAve1"           ) var endTimeAve1 :String,
    @SerializedName("startTimeBronx"        ) var startTimeBronx :String,
    @SerializedName("endTimeBronx"          ) var endTimeBronx :String,
    @SerializedName("startTimeFinish"       ) var startTimeFinish :String,
    @SerializedName("endTimeFinish"         ) var endTimeFinish :String,
    @SerializedName("currentime"            ) var currentime :String,

    ) : Parcelable {

    // Properties are written strictly in constructor order. Adding, removing or reordering one
    // needs the same change in createFromParcel, or every later value lands in the wrong property.
    // The flags argument is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(raceNowPopUp)
        parcel.writeString(raceNowDisable)
        parcel.writeString(endTimeBuffer)
        parcel.writeString(supporterEmailUpdateTill)
        parcel.writeString(startTimeWcMen)
        parcel.writeString(endTimeWcMen)
        parcel.writeString(startTimeWcWomen)
        parcel.writeString(endTimeWcWomen)
        parcel.writeString(startTimeWomenOpen)
        parcel.writeString(endTimeWomenOpen)
        parcel.writeString(startTimeMenOpen)
        parcel.writeString(endTimeMenOpen)
        parcel.writeString(startTimeBroadcast)
        parcel.writeString(endTimeBroadcast)
        parcel.writeString(startTimeAve4)
        parcel.writeString(endTimeAve4)
        parcel.writeString(startTimeAve1)
        parcel.writeString(endTimeAve1)
        parcel.writeString(startTimeBronx)
        parcel.writeString(endTimeBronx)
        parcel.writeString(startTimeFinish)
        parcel.writeString(endTimeFinish)
        // currentime is written last and matches the final readString() in createFromParcel.
        parcel.writeString(currentime)
    }

    // Returns 0 because only strings are written and no file descriptors need special marshalling.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VREventTime> {
        /**
         * Reads the 25 strings back by position into the constructor. Each !! throws
         * NullPointerException if readString() returns null, which happens when a null was written
         * at that position.
         */
        override fun createFromParcel(parcel: Parcel): VREventTime {
            return VREventTime(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Used by the framework when unparceling arrays of this type; every slot starts as null
         * until filled.
         */
        override fun newArray(size: Int): Array<VREventTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VREventTime> = Creator()
    }
}
