/*
 * Uses the same Parcel layout as ConfirmationResponse except that the trailing status is a plain
 * Boolean. The writer and the CREATOR reader must keep the order event, count, each Runner, then
 * status.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

import android.os.Parcel
import android.os.Parcelable

data class ConfirmationUserResponse(
    val runnerEvent: String,
    val runnerList: List<Runner>,
    val status: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(runnerEvent)
        parcel.writeInt(runnerList.size)
        for (runner in runnerList) {
            runner.writeToParcel(parcel, flags)
        }
        // The status is stored as 1 or 0, and the reader maps any non-zero int back to true.
        parcel.writeInt(if (status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationUserResponse> {
        override fun createFromParcel(parcel: Parcel): ConfirmationUserResponse {
            val runnerEvent = parcel.readString()!!
            val size = parcel.readInt()
            val runnerList = ArrayList<Runner>(size)
            var i = 0
            // The loop reads exactly the count that was written, so each Runner must consume only
            // what its own writeToParcel produced.
            while (i != size) {
                runnerList.add(Runner.CREATOR.createFromParcel(parcel))
                i++
            }
            val status = parcel.readInt() != 0
            return ConfirmationUserResponse(runnerEvent, runnerList, status)
        }

        override fun newArray(size: Int): Array<ConfirmationUserResponse?> {
            return arrayOfNulls(size)
        }
    }
}
