/*
 * Carries one day's weather as text fields plus an optional list of hourly readings, and moves it
 * through an Android Parcel. writeToParcel writes the nine strings in a fixed order, then a
 * presence flag, a count and each hourly entry. CREATOR.createFromParcel reads values back purely
 * by position, so both sides must keep the same order.
 */
package com.brimeria.marathon2014.race_ready.weather_Info.resposeData.beans

import android.os.Parcel
import android.os.Parcelable

data class WeatherDataResponse(
	var humidity: String?,
	var wind: String?,
	var sunrise: String?,
	var month: String?,
	var day: String?,
	var location: String?,
	var sunset: String?,
	var minTemp: String?,
	var maxTemp: String?,
	var hourly: List<WeatherHourlyData>?
): Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(humidity)
		parcel.writeString(wind)
		parcel.writeString(sunrise)
		parcel.writeString(month)
		parcel.writeString(day)
		parcel.writeString(location)
		parcel.writeString(sunset)
		parcel.writeString(minTemp)
		parcel.writeString(maxTemp)
		// Copying the property to a local lets Kotlin smart-cast it to non-null, which a mutable
		// property would not allow.
		val hourly = this.hourly
		// Flag 0 means null. Flag 1 is followed by the size, so an empty list (1 then 0) reads
		// back as an empty list, not null.
		if (hourly == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(hourly.size)
			for (element in hourly) {
				// Each entry writes its own three strings inline, so the reader must call
				// WeatherHourlyData.CREATOR once per counted entry.
				element.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<WeatherDataResponse> {
			override fun createFromParcel(parcel: Parcel): WeatherDataResponse {
				val humidity = parcel.readString()
				val wind = parcel.readString()
				val sunrise = parcel.readString()
				val month = parcel.readString()
				// This fifth string is the value written from day. Position, not the local name,
				// decides that it fills day.
				val date = parcel.readString()
				val location = parcel.readString()
				val sunset = parcel.readString()
				val minTemp = parcel.readString()
				val maxTemp = parcel.readString()
				// This reads the flag, then the size, in the same order writeToParcel emitted
				// them.
				val hourly = if (parcel.readInt() == 0) {
					null
				} else {
					val hourlyList = mutableListOf<WeatherHourlyData>()
					val size = parcel.readInt()
					repeat(size) {
						hourlyList.add(WeatherHourlyData.CREATOR.createFromParcel(parcel))
					}
					hourlyList
				}

				return WeatherDataResponse(
					humidity = humidity,
					wind = wind,
					sunrise = sunrise,
					month = month,
					day =  date,
					location = location,
					sunset = sunset,
					minTemp = minTemp,
					maxTemp = maxTemp,
					hourly = hourly
				)
			}

			override fun newArray(size: Int): Array<WeatherDataResponse?> =
				Array(size) { null }
		}
	}
}
