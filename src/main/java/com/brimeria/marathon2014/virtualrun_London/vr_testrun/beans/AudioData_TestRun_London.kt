/*
 * Parcelable holder that pairs a distance value with an audio file name and a played flag, so it
 * can travel through intents or bundles. The Parcel constructor must read the fields in exactly
 * the order writeToParcel writes them.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.beans

import android.os.Parcel
import android.os.Parcelable

data class AudioData_TestRun_London(var distanceValue: String? = null, var audioFile: String? = null, var isPlayed : Boolean = false) : Parcelable {

    /**
     * The Boolean is read back from an int, so any nonzero value becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,  )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(distanceValue)
        parcel.writeString(audioFile)
        // Parcel has no plain boolean field here, so true is written as 1 and false as 0.
        parcel.writeInt(if (isPlayed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioData_TestRun_London> {
        override fun createFromParcel(parcel: Parcel): AudioData_TestRun_London {
            return AudioData_TestRun_London(parcel)
        }

        override fun newArray(size: Int): Array<AudioData_TestRun_London?> {
            return arrayOfNulls(size)
        }
    }
}
