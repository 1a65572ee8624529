/*
 * Parcelable pair of key and value strings; writeToParcel and createFromParcel both use the order
 * key then value.
 */
package com.brimeria.marathon2014.common.beans

import android.os.Parcel
import android.os.Parcelable

data class ModuleTagVersionBean(var key: String, var value: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ModuleTagVersionBean> {
        override fun createFromParcel(parcel: Parcel): ModuleTagVersionBean {
            // Both fields are non-null, so the !! reads succeed on parcels written by
            // writeToParcel.
            return ModuleTagVersionBean(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ModuleTagVersionBean?> {
            return arrayOfNulls(size)
        }
    }
}
