/*
 * A LinearLayout that inflates the finish-details layout and looks up its four text views once. It
 * then shows a predicted finish time and time of day. setFinishDetails overwrites both values on
 * every call and shows or hides the two expected labels from the percentage text, so the labels
 * only match the times if each update passes the current percentCompleted.
 */
package com.brimeria.marathon2014.tracking_split_details.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.brimeria.marathon2014.R

class TrackingRunnerFinishDetails @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var tvFinishTime: TextView
    private lateinit var tvFinishTimeDay: TextView
    private lateinit var tvFinishTimeExpectedLabel: TextView
    private lateinit var tvFinishTimeDayExpectedLabel: TextView

    init {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the layout's children are added directly under this view,
        // which is why setupView can find them by id.
        inflater.inflate(R.layout.view_tracking_runner_finish_details, this, true)
        setupView()
    }

    private fun setupView() {
        tvFinishTime = findViewById(R.id.tv_finish_time_value)
        tvFinishTimeDay = findViewById(R.id.tv_finish_time_day_value)
        tvFinishTimeExpectedLabel = findViewById(R.id.tv_finish_time_expected_label)
        tvFinishTimeDayExpectedLabel = findViewById(R.id.tv_finish_time_day_expected_label)
    }

    fun setFinishDetails(
            predictedFinishTime: String?, predictedFinishTimeOfDay: String?, isFinished: String?,
            percentCompleted: String?
    ) {
        tvFinishTime.text = predictedFinishTime
        tvFinishTimeDay.text = predictedFinishTimeOfDay
        try {
            // This is a substring test, not a number comparison: "100" and "100.0" both count as
            // finished. A null percentage counts as unfinished, which keeps both expected labels
            // visible.
            val isRunnerFinished = percentCompleted?.contains("100") == true
            if (isRunnerFinished) {
                tvFinishTimeExpectedLabel.visibility = GONE
                tvFinishTimeDayExpectedLabel.visibility = GONE
            } else {
                tvFinishTimeExpectedLabel.visibility = VISIBLE
                tvFinishTimeDayExpectedLabel.visibility = VISIBLE
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }
}
