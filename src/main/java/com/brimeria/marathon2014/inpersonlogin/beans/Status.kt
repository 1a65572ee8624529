/*
 * Parcels a status code and message as two nullable strings, which the parcel constructor reads
 * back in the order writeToParcel writes them.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * Status of a confirmation reply; the same shape as the shared Status bean, kept here because
 * ConfirmationResponse reads it through Status.CREATOR.
 */
data class Status(var code: String? = null, var message: String? = null) : Parcelable {

    /**
     * Reads the code first, then the message; swapping the order on only one side would swap the
     * two values after a round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status = Status(parcel)

        override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
    }
}
