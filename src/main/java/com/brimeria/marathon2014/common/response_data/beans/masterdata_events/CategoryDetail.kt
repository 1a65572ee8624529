/*
 * Holds one category's id, name, race id, record time and record name as nullable strings whose
 * JSON keys come from the Gson annotations, and copies them into and out of an Android Parcel.
 * writeToParcel writes the five strings in a fixed order, and the Parcel constructor reads them
 * back in that same order. Android rebuilds instances through CREATOR, and MasterDatum uses that
 * CREATOR for its category list.
 */
package com.brimeria.marathon2014.common.response_data.beans.masterdata_events

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryDetail(
    @SerializedName(value = "id") @Expose var id: String? = null,
    @SerializedName(value = "name") @Expose var name: String? = null,
    @SerializedName(value = "raceId") @Expose var raceId: String? = null,
    @SerializedName(value = "recordTime") @Expose var recordTime: String? = null,
    @SerializedName(value = "recordName") @Expose var recordName: String? = null
) : Parcelable {
    /**
     * Reads the strings in the exact order writeToParcel writes them, so reordering either side
     * shifts every field. A null written by writeString comes back as null from readString, so
     * absent values survive the round trip.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * Returns 0 because the parcel holds only strings and no special objects such as file
     * descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(raceId)
        writeString(recordTime)
        writeString(recordName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryDetail> =
            object : Parcelable.Creator<CategoryDetail> {
                override fun createFromParcel(source: Parcel): CategoryDetail = CategoryDetail(source)
                // Gives back an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<CategoryDetail?> = arrayOfNulls(size)
            }
    }
}
