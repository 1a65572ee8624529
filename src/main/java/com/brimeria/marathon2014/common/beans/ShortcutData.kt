/*
 * Parcelable shortcut entry with three nullable labels and two int ids. They default to null or 0,
 * so ShortcutData() builds an empty entry.
 */
package com.brimeria.marathon2014.common.beans

import android.os.Parcel
import android.os.Parcelable

data class ShortcutData(
    var title: String?= null,
    var shortLabel: String?= null,
    var longLabel: String?= null,
    var fragmentId: Int=0,
    var imageId: Int=0

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(shortLabel)
        parcel.writeString(longLabel)
        parcel.writeInt(fragmentId)
        parcel.writeInt(imageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortcutData> {
        override fun createFromParcel(parcel: Parcel): ShortcutData {
            // Reads back in write order: three strings, then fragmentId and imageId. A mismatch
            // would swap fields, and null strings come back as null.
            return ShortcutData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<ShortcutData?> {
            return arrayOfNulls(size)
        }
    }
}
