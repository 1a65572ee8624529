/*
 * Mutable list of search keys for a checkpoint request, empty by default.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint

class VRCheckPointInputLondon(
	var searchKey: ArrayList<String> = ArrayList<String>()
)
