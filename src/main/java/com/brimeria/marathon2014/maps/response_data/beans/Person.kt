/*
 * Holds a person's map position, name and int photo value and carries them through an Android
 * Parcel in that order. Creator reads them back in the same order and requires position and name
 * to be non-null.
 */
package com.brimeria.marathon2014.maps.response_data.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class Person(private val mPosition : LatLng, val name : String, val profilePhoto : Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(mPosition, flags)
        dest.writeString(name)
        dest.writeInt(profilePhoto)
    }

    class Creator : Parcelable.Creator<Person> {
        override fun createFromParcel(source: Parcel): Person {
            // Read with this class's class loader so LatLng can be recreated; !! throws a
            // NullPointerException if null comes back.
            val position : LatLng = source.readParcelable<LatLng>(Person::class.java.classLoader)!!
            val name : String = source.readString()!!
            val photo : Int = source.readInt()

            return Person(position,name,photo)
        }

        override fun newArray(size: Int): Array<Person?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Person> = Creator()
    }
}
