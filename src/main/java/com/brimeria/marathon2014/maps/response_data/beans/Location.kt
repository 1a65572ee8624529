package com.brimeria.marathon2014.maps.response_data.beans

/**
 * Position of a hotspot overlay.
 */
data class Location(var lat: Double = 0.0, var lng: Double = 0.0)
