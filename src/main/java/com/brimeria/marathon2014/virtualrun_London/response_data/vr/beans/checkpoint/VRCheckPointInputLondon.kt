/*
 * Wraps a list of search keys in a Parcelable that writes and reads only that one string list.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint

import android.os.Parcel
import android.os.Parcelable

data class VRCheckPointInputLondon(
    var searchKey: ArrayList<String> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeStringList(searchKey)
    }

    companion object CREATOR : Parcelable.Creator<VRCheckPointInputLondon> {
        override fun createFromParcel(parcel: Parcel): VRCheckPointInputLondon {
            // Rebuilds the string list in its written order, and an empty list comes back empty.
            return VRCheckPointInputLondon(parcel.createStringArrayList() as ArrayList<String>)
        }

        override fun newArray(size: Int): Array<VRCheckPointInputLondon?> {
            return arrayOfNulls(size)
        }
    }
}
