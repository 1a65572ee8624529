/*
 * Wraps a single unit string, defaulting to "mile", and parcels it as one string.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint

import android.os.Parcel
import android.os.Parcelable

data class UnitRequestData(
        var unit: String? = "mile"
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnitRequestData> {
        override fun createFromParcel(parcel: Parcel): UnitRequestData {
            // The default is not applied here, so a null that was written comes back as null.
            return UnitRequestData(
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UnitRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
