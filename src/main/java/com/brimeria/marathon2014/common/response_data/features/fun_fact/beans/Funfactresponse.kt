/*
 * Pairs an optional Status with an optional Data and flattens both into one Parcel. Each nested
 * object is handled by its own writeToParcel or CREATOR, so this class only adds the presence
 * flags.
 */
package com.brimeria.marathon2014.common.response_data.features.fun_fact.beans

import android.os.Parcel
import android.os.Parcelable

import com.brimeria.marathon2014.common.response_data.beans.Status

data class Funfactresponse(
    var status: Status? = null,
    var data: Data? = null
) : Parcelable {
    // Each nullable field is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Writes 1 followed by the object's fields, or only 0 when it is absent. For example, a null
     * status with a present data gives 0, 1 and then Data's two strings, and the constructor must
     * read them in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var property into a local lets the null check smart-cast it.
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Funfactresponse> {
        override fun createFromParcel(parcel: Parcel): Funfactresponse {
            return Funfactresponse(parcel)
        }

        override fun newArray(size: Int): Array<Funfactresponse?> {
            return arrayOfNulls(size)
        }
    }
}
