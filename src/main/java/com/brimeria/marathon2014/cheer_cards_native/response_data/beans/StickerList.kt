/*
 * Sticker entry with an id and a source, parcelled as two nullable strings.
 */
package com.brimeria.marathon2014.cheer_cards_native.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class StickerList(

	var id: String? = null,

	var src: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(src)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<StickerList> {
		override fun createFromParcel(parcel: Parcel): StickerList {
			// Arguments are evaluated left to right, so id is read before src, which matches the
			// write order; null strings come back as null.
			return StickerList(parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<StickerList?> {
			return arrayOfNulls(size)
		}
	}
}
