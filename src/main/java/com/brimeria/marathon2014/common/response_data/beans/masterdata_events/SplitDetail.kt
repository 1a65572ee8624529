/*
 * Holds a split's id and name as nullable strings mapped from JSON by the Gson annotations, and
 * copies them through a Parcel. MasterDatum writes each SplitDetail behind a presence marker and
 * rebuilds it through CREATOR.
 */
package com.brimeria.marathon2014.common.response_data.beans.masterdata_events

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SplitDetail(
    @SerializedName(value = "id") @Expose var id: String? = null,
    @SerializedName(value = "name") @Expose var name: String? = null
) : Parcelable {
    /**
     * Reads id, then name, mirroring the order in writeToParcel. A null written for either field
     * comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * Writes exactly two strings, and MasterDatum's reader relies on that fixed size to find the
     * next split entry.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SplitDetail> =
            object : Parcelable.Creator<SplitDetail> {
                override fun createFromParcel(source: Parcel): SplitDetail = SplitDetail(source)
                override fun newArray(size: Int): Array<SplitDetail?> = arrayOfNulls(size)
            }
    }
}
