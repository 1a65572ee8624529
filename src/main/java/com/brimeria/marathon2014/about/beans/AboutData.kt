/*
 * Holds the text, store links, feedback address and share text for an about screen, and lets
 * Android pass it between components as a Parcel. CREATOR rebuilds an instance through the
 * secondary constructor, which reads the nine strings back in the same order writeToParcel writes
 * them.
 */
package com.brimeria.marathon2014.about.beans

import android.os.Parcel
import android.os.Parcelable

data class AboutData(
    var marathonName: String,
    var contents: String,
    var playStoreLink: String,
    var appStoreLink: String,
    var feedbackEmailId: String,
    var webPageLink: String,
    var mailSubject: String,
    var shareMsg: String,
    var title: String
) : Parcelable {
    /**
     * Reads are positional, so this sequence must match writeToParcel; a null string read fails
     * the cast with an exception instead of yielding null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String
    )

    /**
     * Each property is written as one string in declaration order, which is the order the
     * constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(marathonName)
        parcel.writeString(contents)
        parcel.writeString(playStoreLink)
        parcel.writeString(appStoreLink)
        parcel.writeString(feedbackEmailId)
        parcel.writeString(webPageLink)
        parcel.writeString(mailSubject)
        parcel.writeString(shareMsg)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AboutData> {
        override fun createFromParcel(parcel: Parcel): AboutData {
            return AboutData(parcel)
        }

        override fun newArray(size: Int): Array<AboutData?> {
            return arrayOfNulls(size)
        }
    }
}
