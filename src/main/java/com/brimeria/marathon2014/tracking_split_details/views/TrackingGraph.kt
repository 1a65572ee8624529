/*
 * Draws pace-over-distance line charts for a runner inside a custom LinearLayout that inflates a
 * chart and a distance label. Callers pass data through updateGraphUI, which reads a stored
 * compare flag. When the flag is set, newMultiLineGraph rebuilds the chart from two JSON runner
 * lists kept in shared preferences and plots the tracked runner against a "You" line. Otherwise
 * one pace line is drawn, or an invisible placeholder line when no paces exist. The same LineChart
 * instance is reused on every call, so axis minimums, granularity and limit lines are reset
 * explicitly each time. Paces arrive as "m:ss" text and become floats by swapping the colon for a
 * dot.
 */
package com.brimeria.marathon2014.tracking_split_details.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.isDarkThemeOn
import com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.pace_graph.GraphUtil
import com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.pace_graph.TrackingValueFormatter
import java.lang.Float.parseFloat

/**
 * Compound view that holds the chart and its distance caption. The inflated layout must provide
 * R.id.chart and R.id.tv_label_distance, because setupView looks both up during construction.
 */
class TrackingGraph : LinearLayout {

    /**
     * Both lateinit fields are assigned in setupView, which every constructor reaches through
     * init, so they are ready before any public method runs.
     */
    private lateinit var chart: LineChart
    private lateinit var tvLabelDistance :TextView


    /**
     * Each of the standard View constructors ends in init, so the view works the same whether it
     * is built in code or inflated from XML.
     */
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

        // The inflater is obtained from the constructor's context, so the view's resources follow
        // that context's theme.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the layout's children become children of this
        // LinearLayout. That must happen before setupView, because its findViewById calls search
        // those children.
        inflater.inflate(R.layout.view_tracking_graph, this, true)
        setupView()

    }


    private fun setupView() {
        chart = findViewById(R.id.chart)
        tvLabelDistance = findViewById(R.id.tv_label_distance)
        // Only the exact unit string "mi" selects the mile caption. Any other value, including an
        // unexpected one, falls back to the default distance caption.
        if(Util.getDistanceUnit(context) == "mi")
            tvLabelDistance.text= context.getString(R.string.tracking_graph_distance_mile)
        else
            tvLabelDistance.text= context.getString(R.string.tracking_distance_graph_text)
    }

    /**
     * Builds the two-line comparison chart. The tracked runner's paces come from the
     * TRACKED_RUNNERS_CHECKPOINT list, matched by bibNumber. The x positions and the "You" paces
     * both come from the first entry of the _VR list. When no tracked paces are found, it shows a
     * short "empty" toast and leaves the chart as it was.
     */
    private fun newMultiLineGraph(runnerInfo: RunnerInfo?) {
        // value2 collects the "You" series and value1 collects the tracked runner's series. Both
        // series use the same x positions taken from the split list.
        val value2 = ArrayList<Entry>()
        val value1 = ArrayList<Entry>()
        var textValue:String?=""

        // Starts empty and is replaced only when a matching runner is found. Its emptiness later
        // decides between drawing and showing the toast.
        var xAxisList: ArrayList<String> = ArrayList()


        Log.i("TrackingGraph", "pacevalue Xaxes${xAxisList}")
        // The stored value is a JSON array of RunnerInfo. A null result skips the lookup, so
        // xAxisList stays empty and the method ends at the toast.
        val trackedRunnerCheckpointDetailedBean =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                context,
                GlobalCodes.TRACKED_RUNNERS_CHECKPOINT
            )
        if (trackedRunnerCheckpointDetailedBean != null) {
            val draftListFil = Gson().fromJson(
                trackedRunnerCheckpointDetailedBean,
                object : TypeToken<ArrayList<RunnerInfo?>?>() {}.type
            ) as ArrayList<RunnerInfo>
            if (draftListFil.isNotEmpty()) {
                Log.i("TrackingSplitList", "MainFavList :BibNumber" + runnerInfo?.bibNumber)
                val favRunnerListDetailed = ArrayList<RunnerInfo>()
                // Scans the whole stored list for the caller's bib number. When several entries
                // match, only the first one is used below.
                for (j in draftListFil) {

                    if (j.bibNumber == runnerInfo?.bibNumber)
                        favRunnerListDetailed.add(j)

                }
                // The first matching runner's pace strings become the tracked runner's y values,
                // and that runner's name becomes the legend label.
                xAxisList = favRunnerListDetailed[0].paceValues as ArrayList<String>
                textValue = "${favRunnerListDetailed[0].name}"

            }
        }

        // Read before the size check but parsed only when tracked paces exist. A null value here
        // means no chart update and no toast.
        val trackedRunnerCheckpointDetailedBeanVr =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                context,
                GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR
            )

        if (xAxisList.isNotEmpty()) {
            if (trackedRunnerCheckpointDetailedBeanVr != null) {
                val draftListFil = Gson().fromJson(
                    trackedRunnerCheckpointDetailedBeanVr,
                    object : TypeToken<ArrayList<RunnerInfo>>() {}.type
                ) as ArrayList<RunnerInfo>
                if (draftListFil.isNotEmpty()) {
                    // Only the first stored _VR entry is used. Its splitValues give the x
                    // positions and its paceValues give the "You" line.
                    var splitList = draftListFil[0].splitValues
                    var paceList = draftListFil[0].paceValues
                    Log.i("Tracking Graph", "From splits Me ---${splitList}")
                    Log.i("Tracking Graph", "From paces Me ---${paceList}")
                    // Shared index into xAxisList and paceList. It advances once per split, so the
                    // pace at position n is paired with split n.
                    var counterGraph = 0
                    if (splitList != null) {
                        // paceList, when present, must hold at least as many items as splitList.
                        // A shorter xAxisList ends the tracked runner's line early.
                        for (i in splitList) {
                            Log.i("Tracking Graph", "From splits Follow **1${xAxisList}")
                            // Each split string is parsed as the x value. For example, "5.0" plots
                            // at x = 5.0, so the spacing follows the split values rather than list
                            // positions.
                            var xValue = i
                            if (counterGraph < xAxisList.size) {
                                // Paces are "m:ss"; plotted as m.ss
                                var yKey = xAxisList[counterGraph].replace(
                                    ":",
                                    "."
                                )
                                // For example, "5:30" becomes "5.30" and then 5.3, while "5:03"
                                // becomes 5.03. The gap between 5:59 (5.59) and 6:00 (6.0) is
                                // therefore smaller than the gap between 5:00 and 5:30.
                                var yValue = parseFloat(yKey)
                                value1.add(Entry(parseFloat(xValue), yValue))
                                Log.i("Tracking Graph", "From splits Follow **${value1}")
                            }

                            if (paceList != null) {

                                // The "You" pace at the same index gets the same colon-to-dot
                                // conversion, so both lines share one y scale.
                                var yValue1 = paceList[counterGraph].replace(":", ".").toFloat()

                                value2.add(
                                    Entry(
                                        parseFloat(xValue),
                                        yValue1
                                    )
                                )
                                Log.i("Tracking Graph", "From splits Me **${value2}")

                            }

                            counterGraph++

                        }

                    }

                    val dataSets: MutableList<ILineDataSet> = mutableListOf()

                    // The legend shows the tracked runner's name for this series. The second
                    // series is labelled "You" and uses the virtual-run colour.
                    val dataSet1 = LineDataSet(value1, "$textValue")
                    dataSet1.setDrawCircles(false)

                    dataSet1.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_secondary
                        )
                    )
                    dataSet1.formSize = 13f
                    val dataSet2 = LineDataSet(value2, "You")
                    dataSet2.setDrawCircles(false)
                    dataSet2.getValueTextColor(R.color.common_vr)
                    dataSet2.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_virtual
                        )
                    )
                    dataSet2.formSize = 13f
                    dataSets.add(dataSet1)
                    dataSets.add(dataSet2)

                    // The tracked runner's series is added first and the "You" series second; both
                    // sit in one LineData given to the chart.
                    val lineData = LineData(dataSets)


                    val xAxis = chart.xAxis

                    xAxis.position = XAxis.XAxisPosition.BOTTOM

                    // Assigning data replaces the series from any earlier call. The axis settings
                    // below, though, build on the chart's existing state.
                    chart.data = lineData

                    (chart.data as LineData).setValueTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.common_vr
                        )
                    )
                    chart.axisLeft.setDrawGridLines(false)

                    val textColor = xAxis.textColor
                    chart.axisRight.setDrawGridLines(false)

                    chart.xAxis.setDrawGridLines(false)

                    chart.description.isEnabled = false
                    (chart.data as LineData).isHighlightEnabled = false

                    chart.axisLeft.setDrawTopYLabelEntry(false)
                    chart.axisRight.setDrawTopYLabelEntry(false)
                    chart.axisRight.isEnabled = false
                    chart.invalidate()
                    chart.axisLeft.textColor =
                        ContextCompat.getColor(context, R.color.tracking_graph_color)
                    chart.xAxis.textColor =
                        ContextCompat.getColor(context, R.color.tracking_graph_color)
                    chart.axisRight.isEnabled = false
                    val yAxis1 = chart.axisLeft
                    // disable the granularity
                    yAxis1.isGranularityEnabled = false

                    yAxis1.setDrawLabels(true)
                    // With the axis inverted, lower pace values are drawn nearer the top of the
                    // chart.
                    yAxis1.isInverted = true
                    yAxis1.setDrawGridLines(false)
                    // Clears a fixed minimum that the placeholder path may have set on this reused
                    // axis, so the comparison lines scale to their own data.
                    yAxis1.resetAxisMinimum() // Reset the minimum value of the Y-axis
                    // Removes any average-pace line left from an earlier single-runner draw.
                    yAxis1.removeAllLimitLines()

                    if (runnerInfo != null) {
                        // When isVirtualRun is null, this block is skipped and the x labels and
                        // caption keep their previous visibility.
                        runnerInfo.isVirtualRun?.let {
                            // For virtual runs, the x-axis labels and the distance caption are
                            // hidden together.
                            xAxis.setDrawLabels(!it)
                            if(it){tvLabelDistance.visibility = View.GONE}
                            else{tvLabelDistance.visibility = View.VISIBLE}
                        }
                    }
                    // Every branch below sets the legend to tracking_text_color, so the result
                    // does not depend on the night mode.
                    val mode = context.isDarkThemeOn()
                    if (mode == Configuration.UI_MODE_NIGHT_NO) {
                        chart.legend.textColor =
                            ContextCompat.getColor(
                                context,
                                R.color.tracking_text_color
                            )
                    } else if(mode == Configuration.UI_MODE_NIGHT_YES){
                        chart.legend.textColor =
                            ContextCompat.getColor(
                                context,
                                R.color.tracking_text_color
                            )
                    } else {
                        chart.legend.textColor =
                            ContextCompat.getColor(
                                context,
                                R.color.tracking_text_color
                            )
                    }
                }
            }
        } else {
            // Reached only when no tracked pace list was found; the chart itself is not modified.
            Toast.makeText(context, "empty", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Public entry point. When the tracking_compare_flag preference is set, it delegates to
     * newMultiLineGraph and ignores splitValues and paceValues. Otherwise it draws one line from
     * paceValues, labelled by splitValues or by a fixed list chosen by distance unit.
     */
    fun updateGraphUI(
        context: Context,
        runnerInfo: RunnerInfo,
        splitValues: ArrayList<String>?,
        paceValues: ArrayList<String>?
    ) {
        // Any exception thrown while parsing or building the chart is caught and logged. Chart
        // changes made before the throw stay in place.
        try {
            Log.i("TrackingGraph","splitValues$splitValues")
            Log.i("TrackingGraph","paceValues$paceValues")

            // The comparison mode is chosen from a stored boolean, not from the arguments.
            if(SharedPreferenceManager.getSavedBooleanDataFromPref(context,"tracking_compare_flag")){
                Log.i("Trackinggraph","UpdateUI IF")
                newMultiLineGraph(runnerInfo)
            }else{
                // Stays null when paceValues is null. Both null and an empty result lead to the
                // placeholder chart.
                val lineEntryList =
                    paceValues?.let { GraphUtil.getXYCoordinates(it) }

                if (lineEntryList.isNullOrEmpty()) {
                    Log.i("Tracking", "in else" + lineEntryList?.size)
                    // The placeholder entries are built from splitValues, which may be null here,
                    // so the axis can still be laid out when no paces exist.
                    val emptyEntries = GraphUtil.getEmptyXYCoordinates(splitValues)
                    val lineEntry = LineDataSet(emptyEntries, "")
                    lineEntry.setDrawValues(false)
                    lineEntry.setDrawCircles(false)
                    lineEntry.setDrawHorizontalHighlightIndicator(false)
                    lineEntry.setDrawVerticalHighlightIndicator(false)
                    lineEntry.fillFormatter = MyCustomFormatter()
                    // Colour int 0 is fully transparent, so the placeholder line is invisible
                    // while the axes still render.
                    lineEntry.setColor(0)
                    lineEntry.lineWidth = 1f
                    lineEntry.valueTextColor = R.color.black
                    lineEntry.valueTextSize = 10f

                    val xAxis1 = chart.xAxis
                    xAxis1.position = XAxis.XAxisPosition.BOTTOM
                    // Caller splits label the x axis by index. For example, five labels give
                    // labelCount 4 and axisMaximum 4f, so x = 0..4 maps to each label.
                    if (splitValues?.isEmpty() == false && splitValues != null) {
                        xAxis1.valueFormatter = IndexAxisValueFormatter(splitValues)
                        xAxis1.labelCount = (splitValues.size - 1)
                        xAxis1.axisMaximum = (splitValues.size - 1).toFloat()

                    }else {
                        // Without caller splits, a fixed label list is used for the unit. The "mi"
                        // branch and the other branch each hold twelve labels, so the axis maximum
                        // is 11.
                        if (Util.getDistanceUnit(context) == "mi") {
                            val  marathon_split_distances = ArrayList<String>()
                            marathon_split_distances.add("0.0")
                            marathon_split_distances.add("3.1")
                            marathon_split_distances.add("6.2")
                            marathon_split_distances.add("9.3")
                            marathon_split_distances.add("12.4")
                            marathon_split_distances.add("13.1")
                            marathon_split_distances.add("15.5")
                            marathon_split_distances.add("18.6")
                            marathon_split_distances.add("20.0")
                            marathon_split_distances.add("21.7")
                            marathon_split_distances.add("24.9")
                            marathon_split_distances.add("26.2")

                            val xAxisLabels: ArrayList<String> = marathon_split_distances
                            xAxis1.valueFormatter = IndexAxisValueFormatter(xAxisLabels)
                            xAxis1.labelCount = marathon_split_distances.size - 1
                            xAxis1.axisMaximum =
                                (marathon_split_distances.size - 1).toFloat()
                        }
                        else {
                            val  marathon_split_distances = ArrayList<String>()
                            marathon_split_distances.add("0.0")
                            marathon_split_distances.add("5.0")
                            marathon_split_distances.add("10.0")
                            marathon_split_distances.add("15.0")
                            marathon_split_distances.add("20.0")
                            marathon_split_distances.add("21.1")
                            marathon_split_distances.add("25.5")
                            marathon_split_distances.add("30.0")
                            marathon_split_distances.add("32.0")
                            marathon_split_distances.add("35.0")
                            marathon_split_distances.add("40.0")
                            marathon_split_distances.add("42.2")

                            val xAxisLabels: ArrayList<String> = marathon_split_distances
                            xAxis1.valueFormatter = IndexAxisValueFormatter(xAxisLabels)
                            xAxis1.labelCount = marathon_split_distances.size - 1
                            xAxis1.axisMaximum =
                                (marathon_split_distances.size - 1).toFloat()
                        }
                    }

                    // Same rule as the comparison chart: a virtual run hides the x labels and the
                    // caption, and a null flag leaves both as they were.
                    runnerInfo.isVirtualRun?.let {
                        xAxis1.setDrawLabels(!it)
                        if(it){tvLabelDistance.visibility = View.GONE}
                        else{tvLabelDistance.visibility = View.VISIBLE}
                    }
                    val leftAxis1 = chart.axisRight
                    leftAxis1.isEnabled = false

                    val yAxis1 = chart.axisLeft
                    // Whole-number steps are enabled only for the placeholder. The pace path below
                    // turns granularity off again on the shared axis.
                    yAxis1.granularity = 1f
                    yAxis1.isGranularityEnabled = true

                    yAxis1.setDrawLabels(true)
                    yAxis1.isInverted = true
                    yAxis1.setDrawGridLines(false)
                    // Pins the empty chart's inverted axis to start at 0. The other paths call
                    // resetAxisMinimum to undo this.
                    yAxis1.axisMinimum = 0f // Set the minimum value of the Y-axis to 0
                    // Clears the average line from a previous pace draw, since the placeholder has
                    // no average to show.
                    yAxis1.removeAllLimitLines()

                    val lineData1 = LineData(lineEntry)

                    // Add the LineData object to the chart
                    chart.data = lineData1

                    chart.setPinchZoom(false);
                    chart.setTouchEnabled(false);
                    chart.legend.isEnabled = false
                    // Text the chart shows only when it holds no data at all. Here a data set is
                    // assigned, even if it is invisible.
                    chart.setNoDataText("No Pace Data Available");
                    chart.axisLeft.textColor =
                        ContextCompat.getColor(context, R.color.tracking_graph_color)
                    chart.xAxis.textColor =
                        ContextCompat.getColor(context, R.color.tracking_graph_color)
                    chart.description.isEnabled = false
                    chart.invalidate()

                } else {
                    Log.i("Tracking", "in IF" + lineEntryList?.size)

                    // Real pace path: one filled line whose gradient, colour and average line
                    // depend on whether the run is virtual.
                    val lineEntry = LineDataSet(lineEntryList, "")
                    lineEntry.setValueFormatter(TrackingValueFormatter())

                    // The fill only appears because setDrawFilled is true here. MyCustomFormatter
                    // sets how far the fill reaches.
                    lineEntry.setDrawFilled(true)
                    lineEntry.setFillDrawable(
                        if (runnerInfo!!.isVirtualRun == true) {
                            ContextCompat.getDrawable(context, R.drawable.tracking_graph_gradient_bg_vr)
                        } else {
                            ContextCompat.getDrawable(context, R.drawable.tracking_graph_gradient_bg)
                        }
                    )
                    lineEntry.setDrawValues(false)
                    lineEntry.setDrawCircles(false)
                    lineEntry.setDrawHorizontalHighlightIndicator(false)
                    lineEntry.setDrawVerticalHighlightIndicator(false)
                    lineEntry.fillFormatter = MyCustomFormatter()


                    // The line colour follows the same rule as the fill: color_virtual only for an
                    // explicit true.
                    if(runnerInfo!!.isVirtualRun == true){
                        lineEntry.color = ContextCompat.getColor(context, R.color.color_virtual)
                    }else{
                        lineEntry.color =
                            ContextCompat.getColor(context, R.color.tracking_graph_upper)
                    }

                    lineEntry.lineWidth = 1f
                    lineEntry.valueTextColor = R.color.black
                    lineEntry.valueTextSize = 10f

                    val xAxis1 = chart.xAxis
                    xAxis1.position = XAxis.XAxisPosition.BOTTOM
                    // The x labels follow the same index-based rule as the placeholder path, with
                    // the same twelve-label fallback for each unit.
                    if (splitValues?.isEmpty() == false && splitValues != null) {
                        xAxis1.valueFormatter = IndexAxisValueFormatter(splitValues)
                        xAxis1.labelCount = (splitValues.size - 1)
                        xAxis1.axisMaximum = (splitValues.size - 1).toFloat()

                    }else{
                        if (Util.getDistanceUnit(context) == "mi") {
                            val  marathon_split_distances = ArrayList<String>()
                            marathon_split_distances.add("0.0")
                            marathon_split_distances.add("3.1")
                            marathon_split_distances.add("6.2")
                            marathon_split_distances.add("9.3")
                            marathon_split_distances.add("12.4")
                            marathon_split_distances.add("13.1")
                            marathon_split_distances.add("15.5")
                            marathon_split_distances.add("18.6")
                            marathon_split_distances.add("20.0")
                            marathon_split_distances.add("21.7")
                            marathon_split_distances.add("24.9")
                            marathon_split_distances.add("26.2")

                            val xAxisLabels: ArrayList<String> = marathon_split_distances
                            xAxis1.valueFormatter = IndexAxisValueFormatter(xAxisLabels)
                            xAxis1.labelCount = marathon_split_distances.size - 1
                            xAxis1.axisMaximum =
                                (marathon_split_distances.size - 1).toFloat()
                        }
                        else {
                            val  marathon_split_distances = ArrayList<String>()
                            marathon_split_distances.add("0.0")
                            marathon_split_distances.add("5.0")
                            marathon_split_distances.add("10.0")
                            marathon_split_distances.add("15.0")
                            marathon_split_distances.add("20.0")
                            marathon_split_distances.add("21.1")
                            marathon_split_distances.add("25.5")
                            marathon_split_distances.add("30.0")
                            marathon_split_distances.add("32.0")
                            marathon_split_distances.add("35.0")
                            marathon_split_distances.add("40.0")
                            marathon_split_distances.add("42.2")

                            val xAxisLabels: ArrayList<String> = marathon_split_distances
                            xAxis1.valueFormatter = IndexAxisValueFormatter(xAxisLabels)
                            xAxis1.labelCount = marathon_split_distances.size - 1
                            xAxis1.axisMaximum =
                                (marathon_split_distances.size - 1).toFloat()
                        }
                    }

                    runnerInfo.isVirtualRun?.let {
                        xAxis1.setDrawLabels(!it)
                        if(it){tvLabelDistance.visibility = View.GONE}
                        else{tvLabelDistance.visibility = View.VISIBLE}

                    }
                    val leftAxis1 = chart.axisRight
                    leftAxis1.isEnabled = false

                    val yAxis1 = chart.axisLeft
                    // disable the granularity
                    yAxis1.isGranularityEnabled = false

                    yAxis1.setDrawLabels(true)
                    yAxis1.isInverted = true
                    yAxis1.setDrawGridLines(false)
                    // Undoes the 0f minimum the placeholder path may have pinned, so the axis fits
                    // the pace range again.
                    yAxis1.resetAxisMinimum() // Reset the minimum value of the Y-axis

                    val lineData1 = LineData(lineEntry)

                    // Add the LineData object to the chart
                    chart.data = lineData1

                    chart.setPinchZoom(false);
                    chart.setTouchEnabled(false);
                    chart.legend.isEnabled = false
                    chart.description.isEnabled = false
                    (chart.data as LineData).isHighlightEnabled = false
                    //Average KM Pace
                    val avgKMPace = runnerInfo.avgKMPace
                    // The average pace goes through the same colon-to-dot conversion as the
                    // plotted paces, e.g. "4:45" becomes 4.45. A null average skips the line. Text
                    // that still fails to parse throws and is caught below.
                    val avg_pace = avgKMPace?.replace(":", ".")?.toFloat()
                    Log.i("Tracking graph","Limitline avg$avg_pace")
                    // Cleared before adding so repeated calls never stack several average lines.
                    chart.axisLeft.removeAllLimitLines()
                    if (runnerInfo!!.isVirtualRun == true) {
                        // The same "Avg\nPace" label is used in both branches; only the line
                        // colour differs, color_virtual for virtual runs and colorPrimary
                        // otherwise.
                        val averageLine = avg_pace?.let { LimitLine(it, "Avg\nPace") }
                        averageLine?.textColor =
                            ContextCompat.getColor(context, R.color.common_vr)
                        averageLine?.lineColor =
                            ContextCompat.getColor(context, R.color.color_virtual)
                        averageLine?.lineWidth = 2f
                        averageLine?.let { chart.axisLeft.addLimitLine(it) }
                        // The axis keeps this same LimitLine object, so setting the text size
                        // after adding it still applies when the chart draws.
                        averageLine?.textSize = 10f
                        chart.axisRight.setDrawGridLines(false)
                        chart.axisLeft.setDrawGridLines(false)
                        chart.xAxis.setDrawGridLines(false)
                    } else {
                        val averageLine = avg_pace?.let { LimitLine(it, "Avg\nPace") }
                        averageLine?.lineColor =
                            ContextCompat.getColor(context, R.color.colorPrimary)
                        averageLine?.textColor =
                            ContextCompat.getColor(context, R.color.common_vr)
                        averageLine?.lineWidth = 2f
                        averageLine?.let { chart.axisLeft.addLimitLine(it) }
                        averageLine?.textSize = 10f
                        chart.axisRight.setDrawGridLines(false)
                        chart.axisLeft.setDrawGridLines(false)
                        chart.xAxis.setDrawGridLines(false)
                    }
                    chart.axisLeft.textColor =
                        ContextCompat.getColor(context, R.color.tracking_graph_color)
                    chart.xAxis.textColor =
                        ContextCompat.getColor(context, R.color.tracking_graph_color)

                    // Animates the line drawing along the x axis over 2500 ms.
                    chart.animateX(2500)


                    chart.invalidate()
                }
            }


        } catch (e: Exception) {
            Log.e("TrackingGraph", "Exception${e.message}")
        }


    }

    // Places the fill boundary just beyond the data set's maximum value
    private inner class MyCustomFormatter : IFillFormatter {
        /**
         * Used as the fill formatter by both single-line paths; the fill is drawn only where
         * setDrawFilled is enabled.
         */
        override fun getFillLinePosition(
            dataSet: ILineDataSet,
            dataProvider: LineDataProvider
        ): Float {
            // For example, a yMax of 6.45 puts the fill edge at 8.45. On the inverted left axis
            // larger values sit lower, so the fill runs from the line down past its largest value.
            return dataSet.yMax + 2;
        }
    }

}
