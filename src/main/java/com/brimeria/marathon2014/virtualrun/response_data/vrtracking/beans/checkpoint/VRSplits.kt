/*
 * Wraps a list of split details, empty when none is given.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint

import java.util.ArrayList

data class VRSplits(var splits: List<VRSplitDetails> = ArrayList())
