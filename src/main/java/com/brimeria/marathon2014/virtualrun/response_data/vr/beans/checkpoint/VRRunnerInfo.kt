/*
 * Holds one runner's tracking snapshot, filled from JSON by Gson, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes every property in a fixed order, and
 * Creator.createFromParcel reads them back positionally in that same order. Adding, removing or
 * reordering a property means changing both methods together. Nullable Booleans and the
 * split-details list carry a leading 1/0 presence flag. Each split detail is written by
 * VRSplitDetails itself.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.checkpoint

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRSplitDetails
import kotlinx.parcelize.parcelableCreator

/**
 * Only bib carries a SerializedName, so its JSON key is bibNumber rather than the property name.
 */
data class VRRunnerInfo(
        var isVirtualRun: Boolean?,

        var name: String,

        /* GET BIB */
        @SerializedName("bibNumber")
var bib: String,
        var gender: String,
var time: String,
        var city: String,
        var nation: String,
        var event: String,
        var chipcode: String,
        var shortName: String,

        var percentCompleted: String,
        var EventInKm: String,
var lastPointCrossedClockTime: String,
        var predictedFinishTime: String,
        var predictedFinishTimeOfDay: String,
var distance: String,
        var lastLocationUpdateTime: String, var lastMilePace: String, var avgKMPace: String, var lastKMPace: String, var avgMilePace: String,

        var statusCode: String,

        var viewPhotos: Boolean, var shareResults: Boolean, var createCard: Boolean, var viewCard: Boolean, var victoryClick: Boolean, var viewOnMap: Boolean, var shareTracking: Boolean, var shareBadge: Boolean,

        var pace: String,

        var status: String,
var startTime: String, var lastCrossed: String,

        var elapsedTime: String,
        var estimationFlag: Boolean,
var endTime: String?,
var activeTime: String,
var splitValues: List<String>?,
var paceValues: List<String>?,
var netTimeValues: List<String>?,
var checkPoint: List<String>?,

        var isSplitVisible: Boolean?,

        var splitDetails: ArrayList<VRSplitDetails>?
) : Parcelable {
    /**
     * Parcel layout is positional with no field names, so the sequence of writes here is the
     * contract that createFromParcel relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Copied to a local so the nullable var can be smart-cast to Boolean inside the else
            // branch.
            val _isVirtualRun = isVirtualRun
            // Encodes the three states as null → 0, true → 1 1, false → 1 0; the reader takes one
            // int and reads the second only when the first is nonzero.
            if (_isVirtualRun == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt((if (_isVirtualRun) 1 else 0))
            }

            // These strings are read back with !!, so each slot must hold a non-null string.
            writeString(name)
            writeString(bib)
            writeString(gender)
            writeString(time)
            writeString(city)
            writeString(nation)
            writeString(event)
            writeString(chipcode)
            writeString(shortName)
            writeString(percentCompleted)
            writeString(EventInKm)
            writeString(lastPointCrossedClockTime)
            writeString(predictedFinishTime)
            writeString(predictedFinishTimeOfDay)
            writeString(distance)
            writeString(lastLocationUpdateTime)
            writeString(lastMilePace)
            writeString(avgKMPace)
            writeString(lastKMPace)
            writeString(avgMilePace)
            writeString(statusCode)

            // Each flag becomes one int, 1 or 0, and is restored by comparing with 0.
            writeInt(if (viewPhotos) 1 else 0)
            writeInt(if (shareResults) 1 else 0)
            writeInt(if (createCard) 1 else 0)
            writeInt(if (viewCard) 1 else 0)
            writeInt(if (victoryClick) 1 else 0)
            writeInt(if (viewOnMap) 1 else 0)
            writeInt(if (shareTracking) 1 else 0)
            writeInt(if (shareBadge) 1 else 0)

            writeString(pace)
            writeString(status)
            writeString(startTime)
            writeString(lastCrossed)
            writeString(elapsedTime)
            writeInt(if (estimationFlag) 1 else 0)
            // endTime is nullable, and it is the one string the reader takes without !!.
            writeString(endTime)
            writeString(activeTime)

            // A null list is written as a -1 length, which createStringArrayList turns back into
            // null.
            writeStringList(splitValues)
            writeStringList(paceValues)
            writeStringList(netTimeValues)
            writeStringList(checkPoint)

            // Uses the same presence-flag encoding as isVirtualRun.
            val _checkPointInfoModel = isSplitVisible
            if (_checkPointInfoModel == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt((if (_checkPointInfoModel) 1 else 0))
            }

            /*Parcelling of VRSplitDetails */
            splitDetails?.let {
                // For two details this writes 1, then 2, then each detail's own fields; for a null
                // list it writes just 0.
                writeInt(1)
                writeInt(it.size)
                it.forEach { it.writeToParcel(this, flags) }

            } ?: writeInt(0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Rebuilds the object by reading in exactly the order writeToParcel wrote.
     */
    class Creator : Parcelable.Creator<VRRunnerInfo> {
        override fun createFromParcel(parcel: Parcel): VRRunnerInfo {
            return parcel.run {
                // Arguments are positional in constructor order, which matches the write order.
                VRRunnerInfo(

                        if (readInt() == 0) null else (readInt() != 0),
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,

                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt() != 0,
                        readString(),
                        readString()!!,
                        createStringArrayList(),
                        createStringArrayList(),
                        createStringArrayList(),
                        createStringArrayList(),

                        if (readInt() == 0) null else (readInt() != 0),

                        if (readInt() == 0) null else {
                            // The repeat count is the size written after the presence flag.
                            // this@run names the parcel, because inside apply this is the new
                            // ArrayList.
                            ArrayList<VRSplitDetails>().apply {
                                repeat(readInt()) { add(parcelableCreator<VRSplitDetails>().createFromParcel(this@run)) }
                            }
                        })
            }
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<VRRunnerInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VRRunnerInfo> = Creator()
    }
}
