/*
 * Builds chart Entry lists for the pace graph: placeholder points when there is no data, and
 * (split, pace) points when there is.
 */
package com.brimeria.marathon2014.virtualrun_London.track.view.pace_graph

import android.util.Log
import com.github.mikephil.charting.data.Entry
import java.util.ArrayList

object GraphUtil_London {
    fun getEmptyXYCoordinates(splitValues: ArrayList<String>?): ArrayList<Entry> {
        val arrEntry = ArrayList<Entry>()

        // With no splits this gives six points, (0,0), (5,1) … (25,5). Otherwise it gives one
        // point per split, with x set to the index and y set to 0.
        if(splitValues==null || splitValues.size<=0){
            //empty chart structure [0,5,10,15 ....25]
            for (i in 0..5) {
                arrEntry.add(Entry(i * 5f, i.toFloat()))
            }
        }else{
            for (i in 0 until splitValues.size) {
                arrEntry.add(Entry(i.toFloat(), 0f))
            }
        }

        return arrEntry
    }

    fun getXYCoordinatesVR(paceValue: ArrayList<String>, splitValues:List<String>): ArrayList<Entry> {
        val arrEntry = ArrayList<Entry>()

        for (i in paceValue.indices) {
            var value=0f
            val pace = paceValue[i]!!
            // "5:30" becomes 5.30, read as a plain decimal. "NaN" is kept as a 0 pace, and any
            // other text that cannot be parsed skips the point.
            if (pace != "NaN") value = pace.replace(":", ".").toFloatOrNull() ?: continue

            // A missing or unparsable split value for this index is logged and its point is
            // dropped.
            try {
                arrEntry.add(Entry(splitValues[i].toFloat(), value))
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: " + e.message);
            }
        }
        return arrEntry
    }
}
