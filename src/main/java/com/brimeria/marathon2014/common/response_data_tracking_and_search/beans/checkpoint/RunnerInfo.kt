/*
 * Holds one runner's record (identity, timing, pace values, checkpoint list and a set of boolean
 * flags) and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must stay in lockstep: every field is written and read in declared order, so adding,
 * removing or reordering a field means changing both sides. The no-argument constructor builds a
 * placeholder instance, and the CREATOR companion is what the platform calls to rebuild instances
 * from a Parcel.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint

import android.os.Parcel
import android.os.Parcelable

/**
 * Only time, city, lastLocationUpdateTime and statusCode are non-null types; every other property
 * may be null. Each of those is also read back with !! in the Parcel constructor.
 */
data class RunnerInfo(
    var isVirtualRun: Boolean?,
    var name: String?,
    var gender: String?,
    var bibNumber: String?,
    var nation: String?,
    var lastCrossed: String?,
    var time: String,
    var city: String,
    var lastLocationUpdateTime: String,
    var chipcode: String?,
    var activeTime: String?,
    var endTime: String?,
    var event: String?,
    var shortName: String?,
    var checkPoint: List<RunnerCheckpoint>?,
    var lastMilePace: String?,
    var lastKMPace: String?,
    var avgKMPace: String?,
    var avgMilePace: String?,
    var elapsedTime: String?,
    var startTime: String?,
    var predictedFinishTime: String?,
    var predictedFinishTimeOfDay: String?,
    var percentCompleted: String?,
    var lastPointCrossedClockTime: String?,
    var timeOfDay: String?,
    var EventInKm: String?,
    var distance: String?,
    var shareBadge: String?,
    var viewOnMap: Boolean?,
    var viewPhotos: Boolean?,
    var estimationFlag: Boolean?,
    var shareResults: Boolean?,
    var createCard: Boolean?,
    var viewCard: Boolean?,
    var shareBib: Boolean?,
    var victoryClick: Boolean?,
    var shareTracking: Boolean?,
    var splitValues: List<String>?,
    var paceValues: List<String>?,
    var netTimeValues: List<String>?,
    var color: String?,
    var statusCode: String,
    var donateLink: String?,
    var lastName: String?,
    var spectatorGuide: Boolean?,
    var probios: Boolean?,
    var probiosLink: String?,
    var idPerson: String?,
    var club: String?,
    var ito: String?,
    var charity: String?
) : Parcelable {

    // Arguments are positional, so each value must line up with the primary constructor's
    // parameter order. Strings default to empty, booleans to false and lists to emptyList(), which
    // gives a non-null instance to fill in later.
    constructor() : this(
        false, "", "", "", "", "", "", "", "", "", "", "", "", "", emptyList(),
        "", "", "", "", "", "", "", "", "", "", "", "", "", "", false,
        false, false, false, false, false, false, false, false, emptyList(),
        emptyList(), emptyList(), "", "", "", "", false, false,
        "", "", "", ",", ""
    )

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The leading int was the presence flag; the size written next sets how many
            // RunnerCheckpoint records follow.
            val size = parcel.readInt()
            val list = ArrayList<RunnerCheckpoint>(size)
            for (i in 0 until size) {
                // Each element is rebuilt by RunnerCheckpoint's own creator, so its read order
                // must match its writeToParcel. For example, a two-element list is encoded as 1,
                // 2, then two records.
                list.add(RunnerCheckpoint.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it != 0) {
            // A nonzero flag means one more int follows holding the value; zero means nothing else
            // was written for spectatorGuide.
            parcel.readInt() != 0
        } else {
            null
        }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    )

    // No file descriptors are written into the parcel, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Order here must mirror the Parcel constructor exactly, because the reader consumes values
    // positionally with no field names. A shift of one value misreads every field after it, or
    // throws when a required string comes back null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable booleans use one or two ints. null is written as 0, true as 1 followed by 1,
        // and false as 1 followed by 0, which is what the reader's readInt().let expects.
        parcel.writeInt(if (isVirtualRun == null) 0 else 1)
        if (isVirtualRun != null) parcel.writeInt(if (isVirtualRun!!) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(gender)
        parcel.writeString(bibNumber)
        parcel.writeString(nation)
        parcel.writeString(lastCrossed)
        // time, city, lastLocationUpdateTime and later statusCode are read back with !!. A null
        // written here would fail on reading, although the property type already rules that out.
        parcel.writeString(time)
        parcel.writeString(city)
        parcel.writeString(lastLocationUpdateTime)
        parcel.writeString(chipcode)
        parcel.writeString(activeTime)
        parcel.writeString(endTime)
        parcel.writeString(event)
        parcel.writeString(shortName)
        // The local copy of the mutable property allows a smart cast to a non-null List inside the
        // else branch.
        val checkPoint = checkPoint
        if (checkPoint == null) {
            // A 0 alone marks a null list. An empty list is instead written as 1 then size 0, so
            // it is read back as empty rather than null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkPoint.size)
            for (element in checkPoint) {
                element.writeToParcel(parcel, flags)
            }

        }
        parcel.writeString(lastMilePace)
        parcel.writeString(lastKMPace)
        parcel.writeString(avgKMPace)
        parcel.writeString(avgMilePace)
        parcel.writeString(elapsedTime)
        parcel.writeString(startTime)
        parcel.writeString(predictedFinishTime)
        parcel.writeString(predictedFinishTimeOfDay)
        parcel.writeString(percentCompleted)
        parcel.writeString(lastPointCrossedClockTime)
        parcel.writeString(timeOfDay)
        parcel.writeString(EventInKm)
        parcel.writeString(distance)
        parcel.writeString(shareBadge)
        parcel.writeInt(if (viewOnMap == null) 0 else 1)
        if (viewOnMap != null) parcel.writeInt(if (viewOnMap!!) 1 else 0)
        parcel.writeInt(if (viewPhotos == null) 0 else 1)
        if (viewPhotos != null) parcel.writeInt(if (viewPhotos!!) 1 else 0)
        parcel.writeInt(if (estimationFlag == null) 0 else 1)
        if (estimationFlag != null) parcel.writeInt(if (estimationFlag!!) 1 else 0)
        parcel.writeInt(if (shareResults == null) 0 else 1)
        if (shareResults != null) parcel.writeInt(if (shareResults!!) 1 else 0)
        parcel.writeInt(if (createCard == null) 0 else 1)
        if (createCard != null) parcel.writeInt(if (createCard!!) 1 else 0)
        parcel.writeInt(if (viewCard == null) 0 else 1)
        if (viewCard != null) parcel.writeInt(if (viewCard!!) 1 else 0)
        parcel.writeInt(if (shareBib == null) 0 else 1)
        if (shareBib != null) parcel.writeInt(if (shareBib!!) 1 else 0)
        parcel.writeInt(if (victoryClick == null) 0 else 1)
        if (victoryClick != null) parcel.writeInt(if (victoryClick!!) 1 else 0)
        parcel.writeInt(if (shareTracking == null) 0 else 1)
        if (shareTracking != null) parcel.writeInt(if (shareTracking!!) 1 else 0)
        // writeStringList records the size, or -1 for null, before the strings.
        // createStringArrayList reads that format and returns null for -1.
        parcel.writeStringList(splitValues)
        parcel.writeStringList(paceValues)
        parcel.writeStringList(netTimeValues)
        parcel.writeString(color)
        parcel.writeString(statusCode)
        parcel.writeString(donateLink)
        parcel.writeString(lastName)
        // spectatorGuide and probios follow the same flag-then-value scheme as the earlier
        // booleans, and they must come right after lastName to match the reader.
        parcel.writeInt(if (spectatorGuide == null) 0 else 1)
        if (spectatorGuide != null) parcel.writeInt(if (spectatorGuide!!) 1 else 0)
        parcel.writeInt(if (probios == null) 0 else 1)
        if (probios != null) parcel.writeInt(if (probios!!) 1 else 0)
        parcel.writeString(probiosLink)
        parcel.writeString(idPerson)
        parcel.writeString(club)
        parcel.writeString(ito)
        parcel.writeString(charity)
    }

    // The companion is named CREATOR so that Kotlin exposes it as the static CREATOR field that
    // Android looks up when unparceling.
    companion object CREATOR : Parcelable.Creator<RunnerInfo> {
        override fun createFromParcel(parcel: Parcel): RunnerInfo {
            return RunnerInfo(parcel)
        }

        /**
         * This returns an array of the requested size with every slot null; the platform fills it
         * in itself.
         */
        override fun newArray(size: Int): Array<RunnerInfo?> {
            return arrayOfNulls(size)
        }
    }

}
