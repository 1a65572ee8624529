/*
 * Moves a runner event name, its Runner list and a Status across Android Parcel boundaries. The
 * writer and the CREATOR reader share one field order: event, count, each Runner, then Status. A
 * change on one side must be mirrored on the other.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

import android.os.Parcel
import android.os.Parcelable

data class ConfirmationResponse(
    val runnerEvent: String,
    val runnerList: List<Runner>,
    val status: Status
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(runnerEvent)
        // The count prefix tells the reader how many Runner records to consume; for example, 2
        // means two records come before the Status.
        parcel.writeInt(runnerList.size)
        for (runner in runnerList) {
            runner.writeToParcel(parcel, flags)
        }
        status.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationResponse> {
        override fun createFromParcel(parcel: Parcel): ConfirmationResponse {
            val runnerEvent = parcel.readString()!!
            val size = parcel.readInt()
            val runnerList = ArrayList<Runner>(size)
            var i = 0
            while (i != size) {
                runnerList.add(Runner.CREATOR.createFromParcel(parcel))
                i++
            }
            val status = Status.CREATOR.createFromParcel(parcel)
            return ConfirmationResponse(runnerEvent, runnerList, status)
        }

        override fun newArray(size: Int): Array<ConfirmationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
