/*
 * Carries a search id and an optional virtual-run flag through a Parcel, encoding the nullable
 * Boolean as a marker int followed by an optional value int.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint

import android.os.Parcel
import android.os.Parcelable

data class SearchKey(
        val id: String?,
        var isVirtualRun: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Nullable flag: 0 for null, otherwise 1 followed by the value
        val isVirtualRun = isVirtualRun
        if (isVirtualRun == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVirtualRun) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchKey> {
        override fun createFromParcel(parcel: Parcel): SearchKey {
            return SearchKey(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SearchKey?> {
            return arrayOfNulls(size)
        }
    }
}
