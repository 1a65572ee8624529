/*
 * Holds a mutable list of search keys, empty by default.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint

import java.util.ArrayList

class VRCheckPointInput(
     var searchKey: ArrayList<String> = ArrayList<String>()
)
