/*
 * Carries the watch-live reply, a Status plus an optional list of WatchLiveResponse items, and
 * flattens it into a Parcel and back. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order, because a Parcel stores no field names and is read strictly in
 * sequence.
 */
package com.brimeria.marathon2014.race_ready.watchlive.resposeData.beans

import android.os.Parcel
import android.os.Parcelable
import com.brimeria.marathon2014.common.response_data.beans.Status

data class WatchLiveData(var status: Status?, var areYouReady:List<WatchLiveResponse>?):Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) {
                // The element count comes right after the presence flag; an empty list is written
                // as flag 1 and size 0, so it reads back as an empty list, not null.
                val size = parcel.readInt()
                val list = ArrayList<WatchLiveResponse>(size)
                for (i in 0 until size) {
                    list.add(WatchLiveResponse.CREATOR.createFromParcel(parcel))
                }
                list
            } else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Status writes its own fields here, and the constructor reads them back with
            // Status.CREATOR at this same point.
            status.writeToParcel(parcel, flags)
        }
        val areYouReady = this.areYouReady
        if (areYouReady == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must come before the elements so the reader knows how many items to create.
            parcel.writeInt(areYouReady.size)
            for (response in areYouReady) {
                response.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchLiveData> {
        override fun createFromParcel(parcel: Parcel): WatchLiveData {
            return WatchLiveData(parcel)
        }

        override fun newArray(size: Int): Array<WatchLiveData?> {
            return arrayOfNulls(size)
        }
    }
}
