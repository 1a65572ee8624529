/*
 * Shows a list of runner records as rows with short name, bib, name, event and gender, and lets
 * the user add or remove each runner from a stored tracked list with an icon in the row. On each
 * bind the adapter asks VRSearchRunnerUtilLondon whether the runner is already tracked, and that
 * answer picks the icon and the row background. A click asks again, then either deletes the runner
 * and its checkpoint data or adds the runner if canAddRunner allows it, and in both cases sets the
 * "update_push_runner_vr" preference flag. When the adapter is built with the dynamic-link flag,
 * the first bind of position 0 also adds that runner and shows a confirmation dialog. Analytics
 * calls and the dialog cast the context to Activity.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_and_search.view.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.virtualrun_London.VRSearchRunnerUtilLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon

class VRSearchRunnerAdapter : RecyclerView.Adapter<VRSearchRunnerAdapter.SearchRunnerViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never called.
     */
    private var mRunners: ArrayList<VRUserLondon>? = null
    private lateinit var mContext: Context
    @SuppressLint("UseSparseArrays")
    private val mIsFav: MutableMap<Int, Boolean> = HashMap()
    /**
     * Cleared the first time it is used, so later rebinds of row 0 (for example after scrolling
     * back) do not repeat the automatic add and dialog.
     */
    private var fromDynamicLink = false

    /**
     * With this constructor fromDynamicLink stays false, so binding never triggers the automatic
     * add.
     */
    constructor(runners: ArrayList<VRUserLondon>?, ctx: Context) {
        mRunners = runners
        mContext = ctx
    }

    constructor(runners: ArrayList<VRUserLondon>?, context: Context, fromDynamicLink: Boolean) {
        mRunners = runners
        mContext = context
        this.fromDynamicLink = fromDynamicLink
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRunnerViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.vr_row_search_runner_new_ui, parent, false)
        return SearchRunnerViewHolder(v)
    }

    override fun onBindViewHolder(holder: SearchRunnerViewHolder, position: Int) {
        // Any exception here is logged and swallowed, so a recycled row can keep texts or icons
        // from its earlier runner for fields not yet set.
        try {
            val shortName = mRunners?.get(position)?.shortName
            if (Util.notEmpty(shortName)) {
                holder.tvShortName.text = mRunners?.get(position)?.shortName
            } else {
                // An empty short name gets a single space rather than the NA string the other
                // fields use.
                holder.tvShortName.text = " "
            }
            val Bib = mRunners?.get(position)?.bib
            if (Util.notEmpty("$Bib")) {
                holder.tvBibValue.text = Bib
            } else {
                holder.tvBibValue.setText(R.string.NA)
            }
            val title = mRunners?.get(position)?.name
            // The trim predicate strips spaces and control characters, so a name made only of
            // blanks shows NA.
            if (Util.notEmpty(title?.trim { it <= ' ' })) {
                holder.tvName.text = title?.trim { it <= ' ' }
            } else {
                holder.tvName.setText(R.string.NA)
            }
            val category = mRunners?.get(position)?.event
            if (Util.notEmpty(category?.trim { it <= ' ' })) {
                holder.tvRace.text = category?.trim { it <= ' ' }
            } else {
                holder.tvRace.setText(R.string.NA)
            }
            val gender = mRunners?.get(position)?.gender
            if (Util.notEmpty(gender)) {
                holder.tvGenderValue.text = gender
            } else {
                holder.tvGenderValue.setText(R.string.NA)
            }
            // A null list or null entry counts as not tracked.
            val isFav = mRunners?.get(position)?.let {
                VRSearchRunnerUtilLondon.isRunnerFav(
                    it,
                    mContext,
                    GlobalCodes.TRACKED_RUNNERS_VR
                )
            } ?: false
            if (isFav) {
                holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
                holder.rlSelector.background =
                    mContext.getResources().getDrawable(R.drawable.tracking_selector_selected)
            } else {
                holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_icon)
                holder.rlSelector.background =
                    mContext.getResources().getDrawable(R.drawable.vr_tracking_selector_unbselected)
            }
            // With fromDynamicLink set, this runs once, for the row at position 0. It sends an
            // analytics event and may show a dialog for that position.
            if (fromDynamicLink && position == 0) {
                // Cleared before the add runs, so a rebind of row 0 caused by the dialog or list
                // updates skips this block.
                fromDynamicLink = false
                addDynamicLinkRunner(position, holder.ivAddRunner, holder.rlSelector)
            }
            // Position is captured from this bind, and tracked state is read again at click time
            // rather than reused from isFav, because the stored list may have changed between bind
            // and click.
            holder.ivAddRunner.setOnClickListener {
                if (mRunners?.let {
                        VRSearchRunnerUtilLondon.isRunnerFav(
                            it[position],
                            mContext,
                            GlobalCodes.TRACKED_RUNNERS_VR
                        )
                    } ?: false
                ) {
                    // Read before deletion so the toast can name the removed runner.
                    val runnerName = mRunners?.get(position)?.firstName
                    holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_icon)
                    holder.rlSelector.background =
                        mContext.getResources().getDrawable(R.drawable.vr_tracking_selector_unbselected)
                    // Removes by bib from two stores, the tracked-runner key and the checkpoint
                    // key, so no checkpoint data is left for an untracked runner.
                    VRSearchRunnerUtilLondon.deleteRunner(
                        mContext,
                        mRunners?.get(position)?.bib,
                        GlobalCodes.TRACKED_RUNNERS_VR
                    )
                    VRSearchRunnerUtilLondon.deleteRunnerCheckpoint(
                        mContext,
                        mRunners?.get(position)?.bib,
                        GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR
                    )
                    Toast.makeText(
                        mContext, runnerName + " "
                                + mContext.getResources().getString
                            (
                            R.string.tracking_runner_deleted_text
                        ), Toast.LENGTH_SHORT
                    ).show()
                    // The flag marks the tracked list as changed; it is set on both add and
                    // remove.
                    SharedPreferenceManager.saveBooleanDataInPref(
                        mContext,
                        "update_push_runner_vr", true
                    )
                } else {
                    mIsFav[position] = true
                    // When canAddRunner refuses, nothing is stored and the toast appends
                    // GlobalCodes.FAV_RUNNER to the max-reached text.
                    if (VRSearchRunnerUtilLondon.canAddRunner(mContext, GlobalCodes.TRACKED_RUNNERS_VR)) {
                        // The String returned by addRunnerToPrefs is shown directly as the toast;
                        // it is null if the list is null.
                        val res = mRunners?.let {
                            VRSearchRunnerUtilLondon.addRunnerToPrefs(
                                it[position], mContext,
                                GlobalCodes.TRACKED_RUNNERS_VR
                            )
                        }
                        holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
                        holder.rlSelector.background =
                            mContext.getResources().getDrawable(R.drawable.tracking_selector_selected)
                        Toast.makeText(mContext, res, Toast.LENGTH_SHORT).show()
                        SharedPreferenceManager.saveBooleanDataInPref(
                            mContext,
                            "update_push_runner_vr", true
                        )
                    } else {
                        val res = mContext.getResources().getString(R.string.max_no_runner_reached_vr) + " " + GlobalCodes.FAV_RUNNER
                        Toast.makeText(mContext, res, Toast.LENGTH_SHORT).show()
                    }
                }
                // The analytics event fires after any outcome, add, remove or refused, but only
                // while online.
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        mContext as Activity,
                        AnalyticEvents.AndroidTrackingFavouriteButton
                    )
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Runs the add half of the click handler without a remove option: a runner who is already
     * tracked only gets the "already added" dialog, while a new one is stored, restyled and
     * confirmed with a dialog.
     */
    private fun addDynamicLinkRunner(
        position: Int,
        ivAddRunner: ImageView,
        rlSelector: RelativeLayout
    ) {
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(
                mContext as Activity,
                AnalyticEvents.ATrackingMapsTrackAddRunnerDeepLink
            )
        }
        if (mRunners?.let {
                VRSearchRunnerUtilLondon.isRunnerFav(
                    it[position],
                    mContext, GlobalCodes.TRACKED_RUNNERS_VR
                )
            } ?: false
        ) {
            // Passing false makes the dialog hide the name and show the already-added text.
            mRunners?.get(position)?.let { displayRunnerAdded(it, false) }
        } else {
            // As in the click path, the position is marked before the limit check.
            mIsFav[position] = true
            if (VRSearchRunnerUtilLondon.canAddRunner(mContext, GlobalCodes.TRACKED_RUNNERS_VR)) {
                mRunners?.get(position)?.let {
                    VRSearchRunnerUtilLondon.addRunnerToPrefs(
                        it, mContext,
                        GlobalCodes.TRACKED_RUNNERS_VR
                    )
                }
                ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
                rlSelector.background =
                    mContext.getResources().getDrawable(R.drawable.tracking_selector_selected)

                //Set shared pref for runner in tracking tab
                SharedPreferenceManager.saveBooleanDataInPref(
                    mContext,
                    "update_push_runner_vr", true
                )
                mRunners?.get(position)?.let { displayRunnerAdded(it, true) }
            } else {
                val check = mContext.getResources().getString(R.string.tracking_max_num_search)
                // Unlike the click path, this limit message puts FAV_RUNNER into a format
                // placeholder in tracking_max_num_search instead of appending it.
                val maxLimit =
                    java.lang.String.format(check, GlobalCodes.FAV_RUNNER.toString())
                Toast.makeText(mContext, maxLimit, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds a one-button dialog from vr_custom_dialog, sized to six sevenths of the screen width.
     */
    private fun displayRunnerAdded(runner: VRUserLondon, newRunner: Boolean) {
        val dialog = Dialog(mContext)
        val displayMetrics = DisplayMetrics()
        (mContext as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Pixel width of the default display, read through the Activity window manager.
        val width = displayMetrics.widthPixels
        val scannerView: View =
            View.inflate(mContext, R.layout.vr_custom_dialog, null)
        val title = scannerView.findViewById<TextView>(R.id.tvName)
        title.text = runner.firstName
        val description = scannerView.findViewById<TextView>(R.id.tvDescription)
        // A new runner shows the name with the added text; an existing one shows only the
        // already-added text.
        if (newRunner) description.text = mContext.getString(R.string.tracking_runner_added_text) else {
            description.text =
                mContext.getString(R.string.tracking_runner_already_added)
            title.visibility = View.GONE
        }
        val click = scannerView.findViewById<TextView>(R.id.tvOK)
        click.setOnClickListener { dialog.dismiss() }
        // requestFeature has to run before setContentView, because Android throws if a window
        // feature is requested after content is set.
        if (dialog.window != null) {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.oneday_dialog_bg))
        }
        dialog.setContentView(scannerView)
        // Together with the key listener below, this leaves OK as the only way to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)
        // Integer math: a 1080-pixel screen gives 1080 * 6 / 7 = 925 pixels wide, with height
        // wrapping the content.
        dialog.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        // Consume the back key release so the dialog can only be closed with OK
        dialog.setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return if (mRunners != null) mRunners!!.size else 0
    }

    /**
     * Looks up each row's views once when it is inflated, so binds reuse the references instead of
     * calling findViewById again.
     */
    inner class SearchRunnerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvName: TextView
        var tvBibValue: TextView
        var ivAddRunner: ImageView
        var tvRace: TextView
        var tvGenderValue: TextView
        var tvShortName: TextView
        var rlSelector: RelativeLayout

        init {
            tvName = v.findViewById(R.id.tv_runner_name)
            tvBibValue = v.findViewById(R.id.tv_bib)
            ivAddRunner = v.findViewById(R.id.iv_add_runner)
            tvRace = v.findViewById(R.id.tv_event)
            tvGenderValue = v.findViewById(R.id.tv_gender)
            tvShortName = v.findViewById(R.id.tv_short_name)
            rlSelector = v.findViewById(R.id.rl_selector)
        }
    }
}
