/*
 * Carries a single non-null marathon name and writes it to a Parcel and reads it back as one
 * string.
 */
package com.brimeria.marathon2014.common.response_data.beans.masterdata_events

import android.os.Parcel
import android.os.Parcelable

data class MasterDataRequestBody(private val marathonName : String) : Parcelable {
    /**
     * The !! throws if this position in the parcel holds a null string. writeToParcel only ever
     * writes the non-null marathonName, so parcels made by this class never hit that case.
     */
    constructor(source: Parcel) : this(
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(marathonName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasterDataRequestBody> = object : Parcelable.Creator<MasterDataRequestBody> {
            override fun createFromParcel(source: Parcel): MasterDataRequestBody = MasterDataRequestBody(source)
            override fun newArray(size: Int): Array<MasterDataRequestBody?> = arrayOfNulls(size)
        }
    }
}
