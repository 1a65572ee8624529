/*
 * Builds MPAndroidChart Entry lists for the pace graph: a placeholder series when there is no
 * data, or points paired from pace strings and split distances.
 */
package com.brimeria.marathon2014.virtualrun.track.view.pace_graph

import android.util.Log
import com.github.mikephil.charting.data.Entry

object GraphUtil {
    /**
     * With splits, each one gets a flat point (index, 0). A null or empty list gives six points
     * instead: (0,0), (5,1) up to (25,5).
     */
    fun getEmptyXYCoordinates(splitValues: ArrayList<String>?): ArrayList<Entry> {
        val newList: ArrayList<Entry> = ArrayList()
        var distance: Int
        var speed: Float
        if (splitValues != null && splitValues.isNotEmpty()) {
            for (i in splitValues.indices) {
                newList.add(Entry(i.toFloat(), 0f))
            }
        } else {
            for (i in 0 until 6) {
                distance = i * 5
                speed = 1f * i
                newList.add(Entry(distance.toFloat(), speed))
            }
        }
        return newList
    }

    /**
     * A pace of "5:30" becomes 5.30, because the colon is replaced by a dot, not 5.5. "NaN" plots
     * as 0, and any other pace that is not numeric skips its point. The x value comes from the
     * split at the same index.
     */
    fun getXYCoordinatesVR(paceValue: ArrayList<String>, splitValues: List<String>): ArrayList<Entry> {
        val newList: ArrayList<Entry> = ArrayList()
        var speed: Float
        for (i in paceValue.indices) {
            speed = when {
                paceValue[i] != "NaN" -> paceValue[i]
                    .replace(":", ".")
                    .toFloatOrNull() ?: continue
                else -> {
                    0f
                }
            }
            // A split that is missing or not numeric drops only this point, as a pace string that
            // is not numeric does above.
            try {
                newList.add(Entry(splitValues[i].toFloat(), speed))
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: ${e.message}")
            }
        }
        return newList
    }
}
