/*
 * Holds a nullable status flag and a public key string that defaults to empty, and makes them
 * Parcelable so they can pass between Android components.
 */
package com.brimeria.marathon2014.landing.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class PublicKeyData(var status:Boolean? = null,var publicKey:String? = ""):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the nullable status value
        val status = this.status
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (status) 1 else 0)
        }
        out.writeString(publicKey)
    }
    companion object CREATOR : Parcelable.Creator<PublicKeyData> {
        override fun createFromParcel(parcel: Parcel): PublicKeyData {
            // The status int is read only when the presence int is nonzero, matching
            // writeToParcel: true is written as 1 then 1, false as 1 then 0, and null as a single
            // 0 that reads back as null.
            return PublicKeyData(if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString())
        }

        override fun newArray(size: Int): Array<PublicKeyData?> {
            return arrayOfNulls(size)
        }
    }
}
