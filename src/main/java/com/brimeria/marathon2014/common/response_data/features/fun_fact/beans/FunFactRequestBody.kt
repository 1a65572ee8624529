/*
 * Wraps a single marathon name and makes it Parcelable by writing and reading that one string.
 */
package com.brimeria.marathon2014.common.response_data.features.fun_fact.beans

import android.os.Parcel
import android.os.Parcelable

data class FunFactRequestBody(private val marathonName: String) : Parcelable {
    /**
     * The !! throws a NullPointerException if the parcel holds a null string, so marathonName is
     * never null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(marathonName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FunFactRequestBody> {
        override fun createFromParcel(parcel: Parcel): FunFactRequestBody {
            return FunFactRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<FunFactRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
