/*
 * Shows one row per leaderboard result group, each with a title taken from the group's gender text
 * and a nested single-column list of its runners. The runner rows are drawn by a
 * LeaderboardRunnerAdapter built fresh on every bind. Its callbacks are bridged back: runner
 * clicks go to this adapter's own listener, and the add button opens a login/register dialog. The
 * dialog's buttons switch screens through the hosting MainActivityWithDrawer. The context, result
 * list and listener all come from the secondary constructor; with the no-arg constructor the list
 * stays null and no rows are shown.
 */
package com.brimeria.marathon2014.leaderboard.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.leaderboard.response_data.beans.LeaderboardResult

class GenderWiseLeaderboardAdapter() : RecyclerView.Adapter<GenderWiseLeaderboardAdapter.GenderWiseLeaderboardViewHolder>() {
    private var mResults: ArrayList<LeaderboardResult>? = null
    private var mListener: OnLeaderboardRunnerClickListener? = null
    var mContext: Context? = null

    /**
     * Keeps the given list as is, so later changes to it appear only after the adapter is
     * notified.
     */
    constructor(mContext: Context, result: ArrayList<LeaderboardResult>, listener: OnLeaderboardRunnerClickListener) : this() {
        this.mContext = mContext
        mResults = result
        mListener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): GenderWiseLeaderboardAdapter.GenderWiseLeaderboardViewHolder {
        return GenderWiseLeaderboardAdapter.GenderWiseLeaderboardViewHolder(viewGroup.context, LayoutInflater.from(viewGroup.context).inflate(R.layout.row_gender_wise_leadeboard_layout, viewGroup, false))
    }

    /**
     * A group that is missing or has no runners hides both its title and its nested list, leaving
     * an empty-looking row. A group with runners but blank gender text shows only the list.
     */
    override fun onBindViewHolder(holder: GenderWiseLeaderboardAdapter.GenderWiseLeaderboardViewHolder, i: Int) {
        val result = mResults?.get(i)
        val runners = result?.list
        if (result != null && runners != null && runners.size > 0) {
            if (Util.notEmpty(result.gender)) {
                holder.tvTitle.visibility = View.VISIBLE
                holder.tvTitle.text = result.gender
            } else {
                holder.tvTitle.visibility = View.GONE
            }
            holder.rvLeaderboardList.visibility = View.VISIBLE
            // A new nested adapter is set on every bind, so a recycled holder always shows this
            // group's runners rather than those of the group it held before.
            if (mContext != null) {
                holder.rvLeaderboardList.adapter = LeaderboardRunnerAdapter(runners, mContext!!, object : LeaderboardRunnerAdapter.OnLeaderboardRunnerClickListener {
                    override fun onLeaderboardRunnerClicked(runner: RunnerIndividual, position: Int) {
                        // The position passed on is the runner's index inside this group's nested
                        // list, not the index of the outer row.
                        mListener?.onLeaderboardRunnerClicked(runner, position)
                    }

                    override fun onAddBtnClick() {
                        loginAlertDialog()
                    }
                })
            }
        } else {
            holder.tvTitle.visibility = View.GONE
            holder.rvLeaderboardList.visibility = View.GONE
        }
    }

    /**
     * Builds and shows a fixed-width dialog offering login or registration. Any exception thrown
     * while building or showing it is caught and ignored, so a failure simply means no dialog
     * appears.
     */
    private fun loginAlertDialog() {
        try {
            val dialog = Dialog(mContext!!)
            dialog?.requestWindowFeature(1)
            val wm = mContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val width = display.width
            val view = View.inflate(mContext, R.layout.login_popup, null)
            val btnRegister = view.findViewById<Button>(R.id.btn_register)
            val btnLogin = view.findViewById<Button>(R.id.btn_login)
            val btnClose = view.findViewById<ImageView>(R.id.btn_close)
            val title = view.findViewById<TextView>(R.id.tv_race)
            btnClose.setOnClickListener {
                dialog.dismiss()
            }
            btnLogin.setOnClickListener {
                dialog.dismiss()
                (mContext as MainActivityWithDrawer).displayView(R.id.menu_virtual_run)
            }
            btnRegister.setOnClickListener {
                // Stores "leaderboard" under the "coming_from" key before dismissing the dialog
                // and switching to the register menu entry.
                LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "coming_from", "leaderboard")
                dialog.dismiss()
                (mContext as MainActivityWithDrawer).displayView(R.id.menu_register)
            }
            // With cancel and outside-touch dismissal both off, only the close, login or register
            // buttons can remove the dialog.
            dialog.setCancelable(false)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is six sevenths of the display width, computed with integer division. For
            // example, a width of 1080 gives 1080 * 6 / 7 = 925 pixels.
            dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 when no list was supplied.
        return mResults?.size ?: 0
    }

    class GenderWiseLeaderboardViewHolder(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var rvLeaderboardList: RecyclerView = itemView.findViewById(R.id.rv_leaderboard_list)

        init {
            // A one-span grid stacks the runners in a single column. It is set once, when the
            // holder is created, and is reused across binds.
            rvLeaderboardList.layoutManager = GridLayoutManager(context, 1)
        }

    }

    interface OnLeaderboardRunnerClickListener {
        fun onLeaderboardRunnerClicked(runner: RunnerIndividual?, position: Int)
    }

}
