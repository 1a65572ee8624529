/*
 * Binds a list of tracked runners to RecyclerView rows, filling each row's text, a tinted progress
 * bar and click handlers from one RunnerInfo. onBindViewHolder reads the entry at the row's
 * position from the shared mRunnerObj list and writes it into the views that the inner holder
 * looked up once when the row was inflated. Taps on the row and on the photo go to the
 * OnItemClickListener supplied by the caller, and so do drag moves reported through
 * ItemTouchHelperAdapter. The constructor also reads a saved runner from shared preferences to
 * keep its chip code.
 */
package com.brimeria.marathon2014.race_ambassadors.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.helper.ItemTouchHelperAdapter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util.Companion.notEmpty

/**
 * mRunnerObj may be null, and then the adapter shows no rows. Its order is the row order, because
 * every lookup indexes it by adapter position.
 */
class TrackedRunnerRaceAmbassadorAdapter(
    private var mRunnerObj: ArrayList<RunnerInfo>?,
    private val mContext: Context,
    private val mListener: OnItemClickListener
) :  RecyclerView.Adapter<TrackedRunnerRaceAmbassadorAdapter.TrackedRunnerRaceAmbassadorHolder>(),
    ItemTouchHelperAdapter {

    private var mFloatingWidgetRunnerPosition: String? = null

    init {
        // Reads the JSON string saved under "Star_selected_data". When it is present, Gson parses
        // it into a RunnerInfo and only that runner's chipcode is kept.
        val float_selected_data = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "Star_selected_data")
        val gson = Gson()
        // only for getting the chip code
        if (null != float_selected_data) {
            val rInfoObj = gson.fromJson(float_selected_data, RunnerInfo::class.java)

            if (null != rInfoObj) {
                mFloatingWidgetRunnerPosition = rInfoObj.chipcode
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackedRunnerRaceAmbassadorHolder {
        val mViewHolder = LayoutInflater.from(parent.context).inflate(R.layout.row_race_ambassador, parent, false)
        return TrackedRunnerRaceAmbassadorHolder(mViewHolder)
    }

    override fun onBindViewHolder(holder: TrackedRunnerRaceAmbassadorHolder, position: Int) {
        // Any exception thrown while binding is caught and logged, for example a color string
        // Color.parseColor rejects or a percentage that is not a number. The row then keeps
        // whatever was set before the failure, including values left from an earlier bind of the
        // same recycled holder.
        try {
            // The language code is used only to choose the gender letter further down.
            val localLenguage = LanguageUtils.getCurrentLanguage(mContext)

            mRunnerObj?.let {  it_list ->
                it_list[position ]?.also { runnerInfo ->

                    holder.rlSelector.background=ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_selected)

                    if (runnerInfo.shortName.notEmpty()) {
                        holder.tvShortName.text = runnerInfo.shortName
                    } else {
                        // An empty short name becomes a single space, not the NA string that most
                        // other fields use.
                        holder.tvShortName.text = " "
                    }

                    val color = runnerInfo.color
                    var percentCompleted: String? = null
                    if (runnerInfo.percentCompleted.notEmpty()) {
                        percentCompleted = runnerInfo.percentCompleted
                    }
                    // The bar is shown only when both a color and a percentage are present. The
                    // color, such as "#FF0000", tints the progress drawable through SRC_IN.
                    if (color != null && percentCompleted != null) {
                        val drawable = holder.progressBarName.progressDrawable
                        drawable.setColorFilter(
                            Color.parseColor(color),
                            PorterDuff.Mode.SRC_IN
                        )

                        // The percentage is parsed as a float and then truncated, so "42.7" gives
                        // 42, while "0" or "0.4" gives 0 and hides the bar.
                        percentCompleted?.toFloat()?.toInt()?.also { percent ->
                            if (percent != 0) {
                                holder.progressBarName.progress = percent
                                holder.progressBarName.visibility = View.VISIBLE
                            } else {
                                holder.progressBarName.visibility = View.GONE
                            }
                        }

                    } else {
                        holder.progressBarName.visibility = View.GONE
                    }


                    if (runnerInfo.bibNumber.notEmpty()) {
                        holder.tvBib.text = runnerInfo.bibNumber
                    } else {
                        holder.tvBib.text = mContext.getString(R.string.NA)
                    }

                    if (runnerInfo.nation.notEmpty()) {
                        holder.tvCitizenship.text = runnerInfo.nation
                    } else {
                        holder.tvCitizenship.text = ""
                    }

                    // All three views are made visible again first, because this holder may be
                    // recycled from a row where the checks below hid them.
                    holder.tvLastCrossed.visibility = View.VISIBLE
                    holder.tvLastCrossedTime.visibility = View.VISIBLE
                    holder.tvSeparator.visibility = View.VISIBLE

                    if (runnerInfo.time.notEmpty()) {
                        holder.tvLastCrossedTime.text = runnerInfo.time
                    } else {
                        holder.tvLastCrossedTime.text = mContext.getString(R.string.NA)
                    }

                    if (runnerInfo.lastCrossed.notEmpty()) {
                        holder.tvLastCrossed.text = runnerInfo.lastCrossed
                        // A last-crossed value of "NA", in any case, hides the time and the
                        // separator and leaves only that label visible.
                        if (runnerInfo.lastCrossed.equals("NA", ignoreCase = true)) {
                            holder.tvLastCrossedTime.visibility = View.GONE
                            holder.tvSeparator.visibility = View.GONE
                        }
                    } else {
                        holder.tvLastCrossed.text = mContext.getString(R.string.NA)
                        holder.tvSeparator.visibility = View.GONE
                        holder.tvLastCrossedTime.visibility = View.GONE
                    }

                    //set runner details
                    if (runnerInfo.name.notEmpty()) {
                        holder.tvName.text = runnerInfo.name
                    } else {
                        holder.tvName.text = mContext.getString(R.string.NA)
                    }

                    if (runnerInfo.gender.notEmpty()) {
                        // When the app language is "sl", a gender of "F" is shown as "K". For
                        // example, " f " is trimmed and compared, so it shows K. Any other value
                        // is shown as stored, without trimming.
                        if (runnerInfo.gender?.trim()
                                .equals("F", ignoreCase = true) && localLenguage.equals("sl", ignoreCase = true)
                        ) {
                            holder.tvGender.text =
                                "K"
                        } else {
                            holder.tvGender.text = runnerInfo.gender
                        }

                    } else {
                        holder.tvGender.text = mContext.getString(R.string.NA)
                    }

                    if (runnerInfo.event.notEmpty()) {
                        holder.tvEvent.text = runnerInfo.event
                    } else {
                        holder.tvEvent.text = mContext.getString(R.string.NA)
                    }
                    // This listener uses the position and runnerInfo captured at bind time. The
                    // photo listener below instead reads the holder's current adapterPosition when
                    // tapped and fetches the entry from the list again.
                    holder.rlSelector.setOnClickListener {
                        Log.d("Move Runner Click",
                            "$position ${runnerInfo.name}"
                        )
                        mListener.onItemClickShowDetails(runnerInfo, position)
                    }
                    holder.ibPhoto.setOnClickListener {
                        val photoPosition = holder.adapterPosition
                        // adapterPosition is NO_POSITION when the holder no longer maps to an
                        // item, and such a tap is ignored.
                        if (photoPosition != RecyclerView.NO_POSITION) {
                            mListener.onPhotoClick(mRunnerObj?.get(photoPosition))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return  mRunnerObj?.size?: 0
    }

    /**
     * Each view is looked up once per inflated row. Every id must exist in row_race_ambassador,
     * because assigning a missing view to these non-null properties throws.
     */
    inner class TrackedRunnerRaceAmbassadorHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvName: TextView = v.findViewById(R.id.tv_runner_name)
        var tvCitizenship: TextView = v.findViewById(R.id.tv_nationality)
        var tvBib: TextView = v.findViewById(R.id.tv_bib)
        var tvLastCrossed: TextView = v.findViewById(R.id.tv_last_crossed)
        var tvLastCrossedTime: TextView = v.findViewById(R.id.tv_last_crossed_time)
        var tvGender: TextView = v.findViewById(R.id.tv_gender)
        var tvEvent: TextView = v.findViewById(R.id.tv_event)
        var ibPhoto: ImageView = v.findViewById(R.id.ib_photo)
        var rlSelector: RelativeLayout = v.findViewById(R.id.rl_selector)
        var tvShortName: TextView = v.findViewById(R.id.tv_short_name)
        var tvSeparator: TextView = v.findViewById(R.id.tv_separator)
        var progressBarName: ProgressBar = v.findViewById(R.id.progress_bar_name)
    }

    /**
     * Within this class only onItemClickShowDetails, onPhotoClick and onSort are called. The other
     * callbacks are declared for the implementer's own use.
     */
    interface OnItemClickListener {
        fun onItemClickShowDetails(runnerObj: RunnerInfo?, position: Int)
        fun onItemShowMap(runnerObj: RunnerInfo?)
        fun onItemClickDeleteRunner(runnerObj: RunnerInfo?, position: Int)
        fun askPermission()
        fun onSort(fromPosition: Int, toPosition: Int)
        fun onPhotoClick(runnerObj: RunnerInfo?)
    }

    /**
     * Called by the item touch helper while a row is dragged. When the list exists and both
     * positions are between 0 and the list size inclusive, they go to onSort. This method itself
     * neither reorders mRunnerObj nor notifies the adapter. Positions out of that range are only
     * logged.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        Log.d("MOve for ","PIDFinal $fromPosition > $toPosition=${mRunnerObj?.size}")
        if (mRunnerObj != null && fromPosition >=0 && fromPosition<= (mRunnerObj?.size ?: 0) && toPosition >=0
            &&  toPosition <= (mRunnerObj?.size ?: 0)) {

            mListener.onSort(
                fromPosition,
                toPosition
            )
        } else {
            Log.d("MOve ", "issue")
        }
    }

}
