/*
 * Holds five required login strings and lets Android pass them between components inside a Parcel.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking

import android.os.Parcel
import android.os.Parcelable

data class LoginRequestLondon(
    val birthDate: String,
    val bookingRefId: String,
    val deviceType: String,
    val emailId: String,
    val uuid: String
) : Parcelable {

    /**
     * Writes the fields in declaration order, and createFromParcel must read them back in that
     * same order because a Parcel is read by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birthDate)
        parcel.writeString(bookingRefId)
        parcel.writeString(deviceType)
        parcel.writeString(emailId)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginRequestLondon> {
        /**
         * Reads the five strings in the order writeToParcel wrote them; each !! throws if a read
         * gives null.
         */
        override fun createFromParcel(parcel: Parcel): LoginRequestLondon {
            return LoginRequestLondon(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginRequestLondon?> {
            return arrayOfNulls(size)
        }
    }
}
