/*
 * Describes one event: four strings, a list of CategoryDetail, a list of SplitDetail that may
 * contain nulls, and a distance string. writeToParcel writes the four strings, then each list as a
 * count followed by its entries, and writes eventInKm last. The Parcel constructor reads in the
 * same order. Each nested entry delegates its fields to its own writeToParcel and CREATOR, so any
 * change to a nested type's layout also shifts everything read after it here.
 */
package com.brimeria.marathon2014.common.response_data.beans.masterdata_events

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MasterDatum(
    @SerializedName(value = "eventName") @Expose var eventName: String? = null,
    @SerializedName(value = "apiName") @Expose var apiName: String? = null,
    @SerializedName(value = "eventId") @Expose var eventId: String? = null,
    @SerializedName(value = "leaderBoard") @Expose var leaderBoard: String? = null,
    @SerializedName(value = "categoryDetails") @Expose var categoryDetails: MutableList<CategoryDetail> = arrayListOf(),
    @SerializedName(value = "splitDetails") @Expose var splitDetails: MutableList<SplitDetail?> = arrayListOf(),
    @SerializedName(value = "eventInKm") @Expose var eventInKm: String? = null
) : Parcelable {
    // Split entries may be null, so each one is preceded by a 0 (null) or 1 (present) marker
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        ArrayList<CategoryDetail>().apply {
            // Category entries carry no presence marker because this list type cannot hold nulls,
            // and each entry uses exactly five strings. For example, two categories are written as
            // the int 2 followed by ten strings.
            repeat(source.readInt()) { add(CategoryDetail.CREATOR.createFromParcel(source)) }
        },
        ArrayList<SplitDetail?>().apply {
            repeat(source.readInt()) {
                add(if (source.readInt() == 0) null else SplitDetail.CREATOR.createFromParcel(source))
            }
        },
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(eventName)
        writeString(apiName)
        writeString(eventId)
        writeString(leaderBoard)
        // The count comes before the entries so the constructor's repeat knows how many
        // CategoryDetail records to read.
        writeInt(categoryDetails.size)
        for (detail in categoryDetails) {
            detail.writeToParcel(this, flags)
        }
        writeInt(splitDetails.size)
        for (detail in splitDetails) {
            if (detail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                detail.writeToParcel(this, flags)
            }
        }
        // eventInKm is written after both lists, which is why the constructor reads it last.
        // Moving it on only one side would misalign it with the list data.
        writeString(eventInKm)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasterDatum> = object : Parcelable.Creator<MasterDatum> {
            override fun createFromParcel(source: Parcel): MasterDatum = MasterDatum(source)
            override fun newArray(size: Int): Array<MasterDatum?> = arrayOfNulls(size)
        }
    }
}
