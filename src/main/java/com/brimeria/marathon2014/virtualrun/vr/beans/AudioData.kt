/*
 * A Parcelable record of a distance string, an audio file string and a played flag. writeToParcel
 * and createFromParcel must read and write the fields in the same order.
 */
package com.brimeria.marathon2014.virtualrun.vr.beans

import android.os.Parcel
import android.os.Parcelable

data class AudioData(
    var distanceValue: String? = null,
    var audioFile: String? = null,
    var isPlayed: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(distanceValue)
        parcel.writeString(audioFile)
        // The Boolean is stored as 1 or 0; on reading, any nonzero value means true.
        parcel.writeInt(if (isPlayed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioData> {
        override fun createFromParcel(parcel: Parcel): AudioData {
            // The reads follow the write order; swapping them would exchange the distance and the
            // file name.
            return AudioData(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AudioData?> {
            return arrayOfNulls(size)
        }
    }
}
