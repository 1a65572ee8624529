/*
 * Carries one event's leaderboard master data across Android Parcel boundaries. writeToParcel and
 * CREATOR.createFromParcel must mirror each other field for field. Each list is written as a
 * presence flag (0 for null, 1 otherwise), then its size, then each element's own parcel form. The
 * six strings sit between the two lists in constructor order.
 */
package com.brimeria.marathon2014.leaderboard.response_data.beans

import android.os.Parcel
import android.os.Parcelable

import com.brimeria.marathon2014.common.response_data.beans.masterdata_events.CategoryDetail

data class MasterDataBean(
    var categoryDetails: ArrayList<CategoryDetail>?,
    var eventId: String?,
    var leaderBoard: String?,
    var eventName: String?,
    var apiName: String?,
    var recordTime: String?,
    var recordName: String?,
    var splitDetails: ArrayList<CheckpointBean>?
): Parcelable {
    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order. Moving or adding a write here without the matching read shifts every value read after
     * it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (categoryDetails == null) {
                // The 0 flag lets the reader restore null instead of a list. An empty list writes
                // 1 then 0 and comes back as an empty list, not null.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(categoryDetails!!.size)
                for (i in 0 until (categoryDetails!!.size)) {
                    categoryDetails!![i].writeToParcel(this, flags)
                }
            }

            writeString(eventId)
            writeString(leaderBoard)
            writeString(eventName)
            writeString(apiName)
            writeString(recordTime)
            writeString(recordName)

            if (splitDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(splitDetails!!.size)
                for (i in 0 until (splitDetails!!.size)) {
                    splitDetails!![i].writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MasterDataBean> {
        override fun createFromParcel(parcel: Parcel): MasterDataBean {
            return MasterDataBean(
                parcel.run {
                    // The presence flag is read first. The size is read only in the non-null
                    // branch. For example, flag 1 and size 2 read two CategoryDetail entries.
                    if (readInt() == 0) null
                    else {
                        ArrayList<CategoryDetail>().apply {
                            // The size read here is evaluated once, when the range is built, not
                            // on every pass of the loop.
                            for (i in 0 until readInt()) {
                                add(CategoryDetail.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null
                    else {
                        ArrayList<CheckpointBean>().apply {
                            for (i in 0 until readInt()) {
                                add(CheckpointBean.createFromParcel(parcel))
                            }
                        }
                    }
                }
            )
        }

        /**
         * Supplies a null-filled array when the platform unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<MasterDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
