/*
 * Describes one highlight entry, with a video link, title, year, view count and thumbnail all kept
 * as nullable strings, and parcels them field by field.
 */
package com.brimeria.marathon2014.race_highlight.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class RaceHighLightResponse(var video_link:String?, var title :String?,var year :String?, var views :String?, var thumbnail :String?)
    :Parcelable
{
    companion object CREATOR : Parcelable.Creator<RaceHighLightResponse> {
        override fun createFromParcel(parcel: Parcel): RaceHighLightResponse {
            return RaceHighLightResponse(parcel)
        }

        override fun newArray(size: Int): Array<RaceHighLightResponse?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    // The five writes must stay in the same order as the five reads in the Parcel constructor,
    // because a Parcel carries no field names.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(video_link)
        parcel.writeString(title)
        parcel.writeString(year)
        parcel.writeString(views)
        parcel.writeString(thumbnail)
    }

}
