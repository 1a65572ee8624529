/*
 * Holds one tag name and value pair that Gson fills from the exposed JSON keys, and is Parcelable
 * so it can be written to a Parcel and rebuilt from one with the same field order.
 */
package com.brimeria.marathon2014.common.response_data.features.fun_fact.beans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(

    @Expose
    @SerializedName("tag_name")
    var tagName: String? = null,

    @Expose
    @SerializedName("value")
    var value: String? = null
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them, and either one may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagName)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
