/*
 * Formats chart point labels with two decimals and leaves the point at x 0 unlabelled.
 */
package com.brimeria.marathon2014.virtualrun.track.view.pace_graph

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat

class VRTrackingValueFormatter : IValueFormatter {
    private val mFormat: DecimalFormat = DecimalFormat("####0.00")
    override fun getFormattedValue(
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler
    ): String {
        // An empty string draws no label on the starting point.
        if (entry.x == 0f) return ""
        // The pattern gives at least one integer digit and exactly two decimals: 5.3 gives "5.30"
        // and 0.5 gives "0.50".
        return mFormat.format(value.toDouble())
    }
}
