/*
 * Carries one event's fields, including nested category and checkpoint lists, through Android
 * Parcels. writeToParcel and the Parcel constructor must follow the same sequence: nine strings,
 * the category list, two strings, then the checkpoint list. Each list is encoded as an int flag (0
 * for null, 1 otherwise), then its size, then each element written by the element's own
 * writeToParcel and read back through that element type's CREATOR.
 */
package com.brimeria.marathon2014.common.response_data.beans

import android.os.Parcel
import android.os.Parcelable

import com.brimeria.marathon2014.common.response_data.beans.masterdata_events.CategoryDetail
import com.brimeria.marathon2014.leaderboard.response_data.beans.CheckpointBean

data class CommonEventBean(
    var eventId: String? = null,
    var apiName: String? = null,
    var title: String? = null,
    var link: String? = null,
    var version: String? = null,
    var type: String? = null,
    var keyword: String? = null,
    var cmsURL: String? = null,
    var tagKey: String? = null,
    var categoryDetailList: List<CategoryDetail>? = null,
    var recordTime: String? = null,
    var recordName: String? = null,
    var splitDetails: ArrayList<CheckpointBean>? = null
) :
    Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them, so any reordering on either side
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Example: a two-element list was written as 1, 2, then two CategoryDetail records, so
            // this reads 2 and loops twice.
            val size = parcel.readInt()
            val details = ArrayList<CategoryDetail>(size)
            repeat(size) { details.add(CategoryDetail.CREATOR.createFromParcel(parcel)) }
            details
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // An empty list was written as flag 1 and size 0, so it comes back empty rather than
            // null.
            val size = parcel.readInt()
            val checkpoints = ArrayList<CheckpointBean>(size)
            repeat(size) { checkpoints.add(CheckpointBean.CREATOR.createFromParcel(parcel)) }
            checkpoints
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        parcel.writeString(apiName)
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(version)
        parcel.writeString(type)
        parcel.writeString(keyword)
        parcel.writeString(cmsURL)
        parcel.writeString(tagKey)
        // Lists are written as a presence flag, then the size and the elements
        val details = categoryDetailList
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            for (detail in details) {
                detail.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(recordTime)
        parcel.writeString(recordName)
        val checkpoints = splitDetails
        if (checkpoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkpoints.size)
            for (checkpoint in checkpoints) {
                checkpoint.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * The contents hold no file descriptors, so no special flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable contract requires this static Creator to rebuild instances and to allocate
     * typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<CommonEventBean> {
        override fun createFromParcel(parcel: Parcel): CommonEventBean {
            return CommonEventBean(parcel)
        }

        override fun newArray(size: Int): Array<CommonEventBean?> {
            return arrayOfNulls(size)
        }
    }
}
