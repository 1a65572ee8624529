/*
 * Holds a status, a required time string, an optional race time and a list of modules. It is
 * Parcelable: writeToParcel writes status, time and raceTime in that order, and the Parcel
 * constructor must read them back in that same order.
 */
package com.brimeria.marathon2014.landing.response_data.beans

import android.os.Parcel
import android.os.Parcelable
import com.brimeria.marathon2014.common.response_data.beans.Status

data class Timer (var status: Status? = null,var time: String,var raceTime: String? = null,var dataList: ArrayList<Module>? = null):Parcelable{
    /**
     * A null time string in the parcel is turned into the text "null" by toString, so time stays
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Status::class.java.classLoader),
        parcel.readString().toString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Status goes in as a nested Parcelable, which is why the constructor reads it with
        // Status's class loader.
        parcel.writeParcelable(status, flags)
        parcel.writeString(time)
        parcel.writeString(raceTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Timer> {
        override fun createFromParcel(parcel: Parcel): Timer {
            return Timer(parcel)
        }

        override fun newArray(size: Int): Array<Timer?> {
            return arrayOfNulls(size)
        }
    }

}
