/*
 * Holds search keys as a Parcelable; the list starts empty rather than null.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vr.beans.checkpoint

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VRCheckPointInput (var searchKey : ArrayList<String> = ArrayList()): Parcelable
