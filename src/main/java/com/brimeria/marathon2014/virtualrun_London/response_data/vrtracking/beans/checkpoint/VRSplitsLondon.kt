/*
 * Wraps a list of split details, which defaults to empty rather than null.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint

data class VRSplitsLondon(var splits: List<VRSplitDetailsLondon> = arrayListOf())
