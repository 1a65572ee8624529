/*
 * Carries a nullable marathon name and uuid and makes them Parcelable. It has the same first two
 * fields as InsertPollRequestBody but no score or answer.
 */
package com.brimeria.marathon2014.survey.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class SurveySustainabilityRequestBody(var marathonName: String?,
                                           var uuid: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveySustainabilityRequestBody> = Creator()
    }

    class Creator : Parcelable.Creator<SurveySustainabilityRequestBody> {
        override fun newArray(size: Int): Array<SurveySustainabilityRequestBody?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): SurveySustainabilityRequestBody {
            return SurveySustainabilityRequestBody(
                marathonName = parcel.readString(),
                uuid = parcel.readString()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // marathonName is written before uuid to match the read order in createFromParcel;
        // swapping one side would silently exchange the two values.
        out.writeString(marathonName)
        out.writeString(uuid)
    }
}
