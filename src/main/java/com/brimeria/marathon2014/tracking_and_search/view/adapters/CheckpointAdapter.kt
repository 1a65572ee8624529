/*
 * Shows one runner's checkpoints as RecyclerView rows: split name, elapsed time, time of day and
 * pace, each with a fallback string when empty. Rows are shaded by whether the time is an
 * estimate. When the saved "tracking_compare_flag" is on, a second runner's time and pace are
 * placed beside each row. That runner is read from the JSON list saved under
 * GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR. The same flag is read in onCreateViewHolder to pick
 * the row layout and again in onBindViewHolder to decide whether to fill the extra columns.
 */
package com.brimeria.marathon2014.tracking_and_search.view.adapters

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerCheckpoint
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils

/**
 * Adapter for a runner's checkpoint rows.
 */
class CheckpointAdapter(
    private val mRunnerCheckPointArrayList: List<RunnerCheckpoint>?,
    private val mContext: Context
) :
    RecyclerView.Adapter<CheckpointAdapter.CheckpointViewHolder>() {
    /**
     * Built once in init from the adapter's context and reused for every row inflation.
     */
    private val mInflater: LayoutInflater
    /**
     * Counts bind calls that finished without an exception, across the adapter's whole life. It is
     * never reset and is not the row's position, so odd/even shading follows bind order.
     */
    private var mCurrRow = 0
    /** The pace column shows the pace in the unit its header names (min/mile or min/km). */
    private val miles = Util.getDistanceUnit(mContext) == "mi"

    init {
        mInflater = LayoutInflater.from(mContext)
    }

    /**
     * viewType is not used; the saved compare flag alone picks the layout. The compare layout is
     * the one whose extra views onBindViewHolder fills.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckpointViewHolder {
        val v: View
        v = if (SharedPreferenceManager.getSavedBooleanDataFromPref(
                mContext,
                "tracking_compare_flag"
            )
        ) {
            mInflater.inflate(
                R.layout.row_checkpoint_detail_layout_new, parent,
                false
            )
        } else {
            mInflater.inflate(
                R.layout.row_checkpoint_detail_layout, parent,
                false
            )
        }
        return CheckpointViewHolder(v)
    }

    /**
     * Steps run in order: background shading, then the four text fields, then the compare overlay,
     * which can overwrite that shading. Any exception stops the bind where it happens and is only
     * logged.
     */
    override fun onBindViewHolder(holder: CheckpointViewHolder, position: Int) {
        try {
            // getItemCount already returns 0 for a null list, so this guard skips binding when
            // there is nothing to show.
            if (mRunnerCheckPointArrayList != null && !mRunnerCheckPointArrayList.isEmpty()) {
                val runnerCheckpoint = mRunnerCheckPointArrayList[position]

                // An empty estimation, or a time equal to the NA string, gives the light divider
                // colour. Otherwise estimation "true" in any case alternates estimated shades.
                // Example: estimation "TRUE", time "1:02:10" and mCurrRow 3, which is odd, gives
                // the dark estimated shade.
                if (Util.notEmpty(runnerCheckpoint.estimation)) {
                    if (runnerCheckpoint.time.equals(mContext.resources.getString(R.string.NA), ignoreCase = true)) {
                        holder.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.common_divider_light
                            )
                        )
                    } else {
                        if (runnerCheckpoint.estimation.equals(
                                "true",
                                ignoreCase = true
                            )
                        ) {
                            if (mCurrRow % 2 != 0) {
                                holder.itemView.setBackgroundResource(R.color.checkpoint_panel_estimated_dark)
                            } else {
                                holder.itemView.setBackgroundResource(R.color.checkpoint_panel_estimated_light)
                            }
                        } else {
                            if (mCurrRow % 2 != 0) {
                                holder.itemView.setBackgroundResource(R.color.windowBackground)
                            } else {
                                holder.itemView.setBackgroundResource(R.color.windowBackground)
                            }
                        }
                    }
                } else {
                    holder.itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.common_divider_light
                        )
                    )
                }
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
                if (Util.notEmpty(runnerCheckpoint.timeOfDay)) {
                    holder.tvCheckpointTod.text = runnerCheckpoint.timeOfDay
                } else {
                    holder.tvCheckpointTod.setText(R.string.tracking_default_time)
                }
                // Chooses per-mile or per-km pace from the same checkpoint, so the value matches
                // the unit named in the column header.
                val pace = if (miles) runnerCheckpoint.paceInMiles else runnerCheckpoint.pace
                if (Util.notEmpty(pace)) {
                    holder.tvPace.text = pace
                } else {
                    holder.tvPace.setText(R.string.NA)
                }
                // Read again on every bind. If the flag changes after rows were created, the bound
                // rows may come from the other layout.
                val mIsCompareOn =
                    SharedPreferenceManager.getSavedBooleanDataFromPref(
                        mContext,
                        "tracking_compare_flag"
                    )

                val isDarkThemeOn =
                    SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "isthemeChange")
                val currentNightMode : Int = ViewUtils.isDarkThemeOn(mContext)
                if (mIsCompareOn) {

                    // get vr runner from shared pref
                    val vrcheckunerNew = SharedPreferenceManager
                        .getSavedStringOnlyDataFromPrefForData(
                            mContext, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR
                        )
                    // A missing saved string skips the overlay. Of the stored list, only the first
                    // runner is used.
                    if (vrcheckunerNew != null) {
                        val gsonnew = Gson()
                        val typeTokennew = object :
                            TypeToken<ArrayList<RunnerInfo?>?>() {}.type
                        val trackedRunnersNew =
                            gsonnew.fromJson<ArrayList<RunnerInfo>>(vrcheckunerNew, typeTokennew)
                        if (trackedRunnersNew != null && !trackedRunnersNew.isEmpty()) {
                            // position indexes this runner's checkpoints directly, so both lists
                            // are read as aligned row by row. A shorter list makes get throw, and
                            // the catch below ends the bind.
                            val runnerCheckPointDEsign = trackedRunnersNew[0].checkPoint
                            // Replaces the estimation shading chosen above with the plain window
                            // colour whenever compare data exists.
                            holder.itemView.setBackgroundResource(R.color.windowBackground)
                            holder.tvTimeN.text = runnerCheckPointDEsign?.get(position)?.time
                            holder.tvPaceNew.text = runnerCheckPointDEsign?.get(position)?.let { if (miles) it.paceInMiles else it.pace }
                            holder.tvTimeN.visibility = View.VISIBLE
                            holder.tvPaceNew.visibility = View.VISIBLE
                            // The time and pace cells of both runners share the estimated dark
                            // colour, while the name cell stays plain.
                            holder.tvTimeN.setBackgroundColor(
                                ContextCompat.getColor(
                                    mContext, R.color.checkpoint_panel_estimated_dark
                                )
                            )
                            holder.tvPaceNew.setBackgroundColor(
                                ContextCompat.getColor(
                                    mContext, R.color.checkpoint_panel_estimated_dark
                                )
                            )
                            holder.tvPace.setBackgroundColor(
                                ContextCompat.getColor(
                                    mContext, R.color.checkpoint_panel_estimated_dark
                                )
                            )
                            holder.tvCheckpointTime.setBackgroundColor(
                                ContextCompat.getColor(
                                    mContext, R.color.checkpoint_panel_estimated_dark
                                )
                            )
                            holder.tvCheckpointName
                                .setBackgroundColor(
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.windowBackground
                                    )
                                )
                            // The divider is shown in every case. It gets the common_vr colour if
                            // either the saved theme flag is true or the system reports night
                            // mode; otherwise it gets the window colour.
                            if (isDarkThemeOn){
                                holder.viewline.visibility = View.VISIBLE
                                holder.viewline.setBackgroundColor(
                                    ContextCompat.getColor(
                                        mContext, R.color.common_vr
                                    ))
                            }else{
                                if (currentNightMode == Configuration.UI_MODE_NIGHT_YES){
                                    holder.viewline.visibility = View.VISIBLE
                                    holder.viewline.setBackgroundColor(
                                        ContextCompat.getColor(
                                            mContext, R.color.common_vr
                                        ))
                                } else{
                                    holder.viewline.visibility = View.VISIBLE
                                    holder.viewline.setBackgroundColor(
                                        ContextCompat.getColor(
                                            mContext, R.color.windowBackground
                                        ))
                                }
                            }
                        }
                    }
                }
                // Not reached for an empty list or after an exception, so those binds do not
                // advance the shading alternation.
                mCurrRow++
            }
        } catch (e: Exception) {
            // Swallowed at debug level, leaving the row with whatever was set before the failure.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * A null list shows no rows rather than failing.
     */
    override fun getItemCount(): Int {
        return if (mRunnerCheckPointArrayList != null) mRunnerCheckPointArrayList.size else 0
    }

    /*
    * View holder for a checkpoint row
    */
    inner class CheckpointViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvPace: TextView
        var tvTimeN: TextView
        var tvPaceNew: TextView

        var tvCheckpointName: TextView
        var tvCheckpointTime: TextView
        var tvCheckpointTod: TextView
        var viewline : View

        /**
         * for check point view
         */
        init {
            tvPace = v.findViewById(R.id.tv_pace)
            tvTimeN = v.findViewById(R.id.tv_timenew)
            tvPaceNew = v.findViewById(R.id.tv_pacenew)

            tvCheckpointName = v.findViewById(R.id.tv_checkpoint_name)
            tvCheckpointTime = v.findViewById(R.id.tv_checkpoint_time)
            tvCheckpointTod = v.findViewById(R.id.tv_checkpoint_tod)
            viewline = v.findViewById(R.id.viewline)
        }
    }
}
