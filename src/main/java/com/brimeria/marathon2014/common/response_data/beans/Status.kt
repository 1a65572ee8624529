/*
 * Holds a response's code and message, both nullable, and moves them through a Parcel in that
 * order.
 */
package com.brimeria.marathon2014.common.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class Status (var code: String? = null, var message: String? = null):Parcelable{
    /**
     * Reads code, then message, matching writeToParcel's order; swapping either side would swap
     * the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            return Status(parcel)
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }
}
