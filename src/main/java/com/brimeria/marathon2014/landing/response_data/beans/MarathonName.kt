/*
 * Holds a marathon name paired with a language string and makes the pair Parcelable. writeToParcel
 * and the private Parcel constructor must handle the two strings in the same order, name first,
 * then language.
 */
package com.brimeria.marathon2014.landing.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class MarathonName(private val marathonName: String, private val lang: String) :Parcelable {
    /**
     * A null string read from the parcel becomes the text "null" through toString, not null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(marathonName)
        parcel.writeString(lang)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarathonName> {
        override fun createFromParcel(parcel: Parcel): MarathonName {
            return MarathonName(parcel)
        }

        override fun newArray(size: Int): Array<MarathonName?> {
            return arrayOfNulls(size)
        }
    }

}
