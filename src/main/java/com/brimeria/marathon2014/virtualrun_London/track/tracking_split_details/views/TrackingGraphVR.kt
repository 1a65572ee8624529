/*
 * Wraps a line chart and two text views in a compound view and draws a runner's pace against split
 * distance. After inflation the child views are looked up once, and updateGraphUI rebuilds the
 * chart's data and axis settings on each call. When the helper yields points, it draws a filled,
 * animated line whose x axis runs from zero to the last split value. Otherwise it draws a
 * transparent placeholder line labelled with the split strings and turns touch off. Both branches
 * configure the same chart, so each resets axis settings the other may have left behind.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.virtualrun_London.track.view.pace_graph.GraphUtil_London
import com.brimeria.marathon2014.virtualrun_London.track.view.pace_graph.VRTrackingValueFormatter_London

class TrackingGraphVR : LinearLayout {
    private lateinit var chart: LineChart
    private lateinit var dist: TextView
    private lateinit var pacee: TextView


    constructor(context: Context) : super(context) {
         init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
         init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
         init(context)
    }

    private fun init(context: Context) {
        val inflaterService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val layoutInflater = inflaterService as LayoutInflater
        // Inflates into this view with attachToRoot true before setupView, because the lookups
        // there search this view's children.
        layoutInflater.inflate(R.layout.vr_view_tracking_graph, this, true)
        setupView()
    }

    /**
     * Setup view
     */
    private fun setupView() {
        chart = findViewById(R.id.chart)
        dist = findViewById(R.id.dist)
        pacee = findViewById(R.id.pace)
    }

    /**
     * Update UI for graph
     * @param context Context
     * @param splitValues list for splits and values
     * @param paceValues list for pace and values
     * @param pace pace string
     */
    fun updateGraphUI(context: Context, splitValues: List<String>?, paceValues: ArrayList<String>?, pace: String?) {

        // Points are built only when both lists are present; a null list sends the call to the
        // placeholder branch.
        val xyCoordinates: ArrayList<Entry>? =
            if (paceValues != null && splitValues != null) GraphUtil_London.getXYCoordinatesVR(paceValues, splitValues) else null

        if (xyCoordinates != null && xyCoordinates.size > 0) {
            var lineDataSet = LineDataSet(xyCoordinates, "")
            lineDataSet.valueFormatter = VRTrackingValueFormatter_London()

            //setup UI for line
            lineDataSet.setDrawFilled(true)
            lineDataSet.fillDrawable = ContextCompat.getDrawable(context, R.drawable.tracking_graph_gradient_bg_vr)

            //setup UI for points
            lineDataSet.setDrawValues(false)
            lineDataSet.setDrawCircles(false)
            lineDataSet.setDrawHorizontalHighlightIndicator(false)
            lineDataSet.setDrawVerticalHighlightIndicator(false)

            // cosmetics graph
            lineDataSet.fillFormatter = MyCustomFormatter()
            lineDataSet.color = ContextCompat.getColor(context, R.color.color_virtual)
            lineDataSet.lineWidth = 0.5f
            lineDataSet.valueTextColor = R.color.common_vr
            lineDataSet.valueTextSize = 10f
            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Clears any index formatter that an earlier placeholder call installed, so the x
            // labels show numeric split values again.
            chart.xAxis.valueFormatter = null
            if (splitValues != null && splitValues.isNotEmpty() ) {
                chart.xAxis.resetAxisMaximum()
                chart.xAxis.resetAxisMinimum()
                // The last split string must parse as a float, or toFloat throws. A last split of
                // 0 becomes 0.01 so the axis still has a non-zero span, while a last split of 21.1
                // becomes the maximum directly.
                chart.xAxis.axisMaximum =  if (splitValues[splitValues.size-1].toFloat() == 0.0f) {
                    0.01f
                } else {
                    splitValues[splitValues.size-1].toFloat()
                }
                chart.xAxis.axisMinimum = 0f
                // At most five x labels: 3 splits give 3 labels, and 8 splits give 5.
                chart.xAxis.labelCount = if (splitValues.size<=5) {
                    splitValues.size
                } else 5
            }

            //disable right side labels
            chart.axisRight.isEnabled = false
            chart.axisLeft.apply {
                isGranularityEnabled = false
                setDrawLabels(true)
                // Inverted so that smaller pace values are drawn higher on the chart.
                isInverted = true
                setDrawGridLines(false)
                resetAxisMinimum()
            }

            var lineData = LineData(lineDataSet)
            chart.data = lineData
            // The visible range equals the axis maximum, so the whole span from 0 fits on screen,
            // and moving to the maximum keeps the right end in view.
            chart.setVisibleXRangeMaximum(if (chart.xAxis.axisMaximum == 0.01f) {
                0.01f
            } else chart.xAxis.axisMaximum)
            chart.moveViewToX(chart.xAxis.axisMaximum)
            chart.setPinchZoom(false)
            chart.setTouchEnabled(true)
            chart.setScaleEnabled(false)
            chart.legend.isEnabled = false
            chart.description.isEnabled = false
            chart.animateX(500)
            chart.invalidate()
        } else {
            //draw empty line
            var xyCoordinates = GraphUtil_London.getEmptyXYCoordinates(splitValues as ArrayList<String>?)
            var lineDataSet = LineDataSet(xyCoordinates, "")

            //setup UI for points
            lineDataSet.setDrawValues(false)
            lineDataSet.setDrawCircles(false)
            lineDataSet.setDrawHorizontalHighlightIndicator(false)
            lineDataSet.setDrawVerticalHighlightIndicator(false)

            // cosmetics graph
            lineDataSet.fillFormatter = MyCustomFormatter()
            lineDataSet.color = Color.TRANSPARENT
            lineDataSet.lineWidth = 1f
            lineDataSet.valueTextColor = R.color.common_vr
            lineDataSet.valueTextSize = 10f
            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            if (splitValues != null && splitValues.isNotEmpty() ) {
                // Labels come from the split strings by index, so the axis spans 0 to size-1: four
                // splits give a maximum of 3 and labels at indexes 0 to 3.
                chart.xAxis.valueFormatter = IndexAxisValueFormatter(splitValues)
                chart.xAxis.labelCount = splitValues.size-1 //set label count
                chart.xAxis.axisMaximum = (splitValues.size-1).toFloat()
            }

            //disable right side labels
            chart.axisRight.isEnabled = false
            chart.axisLeft.apply {
                // Whole-number steps from a fixed minimum of 0 for the placeholder chart.
                granularity = 1f
                isGranularityEnabled = true
                setDrawLabels(true)
                isInverted = true
                setDrawGridLines(false)
                axisMinimum = 0f
            }

            var lineData = LineData(lineDataSet)
            chart.data = lineData
            chart.setPinchZoom(false)
            // Touch is off here but on in the data branch, so highlighting works only when there
            // are real points.
            chart.setTouchEnabled(false)
            chart.legend.isEnabled = false
            chart.setNoDataText("No Pace Data Available")
            chart.description.isEnabled = false
            chart.invalidate()
        }
    }

    /**
     * Puts the far edge of the fill two units above the data set's largest y value; for example, 8
     * gives 10. With the inverted left axis, that edge lies past the largest value, so the fill
     * runs from the line toward the bottom of the chart.
     */
    private inner class MyCustomFormatter : IFillFormatter {
        override fun getFillLinePosition(dataSet: ILineDataSet, dataProvider: LineDataProvider): Float {
            return dataSet.yMax+2
        }
    }
}
