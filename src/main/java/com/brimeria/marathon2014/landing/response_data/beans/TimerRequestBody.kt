/*
 * Wraps a single marathon name string and makes it Parcelable: writeToParcel writes that one
 * string and the Parcel constructor reads it back.
 */
package com.brimeria.marathon2014.landing.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class TimerRequestBody(private val marathonName: String) :Parcelable{
    /**
     * A null string in the parcel becomes the text "null" here, since toString is called on the
     * nullable result.
     */
    constructor(parcel: Parcel) : this(parcel.readString().toString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(marathonName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimerRequestBody> {
        override fun createFromParcel(parcel: Parcel): TimerRequestBody {
            return TimerRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<TimerRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
