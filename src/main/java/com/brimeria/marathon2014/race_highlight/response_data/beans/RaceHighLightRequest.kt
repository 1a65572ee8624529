/*
 * Carries the marathon name and language that are sent as the highlights request body, and can
 * also be passed through a Parcel.
 */
package com.brimeria.marathon2014.race_highlight.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class RaceHighLightRequest(var marathonName:String?,
                                var lang:String?   ):Parcelable
{
    companion object CREATOR : Parcelable.Creator<RaceHighLightRequest> {
        override fun createFromParcel(parcel: Parcel): RaceHighLightRequest {
            return RaceHighLightRequest(parcel)
        }

        override fun newArray(size: Int): Array<RaceHighLightRequest?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
)

    override fun describeContents(): Int {
        return 0
    }

    // Writes the two strings in the same order the Parcel constructor reads them, and
    // Parcel.writeString accepts null values.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(marathonName)
        parcel.writeString(lang)
    }

}
