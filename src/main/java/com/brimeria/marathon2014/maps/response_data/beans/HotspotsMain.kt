/*
 * Carries a list of OverlayCategories through an Android Parcel as a count followed by each
 * category's fields. Creator reads it back in the same order. Categories are encoded inline
 * through their own writeToParcel and CREATOR, so no class name or null marker is stored for them.
 */
package com.brimeria.marathon2014.maps.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class HotspotsMain(var overlayCategories: ArrayList<OverlayCategories>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(overlayCategories.size)

        for (cat in overlayCategories) {
            cat.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<HotspotsMain> {
        override fun createFromParcel(source: Parcel): HotspotsMain {
            val itemCount = source.readInt()
            val arrayList = ArrayList<OverlayCategories>(itemCount)

            // With a count of 0 the range 0..-1 is empty, so an empty list comes back.
            for (i in 0..(itemCount - 1))
                arrayList.add(OverlayCategories.CREATOR.createFromParcel(source))

            return HotspotsMain(arrayList)
        }

        override fun newArray(size: Int): Array<HotspotsMain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HotspotsMain> = Creator()
    }
}
