/*
 * Describes one live video item, with its link, title, content and view count all as nullable
 * strings, and parcels it so WatchLiveData can write its list.
 */
package com.brimeria.marathon2014.race_ready.watchlive.resposeData.beans

import android.os.Parcel
import android.os.Parcelable

data class WatchLiveResponse(var video_link:String?,var title:String?,var content:String?,var views:String?):Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * The write order video_link, title, content, views must match the constructor's reads. All
     * four fields are strings, so reordering one side would swap values without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(video_link)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(views)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchLiveResponse> {
        override fun createFromParcel(parcel: Parcel): WatchLiveResponse {
            return WatchLiveResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchLiveResponse?> {
            return arrayOfNulls(size)
        }
    }
}
