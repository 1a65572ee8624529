/*
 * Shows runner search results in a RecyclerView and lets the user add or remove each runner from a
 * tracked list that VRSearchRunnerUtil stores under GlobalCodes.TRACKED_RUNNERS_VR.
 * onBindViewHolder fills each row's text, falling back to an NA string, and picks the icon and
 * background from whether the runner is already stored. It also wires a click listener that
 * toggles that stored state. When the adapter is built with fromDynamicLink set, the first bind
 * also adds that row's runner through addDynamicLinkRunner and confirms it with a modal dialog
 * from displayRunnerAdded. The Context must be an Activity, because the analytics calls and the
 * dialog's screen width cast it to one.
 */
package com.brimeria.marathon2014.virtualrun.track.tracking_and_search.view.adapters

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
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.util.VRSearchRunnerUtil

/**
 * Adapter over a nullable runner list; a null or empty list gives zero rows, and each row's state
 * is read from stored preferences rather than kept here.
 */
class VRSearchRunnerAdapter(private var mRunners: ArrayList<VRUser>?,
                            private var mContext: Context) : RecyclerView.Adapter<VRSearchRunnerAdapter.SearchRunnerViewHolder>() {

    /**
     * Keyed by adapter position and set to true whenever an add is attempted, before the capacity
     * check, so an entry does not prove the add succeeded.
     */
    private val mIsFav: MutableMap<Int, Boolean> =
            HashMap()
    /**
     * Set only by the secondary constructor, and cleared inside onBindViewHolder after its first
     * use.
     */
    private var fromDynamicLink = false

    /**
     * Looks up each row view once per inflated layout, so binding a recycled row does no further
     * findViewById calls.
     */
    inner class SearchRunnerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvName: TextView = v.findViewById(R.id.tv_runner_name)
        var tvBibValue: TextView = v.findViewById(R.id.tv_bib)
        var ivAddRunner: ImageView = v.findViewById(R.id.iv_add_runner)
        var tvRace: TextView = v.findViewById(R.id.tv_event)
        var tvGenderValue: TextView = v.findViewById(R.id.tv_gender)
        var tvShortName: TextView = v.findViewById(R.id.tv_short_name)
        var rlSelector: RelativeLayout = v.findViewById(R.id.rl_selector)

    }

    /**
     * Used when the list was opened from a dynamic link, so the first bound row's runner is added
     * without a tap.
     */
    constructor(runners: ArrayList<VRUser>?, context: Context, fromDynamicLink: Boolean) :
            this(runners, context) {
        this.fromDynamicLink = fromDynamicLink
    }

    // Create new views
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): SearchRunnerViewHolder {
        // create a new view
        val inflatedView = LayoutInflater.from(
                parent.context).inflate(
                R.layout.vr_row_search_runner_new_ui, parent, false)

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return SearchRunnerViewHolder(inflatedView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SearchRunnerViewHolder,
                                  position: Int) {

        try {


            // With no runners nothing is bound, though getItemCount already reports zero in that
            // case.
            if (!mRunners.isNullOrEmpty()) {

                // A missing short name is shown as a single space instead of the NA string the
                // other fields use.
                val shortName = mRunners?.get(position)?.shortName
                if (Util.notEmpty(shortName)) {

                    holder.tvShortName.text = shortName
                } else
                    holder.tvShortName.text = " ";

                val bib = mRunners?.get(position)?.bib
                if (Util.notEmpty(bib.toString())) {

                    holder.tvBibValue.text = bib
                } else
                    holder.tvBibValue.setText(R.string.NA);

                // The trim predicate drops leading and trailing spaces and control characters, so
                // for example "  Ana \n" becomes "Ana".
                val name = mRunners?.get(position)?.name?.trim { it <= ' ' }
                if (Util.notEmpty(name)) {

                    holder.tvName.text = name
                } else
                    holder.tvName.setText(R.string.NA);

                val event = mRunners?.get(position)?.event?.trim { it <= ' ' }
                if (Util.notEmpty(event)) {

                    holder.tvRace.text = event
                } else
                    holder.tvRace.setText(R.string.NA);

                val gender = mRunners?.get(position)?.gender
                if (Util.notEmpty(gender)) {

                    holder.tvGenderValue.text = gender
                } else
                    holder.tvGenderValue.setText(R.string.NA);

                // The icon and background come from the stored tracked list, so a recycled row
                // shows the saved state and not the state of whatever runner it showed before.
                if (mRunners?.get(position)?.let { VRSearchRunnerUtil.isRunnerFav(it, mContext, GlobalCodes.TRACKED_RUNNERS_VR) } == true) {

                    holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
                    holder.rlSelector.background = mContext.resources
                            .getDrawable(R.drawable.tracking_selector_selected)
                } else {

                    holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_icon)
                    holder.rlSelector.background = mContext.resources
                            .getDrawable(R.drawable.vr_tracking_selector_unbselected)
                }

                if (fromDynamicLink) {
                    // Runs once, for the first row bound: the flag is cleared so that later binds
                    // send no second analytics event and show no second dialog.
                    fromDynamicLink = false
                    addDynamicLinkRunner(position, holder.ivAddRunner, holder.rlSelector)
                }

                // Each click toggles the runner. A tracked runner is removed, and an untracked one
                // is added only if the stored list has room.
                holder.ivAddRunner.setOnClickListener {

                    // Tracked state is read again from storage at click time, not taken from the
                    // icon set during binding.
                    if (mRunners?.get(position)?.let { it1 ->
                                VRSearchRunnerUtil.isRunnerFav(it1, mContext, GlobalCodes.TRACKED_RUNNERS_VR)
                            } == true) {

                        val firstName = mRunners?.get(position)?.firstName

                        holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_icon)
                        holder.rlSelector.background = mContext.resources
                                .getDrawable(R.drawable.vr_tracking_selector_unbselected)
                        // The runner is removed by bib from the tracked list and then from a
                        // separate checkpoint list, so both keys stay in step.
                        VRSearchRunnerUtil.deleteRunner(mContext, mRunners?.get(position)?.bib, GlobalCodes.TRACKED_RUNNERS_VR)
                        VRSearchRunnerUtil.deleteRunnerCheckpoint(mContext, mRunners?.get(position)?.bib, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR)

                        Toast.makeText(mContext, firstName + " " +
                                mContext.resources
                                        .getString(R.string.tracking_runner_deleted_text),
                                Toast.LENGTH_SHORT).show()
                        //saving pref is push noti alert need to update
                        SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_push_runner_vr", true)
                    } else {

                        mIsFav[position] = true


                        // When the list is full, nothing is stored and the toast formats
                        // GlobalCodes.FAV_RUNNER into the tracking_max_num_search text.
                        if (VRSearchRunnerUtil.canAddRunner(mContext, GlobalCodes.TRACKED_RUNNERS_VR)) {

                            // The text returned by addRunnerToPrefs becomes the toast message.
                            val toastMsg = mRunners?.get(position)?.let { VRSearchRunnerUtil.addRunnerToPrefs(it, mContext, GlobalCodes.TRACKED_RUNNERS_VR) }

                            holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
                            holder.rlSelector.background = mContext.resources
                                    .getDrawable(R.drawable.tracking_selector_selected)

                            Toast.makeText(mContext, toastMsg,
                                    Toast.LENGTH_SHORT).show()

                            //saving pref is push noti alert need to update
                            SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_push_runner_vr", true)
                        } else {

                            val toastMsg = String.format(mContext.resources.getString(R.string.tracking_max_num_search), GlobalCodes.FAV_RUNNER.toString())

                            Toast.makeText(mContext, toastMsg,
                                    Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Analytics is sent only when online, and mContext must be an Activity for
                    // this cast.
                    if(NetworkUtils.isOnline(mContext)) {
                        AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidTrackingFavouriteButton)
                    }
                }
            }


        } catch (e: java.lang.Exception) {

            // A failure anywhere in binding is only logged at debug level, leaving the row with
            // whatever was set before the failure.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Follows the add branch of the click listener, but a runner who is already tracked is never
     * removed here: the dialog says they are already added. A successful add is confirmed with a
     * dialog instead of a toast, and a full list still shows the limit toast.
     */
    private fun addDynamicLinkRunner(position: Int, ivAddRunner: ImageView, rlSelector: RelativeLayout) {

        if(NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.ATrackingMapsTrackAddRunnerDeepLink)
        }
        if (mRunners?.get(position)?.let { VRSearchRunnerUtil.isRunnerFav(it, mContext, GlobalCodes.TRACKED_RUNNERS_VR) } == true) {

            mRunners?.get(position)?.let { displayRunnerAdded(it, false) }

        } else {

            mIsFav[position] = true

            if (VRSearchRunnerUtil.canAddRunner(mContext, GlobalCodes.TRACKED_RUNNERS_VR)) {

                mRunners?.get(position)?.let { VRSearchRunnerUtil.addRunnerToPrefs(it, mContext, GlobalCodes.TRACKED_RUNNERS_VR) }

                ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
                rlSelector.background = mContext.resources
                        .getDrawable(R.drawable.tracking_selector_selected)

                //saving pref is push noti alert need to update
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_push_runner_vr", true)

                mRunners?.get(position)?.let { displayRunnerAdded(it, true) }
            } else {

                val errorMsg = String.format(mContext.resources.getString(R.string.tracking_max_num_search), GlobalCodes.FAV_RUNNER.toString())

                Toast.makeText(mContext, errorMsg,
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds a modal confirmation dialog. newRunner picks the description text, and the runner's
     * first name is shown only for a new add.
     */
    private fun displayRunnerAdded(runner: VRUser, newRunner: Boolean){
        val dialog = Dialog(mContext)

        val metrics = DisplayMetrics()
        (mContext as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        // The screen width in pixels sets the dialog width further down.
        val width = metrics.widthPixels

        val dialogLayout = View.inflate(mContext, R.layout.vr_custom_dialog, null)
        val tvName = dialogLayout.findViewById(R.id.tvName) as TextView
        tvName.text = runner.firstName
        val tvDescription = dialogLayout.findViewById(R.id.tvDescription) as TextView
        val tvOK = dialogLayout.findViewById(R.id.tvOK) as TextView
        if (newRunner)
            tvDescription.text = mContext.getString(R.string.tracking_runner_added_text)
        else{
            tvDescription.text = mContext.getString(R.string.tracking_runner_already_added)
            tvName.visibility = View.GONE
        }

        tvOK.setOnClickListener {
            dialog.dismiss()

        }

        // requestFeature has to come before setContentView, because a window feature cannot be
        // requested once content is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(
                mContext.resources.getDrawable(R.drawable
                        .oneday_dialog_bg))
        dialog.setContentView(dialogLayout)
        // Together with the key listener below, this leaves the OK button as the only way to close
        // the dialog.
        dialog.setCanceledOnTouchOutside(false)
        // Integer math gives six sevenths of the screen width, rounded down. For example, 1080 px
        // becomes 6480 / 7 = 925 px, while the height wraps the content.
        dialog.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        // Swallow the back key release so the dialog can only be closed with OK
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Only the back release is consumed, and every other key event falls through to
                // the dialog's default handling.
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {

        // A null list counts as zero rows.
        return mRunners?.size ?: 0
    }

}
