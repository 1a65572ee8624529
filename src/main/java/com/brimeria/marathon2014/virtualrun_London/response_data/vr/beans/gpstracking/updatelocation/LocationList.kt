package com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation

/**
 * Every override only delegates to ArrayList, so behaviour matches a plain list of
 * LocationListItem.
 */
class LocationList : ArrayList<LocationListItem>(){
    override fun contains(element: LocationListItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: LocationListItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: LocationListItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes by position, not by value, and throws IndexOutOfBoundsException outside 0 until
     * size. Its JVM name differs from removeAt's, which already compiles to remove(int).
     */
    @JvmName("removeAtPosition")
    fun remove(i: Int): LocationListItem {
        return super.removeAt(i)
    }

    /**
     * Uses data class equality, so the first item with equal lat and lon is removed.
     */
    override fun remove(element: LocationListItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): LocationListItem {
        return super.removeAt(index)
    }
}
