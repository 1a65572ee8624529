/*
 * Holds the three strings sent as the body of the watch-live POST request; it can also travel in a
 * Parcel.
 */
package com.brimeria.marathon2014.race_ready.watchlive.resposeData.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * The constructor order is marathon name, language, module, and callers must pass their values in
 * that order.
 */
data class WatchLiveRequest(var marathonName:String?,var lang:String?,var module:String?):Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written in the order the constructor reads them; writeString and readString keep a null
        // string as null.
        parcel.writeString(marathonName)
        parcel.writeString(lang)
        parcel.writeString(module)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchLiveRequest> {
        override fun createFromParcel(parcel: Parcel): WatchLiveRequest {
            return WatchLiveRequest(parcel)
        }

        override fun newArray(size: Int): Array<WatchLiveRequest?> {
            return arrayOfNulls(size)
        }
    }
}
