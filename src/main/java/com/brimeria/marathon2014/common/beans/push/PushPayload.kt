package com.brimeria.marathon2014.common.beans.push

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Request sent to the server with the uid of the user along with the push token of the device.
 */
public data class PushPayload(
        //UID of User Account
        @SerializedName("uuid")
        var uid: String,
        //Device Type
        @SerializedName("deviceType")
        var deviceType: String,
        //Push token of the device
        @SerializedName("deviceToken")
        var deviceToken: String? = null,
        //Country of user
        var country: String,
        //Whether push notifications are active
        var active: String
) : Parcelable {
    /**
     * Leaves deviceToken null, for when the device has no push token yet.
     */
    public constructor(uid: String, deviceType: String, country: String, active: String) : this(uid, deviceType, null, country, active) {}

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in Creator.createFromParcel; swapping two writes
     * would silently swap fields on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uid)
        out.writeString(deviceType)
        out.writeString(deviceToken)
        out.writeString(country)
        out.writeString(active)
    }

    class Creator : Parcelable.Creator<PushPayload> {
        override fun createFromParcel(parcel: Parcel): PushPayload {
            // The non-null asserts throw if a field was written as null; only deviceToken may come
            // back null.
            return PushPayload(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PushPayload?> {
            return arrayOfNulls<PushPayload>(size)

        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android runtime looks up when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PushPayload> = Creator()
    }
}
