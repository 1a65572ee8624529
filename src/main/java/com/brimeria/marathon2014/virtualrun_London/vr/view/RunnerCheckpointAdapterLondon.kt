/*
 * Feeds a RecyclerView with one row per runner checkpoint, showing split name, elapsed time, time
 * of day and pace. onCreateViewHolder inflates the row layout, and CheckpointViewHolder looks up
 * its four text views once per row view. onBindViewHolder then fills those views from the list
 * entry at the given position, using string resources when a field is empty. Time-of-day values go
 * through getDDMMYYDateFormat so UTC timestamps show in the device's time zone, and every view
 * gets the font loaded once when the adapter is built.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.view

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerCheckpoint
import com.brimeria.marathon2014.common.utils.Util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class RunnerCheckpointAdapterLondon(private val mRunnerCheckPointArrayList: ArrayList<RunnerCheckpoint>?, mContext: Context) :
    RecyclerView.Adapter<RunnerCheckpointAdapterLondon.CheckpointViewHolder>() {

    /**
     * The inflater and font are resolved once here so each bind reuses them; the font is declared
     * nullable, and that value is applied as it is.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private val typeFaceHeading: Typeface? =
        ResourcesCompat.getFont(mContext, R.font.montserrat_regular)
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Output pattern with spaces around the colons and a 24-hour clock, so 21:05:09 is shown as
     * "21 : 05 : 09".
     */
    private val hhmmss = "HH : mm : ss"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckpointViewHolder {
        val view = mInflater.inflate(R.layout.vr_splits_row_layout, parent, false)
        return CheckpointViewHolder(view)
    }

    /**
     * With a null or empty list nothing is written. Any exception while binding is only logged, so
     * the row keeps whatever text its recycled views already held.
     */
    override fun onBindViewHolder(holder: CheckpointViewHolder, position: Int) {
        try {
            if (mRunnerCheckPointArrayList != null && mRunnerCheckPointArrayList.isNotEmpty()) {
                val runnerCheckpoint: RunnerCheckpoint = mRunnerCheckPointArrayList[position]

                // Each field falls back when Util.notEmpty rejects it: NA for the name and pace,
                // and the default tracking time for the elapsed time and time of day.
                if (Util.notEmpty(runnerCheckpoint.split)) {
                    holder.tvCheckpointName.text = runnerCheckpoint.split
                } else {
                    holder.tvCheckpointName.setText(R.string.NA)
                }

                if (Util.notEmpty(runnerCheckpoint.time)) {
                    holder.tvCheckpointTime.text = runnerCheckpoint.time
                } else {
                    holder.tvCheckpointTime.setText(R.string.tracking_default_time)
                }

                // For a value whose time part is 09:12:30.000Z, a device at UTC+1 shows "10 : 12 :
                // 30"; a value without a z is shown unchanged.
                if (Util.notEmpty(runnerCheckpoint.timeOfDay)) {
                    holder.tvCheckpointTod.text =
                        getDDMMYYDateFormat(runnerCheckpoint.timeOfDay, hhmmss)
                } else {
                    holder.tvCheckpointTod.setText(R.string.tracking_default_time)
                }
                if (Util.notEmpty(runnerCheckpoint.pace)) {
                    holder.tvPace.text = runnerCheckpoint.pace
                } else {
                    holder.tvPace.setText(R.string.NA)
                }

                // Fonts are set on every bind, so a recycled row always gets this typeface.
                holder.tvPace.typeface = typeFaceHeading
                holder.tvCheckpointName.typeface = typeFaceHeading
                holder.tvCheckpointTime.typeface = typeFaceHeading
                holder.tvCheckpointTod.typeface = typeFaceHeading
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    override fun getItemCount(): Int {
        // Gives zero rows for a null list, so onBindViewHolder is never called in that case.
        return mRunnerCheckPointArrayList?.size ?: 0
    }

    // Converts a UTC timestamp ending in 'Z' to local time in the given format; other values are returned unchanged
    private fun getDDMMYYDateFormat(joinDate: String?, format: String): String? {
        var date = joinDate
        // The test ignores case and matches a z anywhere in the text, not only at the end.
        if (date != null && date.contains(
                "z",
                true
            )
        ) {
            val oldDateFormat =
                SimpleDateFormat(yyyyMMddTHHmmssSSSZ)
            // In the pattern, Z is quoted text and not a zone, so without this UTC setting the
            // time would be read in the device's own zone.
            oldDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            var newDate: Date? = null
            try {
                oldDateFormat.let { newDate = it.parse(date) }
            } catch (e: ParseException) {
                Log.d("TAG", "onAttach: ${e.message}")
            }
            val simpleDateFormat =
                SimpleDateFormat(format)
            // Formatting in the default zone turns the parsed UTC instant into the device's local
            // clock time.
            simpleDateFormat.timeZone = TimeZone.getDefault()
            date = simpleDateFormat.format(newDate)
        }

        return date
    }

    /**
     * Holds the row's four text views so binding does not search the layout each time; the ids
     * must exist in vr_splits_row_layout.
     */
    inner class CheckpointViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        var tvPace: TextView = v.findViewById(R.id.tv_pace)
        var tvCheckpointName: TextView = v.findViewById(R.id.tv_checkpoint_name)
        var tvCheckpointTime: TextView = v.findViewById(R.id.tv_checkpoint_time)
        var tvCheckpointTod: TextView = v.findViewById(R.id.tv_checkpoint_tod)

    }
}
