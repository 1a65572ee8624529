/*
 * Holds a marathon name, uuid, score and answer as nullable strings, and lets Android pass them
 * between components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the
 * four fields in the same order.
 */
package com.brimeria.marathon2014.survey.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class InsertPollRequestBody(var marathonName: String?, var uuid: String?, var score: String?, var answer: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsertPollRequestBody> = Creator()
    }

    class Creator : Parcelable.Creator<InsertPollRequestBody> {
        override fun newArray(size: Int): Array<InsertPollRequestBody?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): InsertPollRequestBody {
            return InsertPollRequestBody(
                marathonName = parcel.readString(),
                uuid = parcel.readString(),
                score = parcel.readString(),
                answer = parcel.readString()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order is marathonName, uuid, score, answer; createFromParcel reads the values back
        // by position, so reordering either side would swap them.
        out.writeString(marathonName)
        out.writeString(uuid)
        out.writeString(score)
        out.writeString(answer)
    }
}
