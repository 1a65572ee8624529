/*
 * Holds one quick-link tile's drawable, label, menu id, module id and moduleNmSwedish value.
 * Equality compares values, so list operations such as remove match an entry by its content rather
 * than by instance.
 */
package com.brimeria.marathon2014.landing

class SelectedLandingOptions(
    var moduleDrawable: Int,
    var moduleNames: String,
    var modulefragid: Int,
    var moduleId: Int,
    var moduleNmSwedish: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelectedLandingOptions

        if (moduleDrawable != other.moduleDrawable) return false
        if (moduleNames != other.moduleNames) return false
        if (modulefragid != other.modulefragid) return false
        if (moduleId != other.moduleId) return false
        if (moduleNmSwedish != other.moduleNmSwedish) return false

        return true
    }

    /**
     * The hash skips modulefragid and moduleId but still agrees with equals, because objects that
     * are equal share every field and therefore share these three as well.
     */
    override fun hashCode(): Int {
        var result = moduleDrawable
        result = 31 * result + moduleNames.hashCode()
        result = 31 * result + moduleNmSwedish.hashCode()
        return result
    }
}
