package com.brimeria.marathon2014.common.beans.push

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * This class is a response from server after sending the push registration payload.
 * It contains the status of the request along with a message.
 */
public data class PushResponse(
        //Status of request
        @SerializedName("status")
        var status: String,
        //Message returned by the server
        @SerializedName("message")
        var message: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Status is written before message, matching the read order in Creator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeString(message)
    }

    class Creator : Parcelable.Creator<PushResponse> {
        override fun createFromParcel(parcel: Parcel): PushResponse {
            // Both fields are read in write order; the non-null asserts throw if either was null
            // in the parcel.
            return PushResponse(
            parcel.readString()!!,
            parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PushResponse?> {
            return arrayOfNulls<PushResponse>(size)

        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field so the Android runtime can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PushResponse> = Creator()
    }
}
