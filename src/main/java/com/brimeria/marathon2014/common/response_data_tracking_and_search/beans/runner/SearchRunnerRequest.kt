/*
 * Carries the body of a runner search: search key, marathon name, token, language and a type that
 * defaults to "runner". It can travel through a Parcel, written and read back field by field in
 * one fixed order.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner

import android.os.Parcel
import android.os.Parcelable

data class SearchRunnerRequest(
    var searchKey: String?,
    var marathonName: String?,
    var tokenId: String?,
    var lang: String?,
    var typeValue: String? = "runner"

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchKey)
        dest.writeString(marathonName)
        dest.writeString(tokenId)
        dest.writeString(lang)
        dest.writeString(typeValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<SearchRunnerRequest > {
        override fun createFromParcel(parcel: Parcel): SearchRunnerRequest {
            // Fields are read in exactly the order writeToParcel writes them, so reordering either
            // side shifts values into the wrong properties. A null typeValue comes back as null,
            // not as the "runner" default.
            return SearchRunnerRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchRunnerRequest?> {
            return arrayOfNulls(size)
        }
    }
}
