/*
 * Shows a ranked list of runners in a RecyclerView, one row each, with name, bib, finish time,
 * gender and a combined city and nation line. Each bind reads a stored string flag once. If the
 * user is not logged in and that flag is "1", both the row tap and the favourite icon call the
 * listener's onAddBtnClick and do nothing else. Otherwise a row tap goes to
 * onLeaderboardRunnerClicked, and the icon adds the runner to or removes it from the
 * tracked-runners store, then updates the icon and background, shows a toast and sets
 * "update_push_runner". The context must be an Activity, because the icon handler casts it.
 */
package com.brimeria.marathon2014.leaderboard.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util

/**
 * The list is kept as given and never changed here, so the row count and the row contents both
 * follow it directly.
 */
class LeaderboardRunnerAdapter(
        private val mLeaderList: List<RunnerIndividual>,
        private val mContext: Context,
        private val mOnLeaderboardRunnerClickListener : OnLeaderboardRunnerClickListener
) : RecyclerView.Adapter<LeaderboardRunnerAdapter.LeaderboardRunnerViewHolder>() {

    /**
     * The host gets the tapped runner with its bound position, or a bare onAddBtnClick when the
     * login gate stops an action.
     */
    interface OnLeaderboardRunnerClickListener {
        fun onLeaderboardRunnerClicked(runner: RunnerIndividual, position:Int)
        fun onAddBtnClick()
    }

    /**
     * Child views are looked up once per holder, so each bind only sets values.
     */
    class LeaderboardRunnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvRank: TextView = itemView.findViewById(R.id.tv_rank)
        var tvName: TextView = itemView.findViewById(R.id.tv_runner_name)
        var tvBibNumber: TextView = itemView.findViewById(R.id.tv_bib)
        var tvNationality: TextView = itemView.findViewById(R.id.tv_nationality)
        var tvFinishtimeValue: TextView = itemView.findViewById(R.id.tv_last_crossed_time)
        var ivAddLeaderToFav: ImageView = itemView.findViewById(R.id.iv_add_runner)
        var tvGender: TextView = itemView.findViewById(R.id.tv_gender)
        var rlRowMain: RelativeLayout = itemView.findViewById(R.id.rl_leaderboard_runner_main_layout)
        var rlSelector: RelativeLayout = itemView.findViewById(R.id.rl_selector)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardRunnerViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return LeaderboardRunnerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_leaderboard_runner_new, parent, false))
    }

    override fun onBindViewHolder(holder: LeaderboardRunnerViewHolder, position: Int) {
        val listitem = mLeaderList[position]
        // Rank comes from list position, not from the runner, so position 0 shows "1" and the
        // shown rank follows list order.
        holder.tvRank.text = (position + 1).toString()
        holder.tvName.text = listitem.name
        holder.tvBibNumber.text = listitem.bibNumber
        holder.tvFinishtimeValue.text = listitem.finishTime
        holder.tvGender.text = listitem.gender

        // City "Oslo" with nation "NOR" gives "Oslo | NOR", and nation alone gives "NOR". With
        // neither, the text is cleared so a recycled row keeps no old value.
        if (Util.notEmpty(listitem.city)) {
            if (Util.notEmpty(listitem.nation)) {
                holder.tvNationality.text = listitem.city + " | " + listitem.nation
            } else {
                holder.tvNationality.text = listitem.city
            }
        } else if (Util.notEmpty(listitem.nation)) {
            holder.tvNationality.text = listitem.nation
        } else {
            holder.tvNationality.text = ""
        }
        // This is read once per bind and captured by both handlers, so a later change to the flag
        // is not seen until the row is bound again.
        val savedStringOnlyDataFromPrefForData = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("enableRegisterEmailPopUp"))


        holder.rlRowMain.setOnClickListener {
            // The row is blocked only when both conditions hold: no saved "login_nyrr" true value
            // and the flag equal to "1".
            if (!SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "login_nyrr") && savedStringOnlyDataFromPrefForData == "1") {
                mOnLeaderboardRunnerClickListener.onAddBtnClick()
            } else {
                // The position is the one captured at bind time.
                mOnLeaderboardRunnerClickListener.onLeaderboardRunnerClicked(listitem, position)
            }
        }
        // Both branches set the icon and the background, so a recycled holder never shows the
        // previous runner's state.
        if (isRunnerFav(listitem, mContext, GlobalCodes.TRACKED_RUNNERS)) {
            holder.ivAddLeaderToFav.setImageResource(R.drawable.common_remove_fav_icon)
            holder.rlSelector.background = ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_selected)
        } else {
            holder.ivAddLeaderToFav.setImageResource(R.drawable.common_add_fav_icon)
            holder.rlSelector.background = ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_unselected)
        }

        holder.ivAddLeaderToFav.setOnClickListener {

            // The event is logged before the login gate, so it is recorded even when the tap only
            // triggers onAddBtnClick.
            AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidLeaderboardAddToTracking)

            if (!SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "login_nyrr") && savedStringOnlyDataFromPrefForData == "1") {
                mOnLeaderboardRunnerClickListener.onAddBtnClick()
                return@setOnClickListener
            }

            //if already present, then remove from fav, else check and add
            val isRunnerFav = isRunnerFav(listitem, mContext, GlobalCodes.TRACKED_RUNNERS)
            // The store is checked again at tap time rather than reusing the bind result, so
            // repeated taps on the same row toggle correctly.
            if (isRunnerFav) {
                val runnerName = listitem.name
                holder.ivAddLeaderToFav.setImageResource(R.drawable.common_add_fav_icon)
                holder.rlSelector.background = ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_unselected)
                // Removal is keyed by chipcode in both the runner store and its checkpoint store.
                deleteRunner(mContext, listitem.chipcode, GlobalCodes.TRACKED_RUNNERS)
                deleteRunnerCheckpoint(mContext, listitem.chipcode, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT)
                Toast.makeText(mContext, "$runnerName ${(mContext as Activity).resources?.getString(R.string.tracking_runner_deleted_text)}", Toast.LENGTH_SHORT).show()
                // This flag is set after both a removal and an add, but not when the add is
                // refused.
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_push_runner", true)
            } else {
                // When the store is full, nothing is saved and the toast fills
                // GlobalCodes.FAV_RUNNER into the limit message.
                val canadd = canAddRunner(mContext, GlobalCodes.TRACKED_RUNNERS)
                if (canadd) {
                    // The toast below shows the message returned by the add call.
                    val msg = addRunnerToPrefs(listitem, mContext, GlobalCodes.TRACKED_RUNNERS)
                    holder.ivAddLeaderToFav.setImageResource(R.drawable.common_remove_fav_icon)
                    holder.rlSelector.background = ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_selected)
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
                    SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_push_runner", true)

                } else {
                    Toast
                            .makeText(mContext, (mContext as Activity).resources?.getString(R.string.tracking_max_num_search)
                                    ?.let { String.format(it, GlobalCodes.FAV_RUNNER.toString()) }, Toast.LENGTH_SHORT)
                            .show()
                }
            }

        }

    }


    override fun getItemCount(): Int {
        return mLeaderList.size
    }


}
