/*
 * Holds one runner's tracking snapshot, filled from JSON (the bib property comes from the key
 * bibNumber through Gson's SerializedName) and passed between Android components as a Parcelable.
 * writeToParcel writes the properties in declaration order, and the Parcel constructor reads them
 * back in that same order, so adding, removing or reordering a property means changing both
 * together. Nullable Booleans and the split details list are preceded by a presence int. The
 * CREATOR companion rebuilds instances by delegating to the Parcel constructor.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRSplitDetailsLondon
import kotlinx.parcelize.parcelableCreator

/*
 * VRRunnerInfo London marathon data
 */
data class VRRunnerInfoLondon(

	var isVirtualRun: Boolean?,

	var name: String,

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

	var lastLocationUpdateTime: String,

	var lastMilePace: String,

	var avgKMPace: String,

	var lastKMPace: String,

	var avgMilePace: String,


	var statusCode: String,

	var viewPhotos: Boolean,

	var shareResults: Boolean,

	var createCard: Boolean,

	var viewCard: Boolean,

	var victoryClick: Boolean,

	var viewOnMap: Boolean,

	var shareTracking: Boolean,

	var shareBadge: Boolean,

	var pace: String,

	var status: String,

	var startTime: String,

	var lastCrossed: String,

	var elapsedTime: String,

	var estimationFlag: Boolean,

	var endTime: String?,

	var activeTime: String,

	var splitValues: List<String>?,

	var paceValues: List<String>?,

	var netTimeValues: List<String>?,

	var checkPoint: List<String>? ,

	var isSplitVisible: Boolean?,

	var splitDetails: ArrayList<VRSplitDetailsLondon>?

) : Parcelable {
    /**
     * Each read here consumes the value at the current parcel position, so a single step out of
     * line with writeToParcel shifts every later field; readString()!! throws if the string at
     * that position is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // presence flag, then size followed by the items
        if (parcel.readInt() == 0) null else {
            // The size is read only after a nonzero presence flag; for example, three splits
            // arrive as 1, 3, then the three records, while a null list is a lone 0.
            val size = parcel.readInt()
            ArrayList<VRSplitDetailsLondon>(size).apply {
                // parcelableCreator supplies VRSplitDetailsLondon's creator, and each item is read
                // in place from this same parcel with no type name, because writeToParcel writes
                // every detail inline.
                repeat(size) { add(parcelableCreator<VRSplitDetailsLondon>().createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a presence int and then the value: true gives 1,1, false gives 1,0 and null a
        // single 0, which matches the constructor reading a second int only after a nonzero first.
        parcel.writeInt(if (isVirtualRun != null) 1 else 0)
        if (isVirtualRun != null)
            parcel.writeInt(if (isVirtualRun!!) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(bib)
        parcel.writeString(gender)
        parcel.writeString(time)
        parcel.writeString(city)
        parcel.writeString(nation)
        parcel.writeString(event)
        parcel.writeString(chipcode)
        parcel.writeString(shortName)
        parcel.writeString(percentCompleted)
        parcel.writeString(EventInKm)
        parcel.writeString(lastPointCrossedClockTime)
        parcel.writeString(predictedFinishTime)
        parcel.writeString(predictedFinishTimeOfDay)
        parcel.writeString(distance)
        parcel.writeString(lastLocationUpdateTime)
        parcel.writeString(lastMilePace)
        parcel.writeString(avgKMPace)
        parcel.writeString(lastKMPace)
        parcel.writeString(avgMilePace)
        parcel.writeString(statusCode)
        // Booleans go out as 1 or 0 because the constructor rebuilds them with readInt() != 0.
        parcel.writeInt(if (viewPhotos) 1 else 0)
        parcel.writeInt(if (shareResults) 1 else 0)
        parcel.writeInt(if (createCard) 1 else 0)
        parcel.writeInt(if (viewCard) 1 else 0)
        parcel.writeInt(if (victoryClick) 1 else 0)
        parcel.writeInt(if (viewOnMap) 1 else 0)
        parcel.writeInt(if (shareTracking) 1 else 0)
        parcel.writeInt(if (shareBadge) 1 else 0)
        parcel.writeString(pace)
        parcel.writeString(status)
        parcel.writeString(startTime)
        parcel.writeString(lastCrossed)
        parcel.writeString(elapsedTime)
        parcel.writeInt(if (estimationFlag) 1 else 0)
        // endTime is the only nullable String; writeString accepts null, and the constructor reads
        // it without !!.
        parcel.writeString(endTime)
        parcel.writeString(activeTime)
        // Each writeStringList pairs with a createStringArrayList in the constructor, and a null
        // list comes back as null.
        parcel.writeStringList(splitValues)
        parcel.writeStringList(paceValues)
        parcel.writeStringList(netTimeValues)
        parcel.writeStringList(checkPoint)
        parcel.writeInt(if (isSplitVisible != null) 1 else 0)
        if (isSplitVisible != null)
            parcel.writeInt(if (isSplitVisible!!) 1 else 0)
        parcel.writeInt(if (splitDetails != null) 1 else 0)
        if (splitDetails != null) {
            // The count is written before the items so the reader knows how many records to
            // create.
            parcel.writeInt(splitDetails!!.size)
            for (detail in splitDetails!!)
                // Writing through detail.writeToParcel rather than writeParcelable leaves out the
                // class name, so the reader must already know the concrete type.
                detail.writeToParcel(parcel, flags)
        }
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * contract requires.
     */
    companion object CREATOR : Parcelable.Creator<VRRunnerInfoLondon> {
        override fun createFromParcel(parcel: Parcel): VRRunnerInfoLondon {
            return VRRunnerInfoLondon(parcel)
        }

        /**
         * Returns an array of nulls that the caller fills.
         */
        override fun newArray(size: Int): Array<VRRunnerInfoLondon?> {
            return arrayOfNulls(size)
        }
    }
}
