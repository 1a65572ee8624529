/*
 * Carries a marathon name and a language, both nullable, and parcels them as two strings that the
 * secondary constructor reads back in the same order.
 */
package com.brimeria.marathon2014.about.beans

import android.os.Parcel
import android.os.Parcelable

data class AboutRequestBody(
    var marathonName: String?,
    var lang: String?
) : Parcelable {
    /**
     * Nullable reads let a null field round-trip as null instead of failing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(marathonName)
        parcel.writeString(lang)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AboutRequestBody> {
        override fun createFromParcel(parcel: Parcel): AboutRequestBody {
            return AboutRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<AboutRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
