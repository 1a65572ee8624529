/*
 * Holds a response body made of a Status and a list of MasterDatum entries, and flattens that tree
 * into a Parcel. writeToParcel writes a presence marker for status, then the list size, then each
 * entry behind its own marker, and hands the actual field writing to the nested types'
 * writeToParcel. The Parcel constructor reads that same sequence back and rebuilds nested objects
 * through their CREATORs, so the two sides must change together.
 */
package com.brimeria.marathon2014.common.response_data.beans.masterdata_events

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brimeria.marathon2014.common.response_data.beans.Status

/**
 * Master event data POJO class
 */
data class MasterData(

	@SerializedName(value = "status") @Expose var status: Status? = null,
	@SerializedName(value = "masterData") @Expose var masterData: MutableList<MasterDatum?> = arrayListOf()
) : Parcelable {
	// Each nullable entry is preceded by a 0 (null) or 1 (present) marker
	constructor(source: Parcel) : this(
		if (source.readInt() == 0) null else Status.CREATOR.createFromParcel(source),
		ArrayList<MasterDatum?>().apply {
			// The count read first decides how many entries follow, and a count of 0 yields an
			// empty list. For example, the list [a, null] is written as 2, 1, a's fields, 0, and
			// is read back as a, then null.
			repeat(source.readInt()) {
				add(if (source.readInt() == 0) null else MasterDatum.CREATOR.createFromParcel(source))
			}
		}
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		// Copying the mutable property into a local lets the compiler smart-cast it to non-null
		// for the call below.
		val currentStatus = status
		if (currentStatus == null) {
			writeInt(0)
		} else {
			writeInt(1)
			currentStatus.writeToParcel(this, flags)
		}
		// The size goes first so the reader knows how many marker-and-entry pairs to consume.
		writeInt(masterData.size)
		for (datum in masterData) {
			if (datum == null) {
				writeInt(0)
			} else {
				writeInt(1)
				datum.writeToParcel(this, flags)
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MasterData> = object : Parcelable.Creator<MasterData> {
			override fun createFromParcel(source: Parcel): MasterData = MasterData(source)
			override fun newArray(size: Int): Array<MasterData?> = arrayOfNulls(size)
		}
	}
}
