/*
 * Holds a score, three message strings, a donate link and a read-more link, all nullable and null
 * by default, and moves them through a Parcel as a Parcelable. SurveyResponse embeds this class
 * and calls its writeToParcel and CREATOR, so the field order here also sets the tail of every
 * SurveyResponse parcel.
 */
package com.brimeria.marathon2014.survey.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class PollSustainability(var score: String? = null,
                              var message1: String? = null,
                              var message2: String? = null,
                              var message3: String? = null,
                              var donateLink: String? = null,
                              var readMoreLink: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollSustainability> = Creator()
    }

    class Creator : Parcelable.Creator<PollSustainability> {
        override fun newArray(size: Int): Array<PollSustainability?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel) = PollSustainability(
                score = parcel.readString(),
                message1 = parcel.readString(),
                message2 = parcel.readString(),
                message3 = parcel.readString(),
                donateLink = parcel.readString(),
                readMoreLink = parcel.readString()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Six strings go out in a fixed order that createFromParcel reads back by position. A null
        // field is written as a null string and comes back as null.
        out.writeString(score)
        out.writeString(message1)
        out.writeString(message2)
        out.writeString(message3)
        out.writeString(donateLink)
        out.writeString(readMoreLink)
    }
}
