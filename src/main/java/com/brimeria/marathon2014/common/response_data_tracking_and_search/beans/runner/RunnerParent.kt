/*
 * Carries a status flag, a message and a list of runners, and parcels them as one unit.
 * writeToParcel writes status, message, then the list, prefixing each nullable part with a
 * presence int and handing each runner to RunnerIndividual.writeToParcel. createFromParcel reads
 * in the same order and rebuilds runners with RunnerIndividual.CREATOR.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner

import android.os.Parcel
import android.os.Parcelable

import kotlin.collections.emptyList

data class RunnerParent(
    var status: Boolean? = null,
    var message: String? = null,
    var RunnerList: List<RunnerIndividual>? = emptyList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val currentStatus = status
        if (currentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (currentStatus) 1 else 0)
        }
        parcel.writeString(message)
        val list = RunnerList
        // Writes 0 for a null list; otherwise 1, the size, then each runner's fields back to back.
        // For example, two runners give 1, 2, then two full records. An empty list writes 1, 0 and
        // reads back as empty rather than null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (individual in list) {
                individual.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunnerParent> {
        override fun createFromParcel(parcel: Parcel): RunnerParent {
            val status = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val message = parcel.readString()
            // No per-runner length is stored, so each read in the loop must consume exactly what
            // that runner's writeToParcel wrote.
            val list = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val items = ArrayList<RunnerIndividual>(size)
                for (i in 0 until size) {
                    items.add(RunnerIndividual.CREATOR.createFromParcel(parcel))
                }
                items
            } else {
                null
            }
            return RunnerParent(
                status,
                message,
                list
            )
        }

        /**
         * Slots start as null for the framework to fill.
         */
        override fun newArray(size: Int): Array<RunnerParent?> {
            return arrayOfNulls(size)
        }
    }
}
