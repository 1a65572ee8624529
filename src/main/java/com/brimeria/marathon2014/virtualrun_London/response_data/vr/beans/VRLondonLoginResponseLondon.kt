/*
 * Carries a login result and flattens it into a Parcel by hand. writeToParcel and createFromParcel
 * must walk the fields in the same fixed order, because the Parcel holds no field names.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans

import android.os.Parcel
import android.os.Parcelable

import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserDetailsLondon
import kotlinx.parcelize.parcelableCreator

data class VRLondonLoginResponseLondon(
    val status: Boolean,
    val userDetails: VRUserDetailsLondon,
    val refreshToken: String?,
    val token: String?,
    val message: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Status is stored as an int, 1 for true and 0 for false. On reading, any nonzero value
        // counts as true.
        parcel.writeInt(if (status) 1 else 0)
        // user details are written inline, without a class name header
        userDetails.writeToParcel(parcel, flags)
        parcel.writeString(refreshToken)
        parcel.writeString(token)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VRLondonLoginResponseLondon> {
        override fun createFromParcel(parcel: Parcel): VRLondonLoginResponseLondon {
            // Reads status, user details, refresh token, token and message in the order they were
            // written. Reordering either method would shift every later field.
            return VRLondonLoginResponseLondon(
                parcel.readInt() != 0,
                parcelableCreator<VRUserDetailsLondon>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VRLondonLoginResponseLondon?> {
            return arrayOfNulls(size)
        }
    }
}
