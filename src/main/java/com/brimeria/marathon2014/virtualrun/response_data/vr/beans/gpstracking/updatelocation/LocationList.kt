/*
 * A typed ArrayList of LocationListItem, usable wherever a mutable list is expected.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.updatelocation

class LocationList : ArrayList<LocationListItem>()
