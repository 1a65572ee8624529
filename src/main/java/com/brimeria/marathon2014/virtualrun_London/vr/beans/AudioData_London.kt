/*
 * Parcelable holder that pairs a distance value with an audio file name and a played flag.
 * writeToParcel and createFromParcel must handle the fields in the same order: distance, then
 * file, then the flag written as 1 or 0.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.beans

import android.os.Parcel
import android.os.Parcelable

data class AudioData_London(
    var distanceValue: String? = null,
    var audioFile: String? = null,
    var isPlayed: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(distanceValue)
        parcel.writeString(audioFile)
        parcel.writeInt(if (isPlayed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioData_London> {
        override fun createFromParcel(parcel: Parcel): AudioData_London {
            return AudioData_London(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AudioData_London?> {
            return arrayOfNulls(size)
        }
    }
}
