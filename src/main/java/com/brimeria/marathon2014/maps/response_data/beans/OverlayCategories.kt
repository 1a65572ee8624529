/*
 * Holds one map overlay category and moves it through an Android Parcel in a fixed order that
 * Creator reads back exactly: three strings, then the overlays list, the icons list and the on
 * flag. Each list is preceded by a 0/1 presence flag and, when present, its size. Overlays are
 * encoded inline through their own writeToParcel, while icons go through Parcel's writeValue.
 * Writer and reader must change together, since any mismatch shifts every later field.
 */
package com.brimeria.marathon2014.maps.response_data.beans

import android.os.Parcel
import android.os.Parcelable

data class OverlayCategories(var id:String? = null
                             , var title:String? = null
                             ,var description:String? = null
                             ,var overlays:ArrayList<Overlays>? = null
                             ,var icons:ArrayList<Icons>? = null
                             ,var isOn:Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)

        if(overlays == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            // Example: two overlays are written as 1, 2, then the fields of both overlays.
            dest.writeInt(overlays?.size!!)
            for (overlay in overlays!!){
                overlay.writeToParcel(dest,flags)
            }
        }

        if(icons == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(icons?.size!!)
            for (icon in icons!!){
                dest.writeValue(icon)
            }
        }

        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isOn) 1 else 0)

    }

    class Creator : Parcelable.Creator<OverlayCategories> {
        override fun createFromParcel(source: Parcel): OverlayCategories {
            val id = source.readString()
            val title = source.readString()
            val description  = source.readString()
            // a leading 0 marks a null list
            var presence = source.readInt()

            var overlays : ArrayList<Overlays>?

            if(presence == 0)
                overlays = null
            else{
                val count = source.readInt()
                overlays = ArrayList<Overlays>(count)
                for (i in 0..count - 1){
                    overlays.add(Overlays.CREATOR.createFromParcel(source))
                }
            }

            presence = source.readInt()
            var icons : ArrayList<Icons>?

            if(presence == 0)
                icons = null
            else{
                val count = source.readInt()
                icons = ArrayList<Icons>(count)
                for (i in 0..count - 1)
                    // Each icon is read with readValue using this class's loader and cast to
                    // Icons, mirroring writeValue in writeToParcel.
                    icons.add(source.readValue(OverlayCategories::class.java.classLoader) as Icons)
            }

            val isOn = source.readInt() != 0
            return OverlayCategories(id,title,description,overlays,icons,isOn)
        }

        override fun newArray(size: Int): Array<OverlayCategories?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OverlayCategories> = Creator()
    }

}
