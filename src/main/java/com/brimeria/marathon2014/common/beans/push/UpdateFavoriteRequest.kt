/*
 * Carries a user id, a list of chipcodes and a device type through Android Parcels. writeToParcel
 * flattens the fields in a fixed order, and the nested Creator rebuilds an instance by reading
 * them back in that same order.
 */
package com.brimeria.marathon2014.common.beans.push

import android.os.Parcel
import android.os.Parcelable

public data class UpdateFavoriteRequest(
        //UID of User Account on Server
        public var uuid: String? = null,
        //Favorite Chipcodes for selected user
        public var chipcode: List<String?> = ArrayList<String>(),
        //Device Type
        public var deviceType: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order uuid, chipcode, deviceType must match the read order in createFromParcel, or
     * the fields come back swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeStringList(chipcode)
        out.writeString(deviceType)
    }

    class Creator : Parcelable.Creator<UpdateFavoriteRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateFavoriteRequest {
            return UpdateFavoriteRequest(
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.readString())
        }

        override fun newArray(size: Int): Array<UpdateFavoriteRequest?> {
            return arrayOfNulls<UpdateFavoriteRequest>(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateFavoriteRequest> = Creator()
    }
}
