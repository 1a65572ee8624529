/*
 * Carries one runner's nine reply fields as nullable strings and moves them across an Android
 * Parcel; the parcel constructor reads them back in exactly the order writeToParcel writes them.
 */
package com.brimeria.marathon2014.inpersonlogin.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * One runner of a confirmation reply; written field by field so ConfirmationResponse can read it
 * back from a shared parcel through Runner.CREATOR.
 */
data class Runner(
    val name: String?,
    val bibNumber: String?,
    val customerID: String?,
    val startTime: String?,
    val bibPickUpTime: String?,
    val wave_corral: String?,
    val age_gender: String?,
    val baggage: String?,
    val transportation: String?
) : Parcelable {

    /**
     * Reads the nine strings by position, so adding, removing or reordering a field must change
     * this list and writeToParcel together, or every later field shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(bibNumber)
        parcel.writeString(customerID)
        parcel.writeString(startTime)
        parcel.writeString(bibPickUpTime)
        parcel.writeString(wave_corral)
        parcel.writeString(age_gender)
        parcel.writeString(baggage)
        parcel.writeString(transportation)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Parcelable machinery finds it as the creator field.
     */
    companion object CREATOR : Parcelable.Creator<Runner> {
        override fun createFromParcel(parcel: Parcel): Runner = Runner(parcel)

        override fun newArray(size: Int): Array<Runner?> = arrayOfNulls(size)
    }
}
