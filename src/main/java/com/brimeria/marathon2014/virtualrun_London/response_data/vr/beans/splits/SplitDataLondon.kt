/*
 * Holds one split's figures as strings and lets Android pass it between components through a
 * Parcel. writeToParcel writes the nine fields in declaration order, and CREATOR.createFromParcel
 * reads them back by position in that same order, so the two lists must stay aligned.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.splits

import android.os.Parcel
import android.os.Parcelable

data class SplitDataLondon(
    val distanceOfSplit: String,
    val targetDistanceOfSplit: String,
    val totalDistanceTillSplit: String,
    val splitNumber: String,
    val startTimeOfSplit: String,
    val endTimeOfSplit: String,
    val elapsedTimeOfSplit: String,
    val activeTimeOfSplit: String,
    val paceOfSplit: String
) :
    Parcelable {

    /**
     * Field order here is the wire format; reordering or adding a field without the same change in
     * createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(distanceOfSplit)
        parcel.writeString(targetDistanceOfSplit)
        parcel.writeString(totalDistanceTillSplit)
        parcel.writeString(splitNumber)
        parcel.writeString(startTimeOfSplit)
        parcel.writeString(endTimeOfSplit)
        parcel.writeString(elapsedTimeOfSplit)
        parcel.writeString(activeTimeOfSplit)
        parcel.writeString(paceOfSplit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SplitDataLondon> {
        override fun createFromParcel(parcel: Parcel): SplitDataLondon {
            // Each read is non-null asserted, so a parcel holding null in any slot throws
            // NullPointerException instead of building a partial object.
            return SplitDataLondon(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SplitDataLondon?> {
            return arrayOfNulls(size)
        }
    }
}
