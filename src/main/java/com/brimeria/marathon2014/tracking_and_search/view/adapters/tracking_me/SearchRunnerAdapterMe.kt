/*
 * Binds a list of searched runners to rows where each runner can be added to or removed from a
 * tracked list kept in shared preferences under GlobalCodes.TRACKED_RUNNERS_VR. On each bind, the
 * row's icon and background are chosen from two facts: whether that stored list already holds the
 * runner, and whether the runner is a virtual run. A tap on the add icon checks the stored list
 * again, then adds or deletes the runner, redraws the row and shows a toast. After either change
 * it sets the "update_push_runner_vr" flag, and after an add it tells the listener. When the
 * adapter is built with fromDynamicLink set, each bind also runs an automatic add and shows a
 * confirmation dialog.
 */
package com.brimeria.marathon2014.tracking_and_search.view.adapters.tracking_me

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.addRunnerToPrefs
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.canAddRunner
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.deleteRunner
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.deleteRunnerCheckpoint
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.isRunnerFav
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils

/**
 * mRunners may be null, which getItemCount treats as an empty list; mContext is cast to Activity
 * for analytics and dialogs, so it must be an Activity.
 */
class SearchRunnerAdapterMe(
    private val mRunners: List<RunnerIndividual>?,
    private val mContext: Context,
    private val fromDynamicLink: Boolean,
    private val mListener: OnItemClickListener
) : RecyclerView.Adapter<SearchRunnerAdapterMe.SearchRunnerViewHolder>() {

    /**
     * Set to true for a position whenever an add is attempted there, both from a tap and from the
     * dynamic-link path; it is written but not read in this class.
     */
    private val mIsFav = HashMap<Int, Boolean>()

    /**
     * Finds every row view once, when the holder is created, so that binding only sets text,
     * images and visibility on views it already holds.
     */
    class SearchRunnerViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        lateinit var tvName: TextView
        lateinit var tvBibValue: TextView
        lateinit var tvCitizenship: TextView
        lateinit var ivVirtualrun: ImageView
        lateinit var tvRace: TextView
        lateinit var tvGenderValue: TextView
        lateinit var ivAddRunner: ImageView
        lateinit var tvShortName: TextView
        lateinit var rlSelector: RelativeLayout
        lateinit var tvTitleClub: TextView
        lateinit var tvClub: TextView

        init {
            tvName = v.findViewById(R.id.tv_runner_name)
            tvCitizenship = v.findViewById(R.id.tv_nationality)
            tvBibValue = v.findViewById(R.id.tv_bib)
            ivAddRunner = v.findViewById(R.id.iv_add_runner)
            tvRace = v.findViewById(R.id.tv_event)
            tvGenderValue = v.findViewById(R.id.tv_gender)
            tvShortName = v.findViewById(R.id.tv_short_name)
            rlSelector = v.findViewById(R.id.rl_selector)
            ivVirtualrun = v.findViewById(R.id.iv_virtualrun)
            tvTitleClub = v.findViewById(R.id.tv_title_club)
            tvClub = v.findViewById(R.id.tv_club)

        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRunnerViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_search_runner_new_ui, parent, false)
        return SearchRunnerViewHolder(v)
    }

    override fun onBindViewHolder(holder: SearchRunnerViewHolder, position: Int) {
        // Only exceptions thrown during binding are caught here; the click lambda runs later,
        // outside this try.
        try {
            if (mRunners == null) return
            val runner = mRunners[position]

            if (runner != null) {
                if (Util.notEmpty(runner.shortName)) {
                    holder.tvShortName.text = runner.shortName
                    ViewUtils.separateTextWithSpace(holder.tvShortName)
                } else {
                    holder.tvShortName.text = " "
                }

                // A null or empty bibNumber shows NA.
                if (Util.notEmpty(runner.bibNumber)) holder.tvBibValue.text =
                    runner.bibNumber
                else
                    holder.tvBibValue.text = mContext.getText(R.string.NA)

                // A missing nation leaves the field blank, while a missing name, event or gender
                // shows the NA string.
                if (Util.notEmpty(runner.nation)) holder.tvCitizenship.text = runner.nation
                else holder.tvCitizenship.text = ""
                if (Util.notEmpty(runner.name)) holder.tvName.text = runner.name
                else holder.tvName.setText(R.string.NA)
                if (Util.notEmpty(runner.event)) holder.tvRace.text = runner.event
                else
                    holder.tvRace.setText(R.string.NA)
                if (Util.notEmpty(runner.gender)) holder.tvGenderValue.text = runner.gender
                else holder.tvGenderValue.setText(R.string.NA)

                /**
                 * To display the runner club if club is set and not "N/A"
                 */


                if (Util.notEmpty(runner.club) && !runner.club.equals("N/A", ignoreCase = true)) {
                    holder.tvClub.text = runner.club
                    holder.tvTitleClub.visibility = View.VISIBLE
                    holder.tvClub.visibility = View.VISIBLE

                } else {

                    // The club views are hidden here and made visible again in the other
                    // branch, so a recycled holder shows the club when the runner has one.
                    holder.tvTitleClub.visibility = View.GONE
                    holder.tvClub.visibility = View.GONE
                }


                // GPS icon for virtual runners, physical runner icon otherwise
                val runnerobj = mRunners?.get(position)
                // The add icon set for virtual runners in this block is always replaced by the
                // favourite block below, so that block decides what the add icon finally shows.
                if (runnerobj != null) {
                    if (runnerobj.isVirtualRun == true) {
                        holder.ivVirtualrun.visibility = View.VISIBLE
                        holder.ivVirtualrun.setImageResource(R.drawable.tracking_gps_cell)
                        holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_virtual_icon)
                    } else {
                        holder.ivVirtualrun.visibility = View.VISIBLE
                        holder.ivVirtualrun.setImageResource(R.drawable.tracking_physical_runner_cell)
                    }


                }

                // Four outcomes: a tracked virtual runner gets the virtual remove icon and virtual
                // selected background; a tracked physical runner gets the plain remove icon and
                // the selected background; an untracked runner gets the add icon (virtual or
                // plain) with the unselected background.
                if (isRunnerFav(
                        runner,
                        mContext,
                        GlobalCodes.TRACKED_RUNNERS_VR
                    )
                ) {
                    holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
                    holder.rlSelector.background = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.tracking_selector_selected
                    )
                    // virtual runners use the virtual icon and background
                    if (runner.isVirtualRun == true) {
                        holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_virtual_icon)
                        holder.rlSelector.background = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.tracking_selector_virtual_selected
                        )
                    }
                } else {
                    holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_icon)
                    holder.rlSelector.background = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.tracking_selector_unselected
                    )
                    // virtual runners use the virtual icon
                    if (runner.isVirtualRun == true) {
                        holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_virtual_icon)
                        holder.rlSelector.background = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.tracking_selector_unselected
                        )
                    }
                }

                // While fromDynamicLink is true this runs on every bind of every position, so each
                // row that is bound goes through the add-or-already-added path and opens a dialog.
                if (fromDynamicLink) {
                    addDynamicLinkRunner(position, holder.ivAddRunner, holder.rlSelector)
                }

                // The tracked state is read again at tap time rather than taken from the bind, so
                // repeated taps toggle correctly without the row being rebound.
                holder.ivAddRunner.setOnClickListener {
                    if (isRunnerFav(
                            runner,
                            mContext,
                            GlobalCodes.TRACKED_RUNNERS_VR
                        )
                    ) {
                        /*
                        * Remove the runner from sharedPreference
                        */
                        val name = runner.name
                        holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_icon)
                        holder.rlSelector.background = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.tracking_selector_unselected
                        )
                        // virtual runners use the virtual icon
                        if (runner.isVirtualRun == true) {
                            holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_virtual_icon)
                            holder.rlSelector.background = ContextCompat.getDrawable(
                                mContext,
                                R.drawable.tracking_selector_unselected
                            )
                        }

                        // Deletion is keyed by chipcode, so both the runner entry and its stored
                        // checkpoints are removed by the same identifier.
                        deleteRunner(
                            mContext,
                            runner.chipcode,
                            GlobalCodes.TRACKED_RUNNERS_VR
                        )
                        //To delete stored checkpoints of deleted runner
                        deleteRunnerCheckpoint(
                            mContext,
                            runner.chipcode,
                            GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR
                        )
                        // The toast text is the runner's name followed by the deleted message,
                        // with one space between them.
                        Toast.makeText(
                            mContext,
                            name + " " + mContext.resources?.getString(R.string.tracking_runner_deleted_text),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        // Sets this flag after every change to the tracked list, here after a
                        // removal and below after a successful add.
                        SharedPreferenceManager.saveBooleanDataInPref(
                            mContext,
                            "update_push_runner_vr",
                            true
                        )
                    } else {
                        // This uses the position captured at bind time, while the listener call
                        // below reads holder.adapterPosition at tap time.
                        mIsFav[position] = true
                        /*
                        * Add the runner to sharedPreference
                        */
                        if (canAddRunner(
                                mContext,
                                GlobalCodes.TRACKED_RUNNERS_VR
                            )
                        ) {
                            // The string returned by addRunnerToPrefs becomes the toast text.
                            val s = addRunnerToPrefs(runner, mContext, GlobalCodes.TRACKED_RUNNERS_VR)

                            holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
                            holder.rlSelector.background = ContextCompat.getDrawable(
                                mContext,
                                R.drawable.tracking_selector_selected
                            )
                            Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show()
                            SharedPreferenceManager.saveBooleanDataInPref(
                                mContext,
                                "update_push_runner_vr",
                                true
                            )


                            // Virtual runners replace the plain selected icon and background set
                            // just above with their virtual versions.
                            if (runner.isVirtualRun == true) {
                                holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_virtual_icon)
                                holder.rlSelector.background = ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.tracking_selector_virtual_selected
                                )
                            }
                            // adapterPosition reflects any moves since the bind, so the listener
                            // receives the runner now at that position, not necessarily the bound
                            // one.
                            mListener.onItemClickDoneRunner(
                                mRunners[holder.adapterPosition], holder.adapterPosition
                            )
                        } else {
                            // Puts the GlobalCodes.FAV_RUNNER value into the limit message as
                            // text.
                            val r = String.format(
                                mContext.getString(R.string.tracking_max_num_search),
                                GlobalCodes.FAV_RUNNER.toString()
                            )
                            Toast.makeText(
                                mContext,
                                r,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Logged on every tap when online: removals, successful adds and rejected adds
                    // alike.
                    if (NetworkUtils.isOnline(mContext)) {
                        AnalyticsUtil.trackEvent(
                            mContext as Activity,
                            AnalyticEvents.AndroidTrackingMeAddRunner
                        )

                    }

                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }

    }

    /**
     * Returns 0 for a null list, so onBindViewHolder is not called in that case.
     */
    override fun getItemCount(): Int {
        if (mRunners != null) return mRunners.size
        return 0
    }

    /**
     * Does the same add as a tap, for the runner at position, but tells the user through a dialog
     * instead of a toast. A runner who is already tracked only gets the "already added" dialog.
     */
    private fun addDynamicLinkRunner(
        position: Int,
        ivAddRunner: ImageView,
        rlSelector: RelativeLayout
    ) {
        // The analytics event is sent before the stored list is checked, so it is logged even when
        // the runner is already tracked.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(
                mContext as Activity,
                AnalyticEvents.AndroidTrackingAddRunnerDynamicLink
            )

        }
        // Holds either the runner or the limit message; only the limit branch passes it on, to the
        // toast.
        var nameMsg: Any? = null
        if (isRunnerFav(
                mRunners?.get(position),
                mContext,
                GlobalCodes.TRACKED_RUNNERS_VR
            )
        ) {
            val runner = mRunners?.get(position)
            nameMsg = runner
            displayRunnerAdded(runner, false)

        } else {
            mIsFav[position] = true
        /*
                        * Add the runner to sharedPreference
                        */
            if (canAddRunner(
                    mContext,
                    GlobalCodes.TRACKED_RUNNERS_VR
                )
            ) {
                // The result string of addRunnerToPrefs is dropped here; the dialog below replaces
                // the toast a tap would show.
                mRunners?.get(position)?.let { addRunnerToPrefs(it, mContext, GlobalCodes.TRACKED_RUNNERS_VR) }
                ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
                rlSelector.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.tracking_selector_selected
                )

                SharedPreferenceManager.saveBooleanDataInPref(
                    mContext,
                    "update_push_runner_vr",
                    true
                )
                // virtual runners use the virtual icon and background
                if (mRunners?.get(position)?.isVirtualRun == true) {
                    ivAddRunner.setImageResource(R.drawable.common_remove_fav_virtual_icon)
                    rlSelector.background = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.tracking_selector_virtual_selected
                    )
                }

                val runner = mRunners?.get(position)
                nameMsg = runner
                displayRunnerAdded(runner, true)

            } else {
                val resources = mContext.resources
                if (resources != null) {
                    val r = resources.getString(R.string.tracking_max_num_search)
                    if (r != null) {
                        nameMsg = String.format(r, GlobalCodes.FAV_RUNNER.toString())
                    }
                }

                // In this branch nameMsg holds the formatted limit string, or null if the
                // resources or the string were missing.
                Toast.makeText(mContext, nameMsg as CharSequence?, Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }

    /**
     * Builds a title-less dialog whose text depends on newRunner: true shows the name with the
     * added text, false hides the name and shows the already-added text. Only its OK view closes
     * it.
     */
    private fun displayRunnerAdded(runner: RunnerIndividual?, newRunner: Boolean) {
        val progressDialog = Dialog(mContext)
        val displaymetrics = DisplayMetrics()
        (mContext as Activity).windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        val width = displaymetrics.widthPixels
        val dialogView = View.inflate(mContext, R.layout.custom_dialog, null)
        val tvName = dialogView.findViewById<TextView>(R.id.tv_name)
        tvName.text = runner?.name
        val tvDescription = dialogView.findViewById<TextView>(R.id.tv_description)
        if (newRunner)
            tvDescription.text = mContext.getString(R.string.tracking_runner_added_text)
        else {
            tvDescription.text = mContext.getString(R.string.tracking_runner_already_added)
            tvName.visibility = View.GONE
        }
        val tvOk = dialogView.findViewById<TextView>(R.id.tv_ok)

        tvOk.setOnClickListener {
            progressDialog.dismiss()
        }
        // requestFeature has to come before setContentView, otherwise Android rejects it once
        // content has been added.
        progressDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        progressDialog.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.oneday_dialog_bg
            )
        )
        progressDialog.setContentView(dialogView)
        // Together with the key listener below, this keeps the dialog open until OK is tapped.
        progressDialog.setCanceledOnTouchOutside(false)
        // Integer arithmetic: a 1080 px wide screen gives 1080 * 6 / 7 = 6480 / 7 = 925 px wide,
        // with the height wrapping the content.
        progressDialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        progressDialog.show()
        // consume the back key release
        progressDialog.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }
    }


    /**
     * Called only after a successful add from a tap, with the runner and position read at tap
     * time; removals and dynamic-link adds do not call it.
     */
    interface OnItemClickListener {
        fun onItemClickDoneRunner(runner: RunnerIndividual, position: Int)

    }
}
