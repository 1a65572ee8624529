/*
 * Holds one runner's record as nullable text fields plus one nullable Boolean, and carries it
 * between Android components by flattening it into a Parcel and rebuilding it. writeToParcel
 * writes the fields in declaration order, and CREATOR.createFromParcel reads them back in that
 * same order through the positional constructor, so the two sequences must always change together.
 * RunnerParent reuses both methods to write and read each runner inside its list.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner

import android.os.Parcel
import android.os.Parcelable

data class RunnerIndividual(
    var name: String? = "",
    var nation: String? = "",
    var chipcode: String? = "",
    var event: String? = "",
    var category: String? = "",
    var race_no: String? = "",
    var gender: String? = "",
    var bibNumber: String? = "",
    var color: String? = "",
    var time: String? = "",
    var finishTime: String? = "",
    var shortName: String? = "",
    var lastName: String? = "",
    var firstName: String? = "",
    var age: String? = "",
    var city: String? = "",
    var percentCompleted: String? = "",
    var isVirtualRun: Boolean? = false,
    var club: String? = "",
    var ito: String? = "",
    var charity: String? = ""
) : Parcelable {
    /**
     * Strings go out in constructor order; a null string comes back as null because
     * Parcel.writeString and readString carry null themselves.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nation)
        parcel.writeString(chipcode)
        parcel.writeString(event)
        parcel.writeString(category)
        parcel.writeString(race_no)
        parcel.writeString(gender)
        parcel.writeString(bibNumber)
        parcel.writeString(color)
        parcel.writeString(time)
        parcel.writeString(finishTime)
        parcel.writeString(shortName)
        parcel.writeString(lastName)
        parcel.writeString(firstName)
        parcel.writeString(age)
        parcel.writeString(city)
        parcel.writeString(percentCompleted)
        // Presence flag, then the value when not null
        val virtualRun = isVirtualRun
        // Writes one int when isVirtualRun is null and two when it is set: null gives 0, true
        // gives 1 then 1, false gives 1 then 0. The reader must take the same number of ints, or
        // every later field would shift.
        if (virtualRun == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (virtualRun) 1 else 0)
        }
        parcel.writeString(club)
        parcel.writeString(ito)
        parcel.writeString(charity)
    }

    /**
     * None of the fields hold file descriptors, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up a Parcelable's creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<RunnerIndividual> {
        override fun createFromParcel(parcel: Parcel): RunnerIndividual {
            // Arguments are positional, so the eighteenth value, which reads the flag and then the
            // Boolean only when the flag is nonzero, must stay in the isVirtualRun slot.
            return RunnerIndividual(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start as null for the framework to fill.
         */
        override fun newArray(size: Int): Array<RunnerIndividual?> {
            return arrayOfNulls(size)
        }
    }
}
