/*
 * Parcels a template response that holds an optional Status and an optional template list. Each
 * field is written as a presence flag followed by its data: the status first, then the list's
 * count and entries. CREATOR reads them back in that exact order, so reordering either side
 * misaligns every later read.
 */
package com.brimeria.marathon2014.cheer_cards_native.response_data.beans

import android.os.Parcel
import android.os.Parcelable
import com.brimeria.marathon2014.common.response_data.beans.Status

data class CheerCardTemplateResponse(

	var status: Status? = null,

	var templateList: ArrayList<TemplateList>? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// each value is preceded by a presence flag
		val currentStatus = status
		if (currentStatus == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			currentStatus.writeToParcel(parcel, flags)
		}
		val list = templateList
		if (list == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(list.size)
			for (template in list) {
				template.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CheerCardTemplateResponse> {
		override fun createFromParcel(parcel: Parcel): CheerCardTemplateResponse {
			val status = if (parcel.readInt() == 0) {
				null
			} else {
				// Status reads its own fields in place, so it must consume exactly what its
				// writeToParcel wrote before the list flag is read.
				Status.CREATOR.createFromParcel(parcel)
			}
			val templateList = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val items = ArrayList<TemplateList>(size)
				for (i in 0 until size) {
					items.add(TemplateList.CREATOR.createFromParcel(parcel))
				}
				items
			}
			return CheerCardTemplateResponse(status, templateList)
		}

		override fun newArray(size: Int): Array<CheerCardTemplateResponse?> {
			return arrayOfNulls(size)
		}
	}
}
