/*
 * Wraps a Status and an optional list of day entries for parceling. Each part is preceded by a 0/1
 * presence flag, and the list also carries its size. Reading mirrors this order, delegating to
 * Status.CREATOR and WeatherDataResponse.CREATOR, which read the nested fields inline.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.resposeData.beans

import android.os.Parcel
import android.os.Parcelable

import com.brimeria.marathon2014.common.response_data.beans.Status

data class WeatherParent(
	var status: Status?,
	var weather : List<WeatherDataResponse>?
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val status = this.status
		// The flag lets the reader tell null from present without knowing Status's own layout.
		if (status == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			status.writeToParcel(parcel, flags)
		}
		val weather = this.weather
		if (weather == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The count tells the reader how many WeatherDataResponse records follow, since they
			// are written back to back with no separators.
			parcel.writeInt(weather.size)
			for (element in weather) {
				element.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<WeatherParent> {
			override fun createFromParcel(parcel: Parcel): WeatherParent {
				// The status flag is read first because it was written first. Reading out of order
				// would shift every later value.
				val status = if (parcel.readInt() == 0) null else
					Status.CREATOR.createFromParcel(parcel)

				val weather = if (parcel.readInt() == 0) {
					null
				} else {
					val weatherList = mutableListOf<WeatherDataResponse>()
					val size = parcel.readInt()
					repeat(size) {
						weatherList.add(WeatherDataResponse.CREATOR.createFromParcel(parcel))
					}
					weatherList
				}
				return WeatherParent(status, weather )
			}

			override fun newArray(size: Int): Array<WeatherParent?> {
				return arrayOfNulls(size)
			}
		}
	}
}
