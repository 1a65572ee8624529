/*
 * Parcels one split's id and name as two nullable strings.
 */
package com.brimeria.marathon2014.leaderboard.response_data.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * One split of an event's leaderboard: its id (sent as checkPoint) and its display name. Read and
 * written in place by MasterDataBean and CommonEventBean, so both fields keep this order.
 */
data class CheckpointBean(var id: String? = null, var name: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<CheckpointBean> {
        /**
         * Reads the id, then the name, matching writeToParcel; Kotlin evaluates arguments left to
         * right, so swapping the two reads here would swap the values.
         */
        override fun createFromParcel(parcel: Parcel): CheckpointBean {
            return CheckpointBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CheckpointBean?> {
            return arrayOfNulls(size)
        }
    }
}
