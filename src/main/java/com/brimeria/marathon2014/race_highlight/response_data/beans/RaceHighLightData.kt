/*
 * Holds the parsed body of a race-day highlights reply, a status plus a list of highlight entries,
 * so it can travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel work as a pair: writeToParcel emits the fields in a fixed order and the
 * constructor reads them back in that same order, handing each nested value to the Status or
 * RaceHighLightResponse creator.
 */
package com.brimeria.marathon2014.race_highlight.response_data.beans

import android.os.Parcel
import android.os.Parcelable
import com.brimeria.marathon2014.common.response_data.beans.Status
import java.util.ArrayList

data class RaceHighLightData(var status:Status?,var raceDayHighlights: List<RaceHighLightResponse>?  ):Parcelable {
    companion object CREATOR : Parcelable.Creator<RaceHighLightData> {
        override fun createFromParcel(parcel: Parcel): RaceHighLightData {
            return RaceHighLightData(parcel)
        }

        override fun newArray(size: Int): Array<RaceHighLightData?> {
            return arrayOfNulls(size)
        }
    }



    // each nullable value is preceded by a presence flag, the list also by its size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<RaceHighLightResponse>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) add(RaceHighLightResponse.CREATOR.createFromParcel(parcel))
        }

    )
    /**
     * This must mirror the Parcel constructor exactly. For a null status and a two-item list it
     * writes 0, then 1, then 2, then both items, and any change to that order breaks reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        val highlights = raceDayHighlights
        if (highlights == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(highlights.size)
            for (highlight in highlights) {
                highlight.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
