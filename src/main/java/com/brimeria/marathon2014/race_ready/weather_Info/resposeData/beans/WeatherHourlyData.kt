/*
 * Holds one hourly reading: a time, an optional temperature and an optional color. It writes these
 * three strings to a Parcel and reads them back in the same order.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.resposeData.beans

import android.os.Parcel
import android.os.Parcelable

data class WeatherHourlyData(
	var time: String,
	var temperature: String?,
	val color: String?
): Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(time)
		parcel.writeString(temperature)
		parcel.writeString(color)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<WeatherHourlyData> {
			override fun createFromParcel(parcel: Parcel): WeatherHourlyData {
				return WeatherHourlyData(
					time = parcel.readString()!!,
					temperature = parcel.readString(),
					color = parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<WeatherHourlyData?> =
				arrayOfNulls(size)
		}
	}
}
