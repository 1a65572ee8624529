/*
 * Pairs a Status with an AboutData and parcels them inline, one after the other, with no class
 * name or null marker. Reading calls each nested type's CREATOR in the same order.
 */
package com.brimeria.marathon2014.about.beans

import android.os.Parcel
import android.os.Parcelable
import com.brimeria.marathon2014.common.response_data.beans.Status

data class AboutResponse(
    var status: Status,
    var aboutTheApp: AboutData
) : Parcelable {
    /**
     * Status is read first because its data comes before the AboutData strings in the parcel.
     */
    constructor(parcel: Parcel) : this(
        Status.CREATOR.createFromParcel(parcel),
        AboutData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        status.writeToParcel(parcel, flags)
        aboutTheApp.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AboutResponse> {
        override fun createFromParcel(parcel: Parcel): AboutResponse {
            return AboutResponse(parcel)
        }

        override fun newArray(size: Int): Array<AboutResponse?> {
            return arrayOfNulls(size)
        }
    }
}
