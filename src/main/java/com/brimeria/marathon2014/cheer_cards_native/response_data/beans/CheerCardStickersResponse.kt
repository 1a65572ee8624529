/*
 * Carries an optional sticker list across a Parcel. writeToParcel writes a presence flag, then the
 * count and each sticker; CREATOR reads them back in the same order, so both methods must change
 * together.
 */
package com.brimeria.marathon2014.cheer_cards_native.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class CheerCardStickersResponse(

	var stickerList: ArrayList<StickerList>? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// presence flag, then the size and each sticker
		val list = stickerList
		if (list == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(list.size)
			for (sticker in list) {
				sticker.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CheerCardStickersResponse> {
		override fun createFromParcel(parcel: Parcel): CheerCardStickersResponse {
			// A 0 flag gives null, so a missing list and an empty one stay distinct: an empty list
			// writes 1 and then a size of 0.
			val stickerList = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val items = ArrayList<StickerList>(size)
				for (i in 0 until size) {
					items.add(StickerList.CREATOR.createFromParcel(parcel))
				}
				items
			}
			return CheerCardStickersResponse(stickerList)
		}

		override fun newArray(size: Int): Array<CheerCardStickersResponse?> {
			return arrayOfNulls(size)
		}
	}
}
