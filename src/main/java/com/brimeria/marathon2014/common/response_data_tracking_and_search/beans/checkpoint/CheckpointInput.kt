/*
 * Holds the parameters of a checkpoint query and implements Parcelable by hand. writeToParcel and
 * createFromParcel walk the fields in one fixed order: four strings, then the search key list,
 * then the unit. The list is framed by a presence marker and a count, and each SearchKey writes
 * and reads its own data. A change to the field order therefore has to be made on both sides.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint

import android.os.Parcel
import android.os.Parcelable

data class CheckpointInput(
    var marathonName: String?,
    var flag: String?,

    var lang: String?,
    var tokenId: String?,

    var searchKey: List<SearchKey>?,
    var unit: String? = "km"//Optional - Default will be "km"
) : Parcelable {
    /**
     * Leaves unit at its "km" default and gives an empty list rather than null.
     */
    constructor() : this("", "", "", "", emptyList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(marathonName)
        parcel.writeString(flag)
        parcel.writeString(lang)
        parcel.writeString(tokenId)
        // A null list is written as a single 0 so that reading restores null, not an empty list;
        // two keys are written as 1, 2 and then the data of each key.
        if (searchKey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(searchKey!!.size)
            searchKey!!.forEach { it.writeToParcel(parcel, flags) }
        }
        // Unit comes after the list, so the reader has to consume the whole list before it reaches
        // this string.
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckpointInput> {
        override fun createFromParcel(parcel: Parcel): CheckpointInput {
            val marathonName = parcel.readString()
            val flag = parcel.readString()
            val lang = parcel.readString()
            val tokenId = parcel.readString()
            // A leading 0 marks a null list, otherwise the size and the items follow
            val searchKey = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<SearchKey>(size).apply {
                    // Each SearchKey must read exactly the data its writeToParcel wrote; otherwise
                    // the unit read that follows gets the wrong data.
                    repeat(size) { add(SearchKey.CREATOR.createFromParcel(parcel)) }
                }
            }
            val unit = parcel.readString()
            return CheckpointInput(marathonName, flag, lang, tokenId, searchKey, unit)
        }

        override fun newArray(size: Int): Array<CheckpointInput?> {
            return arrayOfNulls(size)
        }
    }

}
