package com.brimeria.marathon2014.virtualrun.vr.view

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
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class RunnerCheckpointAdapter(
    private val mRunnerCheckPointArrayList: ArrayList<RunnerCheckpoint>?,
    mContext: Context,
) : RecyclerView.Adapter<RunnerCheckpointAdapter.CheckpointViewHolder>() {
    private val mInflater: LayoutInflater

    //Variable for default typeface
    private val typeFaceHeading: Typeface?

    // Format Types
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val hhmmss = "HH : mm : ss"

    /**
     * Constructor
     */
    init {
        // get the passed layout inflate and typeface
        mInflater = LayoutInflater.from(mContext)
        // The font is loaded once here and reused for every row; a null result leaves the default
        // typeface.
        typeFaceHeading = ResourcesCompat.getFont(mContext,R.font.roboto_regular)
    }

    /**
     * Inflates inflater to rv data row layout and returns view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckpointViewHolder {
        val rvRowView = mInflater.inflate(R.layout.vr_splits_row_layout, parent, false)

        // Use that to instantiate a CheckpointViewHolder instance
        return CheckpointViewHolder(rvRowView)
    }

    /**
     * Overridden method to provide data to be shown on a particular row
     */
    override fun onBindViewHolder(holder: CheckpointViewHolder, position: Int) {
        try {
            val mRunnerCheckpoint =
                if (mRunnerCheckPointArrayList!= null &&
                    mRunnerCheckPointArrayList.isNotEmpty()
                ) {
                    // Indexing is safe only while getItemCount reports this same list size.
                    mRunnerCheckPointArrayList[position]
                } else {
                    // An empty or missing list leaves the row unbound rather than throwing.
                    return
                }

            // Holding checkpoint split name
            if (Util.notEmpty(mRunnerCheckpoint.split)) {
                holder.tvCheckpointName.text = mRunnerCheckpoint.split
            } else {
                holder.tvCheckpointName.setText(R.string.NA)
            }

            // Holding checkpoint time
            if (Util.notEmpty(mRunnerCheckpoint.time)) {
                holder.tvCheckpointTime.text = mRunnerCheckpoint.time
            } else {
                holder.tvCheckpointTime.setText(R.string.tracking_default_time)
            }

            // Holding checkpoint tod time
            if (Util.notEmpty(mRunnerCheckpoint.timeOfDay)) {
                // The time of day is converted from the UTC timestamp to local "HH : mm : ss";
                // values without a "z" are shown unchanged.
                holder.tvCheckpointTod.text =
                    getDDMMYYDateFormat(mRunnerCheckpoint.timeOfDay, hhmmss)
            } else {
                holder.tvCheckpointTod.setText(R.string.tracking_default_time)
            }

            // Holding checkpoint PACE
            if (Util.notEmpty(mRunnerCheckpoint.pace)) {
                holder.tvPace.text = mRunnerCheckpoint.pace
            } else {
                holder.tvPace.setText(R.string.NA)
            }

            // Update Text Font
            updateTextFont(holder)
        } catch (e: Exception) {
            // Any binding failure is only logged, which can leave the row showing values from a
            // recycled holder.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Overridden method gives total row items count
     */
    override fun getItemCount(): Int {
        // A null list is treated as zero rows, so onBindViewHolder is never called for it.
        return if (mRunnerCheckPointArrayList != null) {
            mRunnerCheckPointArrayList.size
        } else {
            0
        }
    }

    /**
     * Sets Typeface for all the views present in the ViewHolder
     * @param holder
     */
    private fun updateTextFont(holder: CheckpointViewHolder) {
        holder.tvPace.typeface = typeFaceHeading
        holder.tvCheckpointName.typeface = typeFaceHeading
        holder.tvCheckpointTime.typeface = typeFaceHeading
        holder.tvCheckpointTod.typeface = typeFaceHeading
    }

    /**
     * Inner class holding a row item data view object
     */
    inner class CheckpointViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvPace: TextView // tv_pace
        var tvCheckpointName: TextView //tv_checkpoint_name
        var tvCheckpointTime: TextView // tv_checkpoint_time
        var tvCheckpointTod: TextView // tv_checkpoint_tod

        /**
         * Constructor created
         * @param v
         */
        init {
            tvPace = v.findViewById(R.id.tv_pace)
            tvCheckpointName = v.findViewById(R.id.tv_checkpoint_name)
            tvCheckpointTime = v.findViewById(R.id.tv_checkpoint_time)
            tvCheckpointTod = v.findViewById(R.id.tv_checkpoint_tod)
        }
    }

    /**
     * Method to format date to a new one
     *
     * @param joinDate - date to format
     * @param format - format to get respective date
     * @return
     */
    private fun getDDMMYYDateFormat(joinDate: String?, format: String): String? {
        var joinDate = joinDate
        // Only strings containing "z" in either case are parsed; the pattern expects a literal
        // trailing Z and milliseconds, for example "2020-01-05T06:30:00.000Z".
        if (joinDate != null && joinDate.contains("z", true)) {
            val pre =
                SimpleDateFormat(yyyyMMddTHHmmssSSSZ)
            // The parser is pinned to UTC because the literal 'Z' in the pattern carries no zone
            // information itself.
            pre.timeZone = TimeZone.getTimeZone("UTC")
            var parsedDate: Date? = null
            try {
                parsedDate = pre.parse(joinDate)
            } catch (e: ParseException) {
                // On parse failure parsedDate stays null and the format call below throws, which
                // the caller's catch absorbs.
                Log.d("TAG", "onAttach: " + e.message)
            }
            val post = SimpleDateFormat(format)
            // The output uses the device's zone, so 06:30 UTC shows as "12 : 00 : 00" on a device
            // set to UTC+5:30.
            post.timeZone = TimeZone.getDefault()
            joinDate = post.format(parsedDate)
        }
        return joinDate
    }
}
