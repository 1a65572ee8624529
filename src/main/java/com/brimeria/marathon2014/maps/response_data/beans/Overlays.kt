/*
 * Describes one map overlay point and carries it through an Android Parcel. Only latLng, title,
 * icons and description are written, read, compared in equals and hashed. contactPhone,
 * contactUrl, location and titleShort live outside the constructor, so they are lost after a
 * Parcel round trip and ignored by equality. Creator reads the fields in the order they were
 * written and asserts that each is non-null.
 */
package com.brimeria.marathon2014.maps.response_data.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class Overlays(@JvmField var latLng: LatLng, var title: String, var icons: String , var description: String) : Parcelable{

    var contactPhone: String? = null

    var contactUrl: String? = null

    var location: Location? = null

    var titleShort: String? = null
    /**
     * Prints latLng under the name location, and descriptionHtml is always printed empty.
     */
    override fun toString(): String{
        return "ClassPojo [contactPhone = "+contactPhone+", title = "+title+", contactUrl = "+contactUrl+", location = "+latLng+", description = "+description+", titleShort = "+titleShort+", icons = "+icons+", descriptionHtml = ]"
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.brimeria.marathon2014.maps.response_data.beans.Overlays) return false

        if (latLng != other.latLng) return false
        if (title != other.title) return false
        if (icons != other.icons) return false
        if (description != other.description) return false

        return true
    }

    /**
     * Combines the same four fields as equals with the usual 31 multiplier, so equal overlays get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = latLng.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + icons.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(latLng, flags)
        dest.writeString(title)
        dest.writeString(icons)
        dest.writeString(description)
    }

    class Creator : Parcelable.Creator<Overlays> {
        override fun createFromParcel(source: Parcel): Overlays {
            val latLng = source.readParcelable<LatLng>(Overlays::class.java.classLoader)
            val title = source.readString()
            val icons = source.readString()
            val description = source.readString()

            // Each !! throws if its value came back null, for example a null string.
            return Overlays(latLng!!,title!!,icons!!,description!!)
        }

        override fun newArray(size: Int): Array<Overlays?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Overlays> = Creator()
    }

}
