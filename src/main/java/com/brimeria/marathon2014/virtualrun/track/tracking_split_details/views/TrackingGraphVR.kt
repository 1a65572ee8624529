/*
 * A compound view that inflates a layout containing an MPAndroidChart LineChart and draws a
 * pace-against-split line graph. updateGraphUI picks one of two modes. When
 * GraphUtil.getXYCoordinatesVR returns points, it draws a filled line with a numeric x-axis from 0
 * to the last split value. Otherwise it draws an invisible placeholder line whose x-axis is
 * labelled with the split strings and whose touch is disabled. Both modes invert the y-axis and
 * use MyCustomFormatter to choose where the fill ends.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_split_details.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.virtualrun.track.view.pace_graph.GraphUtil
import com.brimeria.marathon2014.virtualrun.track.view.pace_graph.VRTrackingValueFormatter

class TrackingGraphVR : LinearLayout {

    /**
     * These are assigned in setupView, which every constructor reaches through init, so they are
     * set before any public call.
     */
    private lateinit var chart: LineChart
    private lateinit var dist: TextView
    private lateinit var pacee: TextView



    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated views become children of this LinearLayout,
        // so findViewById in setupView can find them.
        inflater.inflate(R.layout.vr_view_tracking_graph, this, true)
        setupView()
    }

    private fun setupView() {

        chart = findViewById(R.id.chart)
        dist = findViewById(R.id.dist)
        pacee = findViewById(R.id.pace)
    }


    /**
     * Can be called repeatedly on the same chart; each call replaces the chart's data and
     * reconfigures both axes for the chosen mode.
     */
    fun updateGraphUI(
        context: Context,
        splitValues: List<String>?,
        paceValues: ArrayList<String>?,
        pace: String?
    ) {


        var xyCoordinates: ArrayList<Entry>? = null
        // Real coordinates need both lists; if either is null, the placeholder branch runs.
        if (paceValues != null && splitValues != null) {
            xyCoordinates = GraphUtil.getXYCoordinatesVR(paceValues, splitValues)
        }
        if (xyCoordinates != null && xyCoordinates.size > 0) {
            var set1 = LineDataSet(xyCoordinates, "")
            set1.setValueFormatter(VRTrackingValueFormatter())
            set1.setDrawFilled(true)
            set1.fillDrawable = ContextCompat.getDrawable(context, R.drawable.tracking_graph_gradient_bg_vr)
            set1.setDrawValues(false)
            set1.setDrawCircles(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setDrawVerticalHighlightIndicator(false)
            set1.setFillFormatter(MyCustomFormatter())
            set1.setColor(ContextCompat.getColor(context, R.color.color_virtual))
            set1.setLineWidth(0.5f)
            set1?.setValueTextColor(R.color.common_vr)
            set1.valueTextSize = 10f


            var xAxis: com.github.mikephil.charting.components.XAxis = chart.getXAxis()
            xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)
            // Clears any IndexAxisValueFormatter left by an earlier placeholder draw, so the axis
            // goes back to plain numeric labels.
            xAxis.setValueFormatter(null)

            if (splitValues != null && splitValues.isNotEmpty()) {
                // The bounds are reset before explicit ones are applied, so limits from a previous
                // call do not carry over.
                xAxis.resetAxisMaximum()
                xAxis.resetAxisMinimum()
                // A last split of zero would give an empty axis range
                var maxValue = 0.01f
                // The last split is the axis end: splits "5","10","21.1" give 21.1, while a last
                // split of "0" gives 0.01. A non-numeric last split throws NumberFormatException
                // here.
                maxValue = if (splitValues.get(splitValues.size-1).toFloat() == 0f) {
                    0.01f
                } else {
                    splitValues.get(splitValues.size - 1).toFloat()
                }
                xAxis.axisMaximum = maxValue
                xAxis.axisMinimum = 0f
                // Labels are capped at five: 3 splits give 3 labels and 8 splits give 5.
                xAxis.labelCount = if (splitValues.size <= 5) splitValues.size else 5

            }

            chart.getAxisRight().setEnabled(false)

            val yAxis = chart.axisLeft
            yAxis.granularityEnabled = false
            yAxis.setInverted(true)
            yAxis.setDrawLabels(true)
            yAxis.setDrawGridLines(false)
            yAxis.resetAxisMinimum()


            var data = LineData(set1)
            chart.data = data
            // The visible range is the whole axis and the view then moves to its end, so the full
            // graph is shown at once.
            chart.setVisibleXRangeMaximum(if (xAxis.axisMaximum.equals(0.01f)) 0.01f else xAxis.axisMaximum);
            chart.moveViewToX(xAxis.axisMaximum);
            chart.setPinchZoom(false)
            chart.setTouchEnabled(true)
            chart.setScaleEnabled(false)
            chart.legend.setEnabled(false)
            chart.getDescription().setEnabled(false)
            // Animates the line drawing along x over 500 ms; invalidate then requests the redraw.
            chart.animateX(500)
            chart.invalidate()


        } else {
            // This branch runs when either list is null or no coordinates came back, and it draws
            // a transparent line only to lay out the axes.
            var xyCoordinates = GraphUtil.getEmptyXYCoordinates(splitValues as ArrayList<String>?)
            var set1 = LineDataSet(xyCoordinates, "")
            set1.setDrawValues(false)
            set1.setDrawCircles(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setDrawVerticalHighlightIndicator(false)
            set1.setFillFormatter(MyCustomFormatter())
            set1.setColor(Color.TRANSPARENT)
            set1.setLineWidth(1f)
            set1?.setValueTextColor(R.color.common_vr)
            set1.valueTextSize = 10f


            var xAxis: com.github.mikephil.charting.components.XAxis = chart.getXAxis()
            xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)

            if (splitValues != null && splitValues.isNotEmpty()) {
                // IndexAxisValueFormatter labels x index i with splitValues[i]: 4 splits span x 0
                // to 3 with 3 label steps.
                xAxis.setValueFormatter(IndexAxisValueFormatter(splitValues))
                xAxis.labelCount = splitValues.size -1
                xAxis.axisMaximum =    splitValues.size.toFloat() -1
            }

            chart.getAxisRight().setEnabled(false)

            val yAxis = chart.axisLeft
            // A granularity of 1 and a minimum of 0 keep the placeholder's y labels on whole steps
            // starting at zero.
            yAxis.granularity = 1f
            yAxis.granularityEnabled = true
            yAxis.setInverted(true)
            yAxis.setDrawLabels(true)
            yAxis.setDrawGridLines(false)
            yAxis.axisMinimum = 0f


            var data = LineData(set1)
            chart.data = data
            chart.setPinchZoom(false)
            // With touch off, the placeholder line cannot be highlighted or dragged.
            chart.setTouchEnabled(false)
            chart.legend.setEnabled(false)
            chart.setNoDataText("No Pace Data Available");
            chart.getDescription().setEnabled(false)
            chart.invalidate()


        }


    }

    private inner class MyCustomFormatter : IFillFormatter {
        override fun getFillLinePosition(
            dataSet: ILineDataSet,
            dataProvider: LineDataProvider
        ): Float {
            // The fill reaches two units past the largest y value, which on the inverted y-axis
            // lies beneath the lowest drawn point, so the gradient covers the whole area under the
            // line.
            return dataSet.getYMax() + 2
        }
    }

}
