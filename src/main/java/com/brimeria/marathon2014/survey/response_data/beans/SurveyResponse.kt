/*
 * Pairs a Status with a PollSustainability. It is parcelled by calling each part's own
 * writeToParcel and CREATOR, and adds no fields of its own to the stream.
 */
package com.brimeria.marathon2014.survey.response_data.beans

import android.os.Parcel
import android.os.Parcelable

import com.brimeria.marathon2014.common.response_data.beans.Status

data class SurveyResponse(var status: Status,
                          var pollSustainability: PollSustainability) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyResponse> = Creator()
    }

    class Creator : Parcelable.Creator<SurveyResponse> {
        override fun newArray(size: Int): Array<SurveyResponse?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel) = SurveyResponse(
                status = Status.CREATOR.createFromParcel(parcel),
                pollSustainability = PollSustainability.CREATOR.createFromParcel(parcel)
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Status is written first and pollSustainability second. createFromParcel reads them in
        // that same order because both parts read in sequence from one shared Parcel.
        status.writeToParcel(out, flags)
        pollSustainability.writeToParcel(out, flags)
    }
}
