/*
 * Holds a checkpoint reply and implements Parcelable by hand. The nullable Boolean and the
 * nullable runner list are each written behind a 0/1 presence marker, and the list also carries a
 * count. createFromParcel reads these markers in the same order, so writing and reading have to
 * change together.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint

import android.os.Parcel
import android.os.Parcelable

data class CheckpointResult(
    var status: Boolean?,
    var message: String?,
    var currentTime: String?,
    var RunnerInfo: List<RunnerInfo>?
) : Parcelable {
    /**
     * Status starts as null rather than false, and the runner list starts empty.
     */
    constructor() : this(null, "", "", emptyList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean has no direct Parcel write, so it is stored as an int: false is written as
            // 1, 0, and null as a lone 0.
            parcel.writeInt(if (status!!) 1 else 0)
        }
        parcel.writeString(message)
        parcel.writeString(currentTime)
        // Uses the same framing as the status: 0 for null, otherwise 1, the size and each
        // RunnerInfo in turn.
        if (RunnerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(RunnerInfo!!.size)
            RunnerInfo!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckpointResult> {
        override fun createFromParcel(parcel: Parcel): CheckpointResult {
            // Nullable values are preceded by a 0/1 presence marker
            val status = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val message = parcel.readString()
            val currentTime = parcel.readString()
            val runnerInfo = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<RunnerInfo>(size).apply {
                    // Each RunnerInfo must read exactly what its writeToParcel wrote, or the
                    // records that follow are misread.
                    repeat(size) { add(RunnerInfo.CREATOR.createFromParcel(parcel)) }
                }
            }
            return CheckpointResult(status, message, currentTime, runnerInfo)
        }

        override fun newArray(size: Int): Array<CheckpointResult?> {
            return arrayOfNulls(size)
        }
    }

}
