/*
 * Holds the nine string values of one run split and lets them pass between Android components
 * through a Parcel. writeToParcel flattens the fields in declaration order, and CREATOR rebuilds
 * an instance by reading them back in that same order.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.splits

import android.os.Parcel
import android.os.Parcelable

data class SplitData(
    val distanceOfSplit: String, val targetDistanceOfSplit: String,
    val totalDistanceTillSplit: String, val splitNumber: String,
    val startTimeOfSplit: String, val endTimeOfSplit: String,
    val elapsedTimeOfSplit: String, val activeTimeOfSplit: String,
    val paceOfSplit: String) : Parcelable {

    override fun describeContents() = 0
    
    /**
     * A Parcel is read by position, so this write order must match the read order in
     * createFromParcel exactly; moving or adding a field on one side only shifts every later value
     * into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(distanceOfSplit)
            writeString(targetDistanceOfSplit)
            writeString(totalDistanceTillSplit)
            writeString(splitNumber)
            writeString(startTimeOfSplit)
            writeString(endTimeOfSplit)
            writeString(elapsedTimeOfSplit)
            writeString(activeTimeOfSplit)
            writeString(paceOfSplit)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SplitData> = object : Parcelable.Creator<SplitData> {
            // Each readString result is forced non-null with !!, so a parcel with a null in any
            // slot throws NullPointerException rather than building a partial SplitData.
            override fun createFromParcel(source: Parcel): SplitData = SplitData(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )
            override fun newArray(size: Int): Array<SplitData?> = arrayOfNulls(size)
        }
    }
}
