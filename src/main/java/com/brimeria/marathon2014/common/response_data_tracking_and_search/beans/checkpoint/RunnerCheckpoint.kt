/*
 * Holds one runner checkpoint's split, time, time of day, pace, estimation and mile pace as
 * nullable strings, and lets Android move it through a Parcel. writeToParcel writes the six fields
 * in declaration order, and CREATOR reads them back in that same order, so the two must always be
 * changed together.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint

import android.os.Parcel
import android.os.Parcelable

data class RunnerCheckpoint(
        var split: String?,
        var time: String?,
        var timeOfDay: String?,
        var pace: String?,
        var estimation: String?,
        var paceInMiles: String?
) : Parcelable {
    /**
     * The no-argument constructor starts every field as an empty string rather than null.
     */
    constructor() : this("", "", "", "", "", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(split)
        parcel.writeString(time)
        parcel.writeString(timeOfDay)
        parcel.writeString(pace)
        parcel.writeString(estimation)
        parcel.writeString(paceInMiles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunnerCheckpoint> {
        override fun createFromParcel(parcel: Parcel): RunnerCheckpoint {
            // Arguments are positional and all are strings, so a reordering would swap values
            // without any error.
            return RunnerCheckpoint(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RunnerCheckpoint?> {
            return arrayOfNulls(size)
        }
    }
}
