/*
 * Binds a list of RunnerIndividual search results into RecyclerView rows showing name, bib,
 * nation, event and gender, plus an optional club, charity or ITO line chosen by runnerType. Each
 * row's add icon adds the runner to, or removes it from, the tracked-runners list kept in
 * preferences through the shared util functions. After each change it switches the icon and
 * background between plain and virtual-run variants and sets the "update_push_runner" flag. When
 * the adapter comes from a dynamic link, the first bind adds that row's runner on its own and
 * opens a dialog whose OK button passes the bib number to TrackedDeepLinkRunner. The preferences
 * are the shared state, and every bind redraws the row from them.
 */
package com.brimeria.marathon2014.tracking_and_search.view.adapters

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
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

/***
 * Adapter class use to set data in the search runner list
 */
class SearchRunnerAdapter(private var mRunners: List<RunnerIndividual>?,
						  private val mContext: Context,
						  private var fromDynamicLink: Boolean,
						  private var runnerType: String,
						  private val mTrackedDeepLinkRunner: TrackedDeepLinkRunner,val btnListener:BtnClickListener) : RecyclerView.Adapter<SearchRunnerAdapter.SearchRunnerViewHolder>() {
	/**
	 * Filled from btnListener inside onBindViewHolder, so it stays null until the first row binds;
	 * the click handler calls it when an add is blocked.
	 */
	var mClickListener: BtnClickListener? = null
/**
 * Host callback for a tap that is not handled here: the user is not logged in and the stored
 * register pop-up value equals "1".
 */
interface BtnClickListener{
	fun onAddBtnClick()
	}

	/**
	 * Receives the bib number when the user confirms the dialog from displayRunnerAdded; it is not
	 * called when the runner or its bib is null.
	 */
	public interface TrackedDeepLinkRunner {
		fun deepLinkRunner(bib: String)
	}

	/**
	 * Keyed by adapter position and set to true before the limit check, so it also records add
	 * attempts that canAddRunner then refuses.
	 */
	private val mIsFav: MutableMap<Int, Boolean> = HashMap()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRunnerViewHolder {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		val v = LayoutInflater.from(parent.context).inflate(R.layout.row_search_runner_new_ui,
				parent, false)
		return SearchRunnerViewHolder(v)
	}

	/**
	 * This replaces the whole list and redraws every row.
	 */
	fun updateList(runners: ArrayList<RunnerIndividual>) {
		mRunners = runners
		notifyDataSetChanged()
	}

	/**
	 * Looks up the row's views once per inflated row so rebinding reuses them; the casts throw if
	 * a layout id points at a different view type.
	 */
	class SearchRunnerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
		var tvName = v.findViewById<View>(R.id.tv_runner_name) as TextView
		var tvCitizenship = v.findViewById<View>(R.id.tv_nationality) as TextView
		var tvBibValue = v.findViewById<View>(R.id.tv_bib) as TextView
		var ivAddRunner = v.findViewById<View>(R.id.iv_add_runner) as ImageView
		var tvRace = v.findViewById<View>(R.id.tv_event) as TextView
		var tvGenderValue = v.findViewById<View>(R.id.tv_gender) as TextView
		var tvShortName = v.findViewById<View>(R.id.tv_short_name) as TextView
		var rlSelector = v.findViewById<View>(R.id.rl_selector) as RelativeLayout
		var ivVirtualrun = v.findViewById<View>(R.id.iv_virtualrun) as ImageView
		var tvTitleClub = v.findViewById<View>(R.id.tv_title_club) as TextView
		var tvClub = v.findViewById<View>(R.id.tv_club) as TextView
		var llClub = v.findViewById<View>(R.id.llClub) as LinearLayout
	}

	/**
	 * Works like the add branch of the click handler but shows a dialog instead of a toast. A
	 * runner already tracked gets the "already added" dialog. Otherwise, if canAddRunner allows
	 * it, the runner is stored, the row takes the selected look and the "added" dialog opens; at
	 * the limit only a toast appears.
	 */
	private fun addDynamicLinkRunner(position: Int, ivAddRunner: ImageView, rlSelector: RelativeLayout) {
		// The cast needs mContext to be an Activity, and the event is sent only while online.
		if (NetworkUtils.isOnline(mContext)) AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidTrackingAddRunnerDynamicLink)
		if (isRunnerFav(if (mRunners != null) mRunners!![position] else null, mContext, GlobalCodes.TRACKED_RUNNERS)) {
			displayRunnerAdded(if (mRunners != null) mRunners!![position] else null, false)
		} else {
			mIsFav[position] = true
			if (canAddRunner(mContext, GlobalCodes.TRACKED_RUNNERS)) {
				if (mRunners != null && mRunners!![position] != null) addRunnerToPrefs(mRunners!![position], mContext, GlobalCodes.TRACKED_RUNNERS)
				ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
				rlSelector.setBackground(ContextCompat.getDrawable(mContext,R.drawable.tracking_selector_selected))
				// The "update_push_runner" flag is set after each change to the tracked list, here
				// and in the click handler.
				SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_push_runner",true)
				// The virtual-run look is applied after the plain one so that it replaces it; a
				// null isVirtualRun counts as false.
				if (if (mRunners != null && mRunners!![position] != null) mRunners!![position].isVirtualRun == true else false){
					ivAddRunner.setImageResource(R.drawable.common_remove_fav_virtual_icon)
					rlSelector.setBackground(ContextCompat.getDrawable(mContext,R.drawable.tracking_selector_virtual_selected))
				}
				displayRunnerAdded(if (mRunners != null) mRunners!![position] else null, true)
			} else {
				// The toast text is the tracking_max_num_search format with GlobalCodes.FAV_RUNNER
				// filled in as text.
				Toast.makeText(mContext, mContext.resources?.getString(R.string.tracking_max_num_search)?.let { String.format(it, GlobalCodes.FAV_RUNNER.toString()) }, Toast.LENGTH_SHORT).show()
			}
		}
	}

	/**
	 * Shows a modal dialog about the runner: newRunner true says it was added, false says it was
	 * already tracked and hides the name. Any exception while building the dialog is caught, and
	 * then no dialog appears.
	 */
	private fun displayRunnerAdded(runner: RunnerIndividual?, newRunner: Boolean) {
		try {
			val dialog = Dialog(mContext)
			val displayMetrics = DisplayMetrics()
			(mContext as Activity).windowManager?.defaultDisplay?.getMetrics(displayMetrics)
			val width = displayMetrics.widthPixels
			val dialog_view = View.inflate(mContext, R.layout.custom_dialog, null)
			val tvRunnerName = dialog_view.findViewById<View>(R.id.tv_name) as TextView
			tvRunnerName.text = runner?.name
			val tvDescription = dialog_view.findViewById<View>(R.id.tv_description) as TextView
			if (newRunner) tvDescription.text = mContext.getString(R.string.tracking_runner_added_text) else {
				tvDescription.text = mContext.getString(R.string.tracking_runner_already_added)
				tvRunnerName.visibility = View.GONE
			}
			val tvOK = dialog_view.findViewById<View>(R.id.tv_ok) as TextView
			tvOK.setOnClickListener { runner?.bibNumber?.let { mTrackedDeepLinkRunner.deepLinkRunner(it) }; dialog.dismiss() }
			dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
			dialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.oneday_dialog_bg))
			dialog.setContentView(dialog_view)
			dialog.setCanceledOnTouchOutside(false)
			// The width is six sevenths of the screen width in whole pixels; for example, a 1080
			// px screen gives 1080 * 6 / 7 = 925.
			dialog.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
			dialog.show()
			// Consuming the back-key release and refusing outside touches leaves OK as the way to
			// close the dialog, and OK is where the bib is passed on.
			dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
				override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
					return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
						true
					} else false
				}
			})
		} catch (e: Exception) {
			return
		}
	}

	/**
	 * Fills the row from mRunners[position] and builds a fresh click handler on each bind.
	 * Exceptions such as an out-of-range position are caught, which leaves the row partly bound.
	 */
	override fun onBindViewHolder(holder: SearchRunnerViewHolder, position: Int) {
		try {
			mClickListener = btnListener
			if (mRunners != null) {
				val individualRunner = mRunners!![position]
				if(individualRunner!=null) {
					if (Util.notEmpty(individualRunner.shortName)) {
						holder.tvShortName.text = individualRunner.shortName
						ViewUtils.separateTextWithSpace(holder.tvShortName)
					} else holder.tvShortName.text = " "
					// A null or empty bibNumber shows NA.
					if (Util.notEmpty(individualRunner.bibNumber)) holder.tvBibValue.text = individualRunner.bibNumber else holder.tvBibValue.text = mContext.getText(R.string.NA)
					if (Util.notEmpty(individualRunner.nation)) holder.tvCitizenship.text = individualRunner.nation else holder.tvCitizenship.text = ""
					if (Util.notEmpty(individualRunner.name)) holder.tvName.text = individualRunner.name else holder.tvName.setText(R.string.NA)
					if (Util.notEmpty(individualRunner.event)) holder.tvRace.text = individualRunner.event else holder.tvRace.setText(R.string.NA)
					if (Util.notEmpty(individualRunner.gender)) holder.tvGenderValue.text = individualRunner.gender else holder.tvGenderValue.setText(R.string.NA)
					// runnerType must match "Club", "Charity" or "International Tour Operator"
					// exactly, and the value must be set and not "N/A"; otherwise the club line is
					// hidden.
					holder.llClub.visibility = View.GONE
					if (runnerType == "Club") {
						if (Util.notEmpty(individualRunner.club) && !individualRunner.club.equals("N/A", ignoreCase = true)) {
							holder.llClub.visibility = View.VISIBLE
							holder.tvClub.text = individualRunner.club
							// The title reuses runnerType, giving "Club :" or "Charity :", while
							// the tour-operator branch uses the fixed "ITO :".
							holder.tvTitleClub.text = String.format("$runnerType :")
						}
					} else if (runnerType == "Charity") {
						if (Util.notEmpty(individualRunner.charity) && !individualRunner.charity.equals("N/A", ignoreCase = true)) {
							holder.tvClub.text = individualRunner.charity
							holder.tvTitleClub.text = String.format("$runnerType :")
							holder.llClub.visibility = View.VISIBLE
						}
					} else if (runnerType == "International Tour Operator") {
						if (Util.notEmpty(individualRunner.ito) && !individualRunner.ito.equals("N/A", ignoreCase = true)) {
							holder.tvClub.text = individualRunner.ito
							holder.tvTitleClub.text = String.format("ITO :")
							holder.llClub.visibility = View.VISIBLE
						}
					} else holder.llClub.visibility = View.GONE
					// The icon and background are set on every bind because holders are recycled;
					// a tracked runner shows the remove icon and the selected background.
					if (isRunnerFav(individualRunner, mContext, GlobalCodes.TRACKED_RUNNERS)) {
						holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
						holder.rlSelector.setBackground(ContextCompat.getDrawable(mContext,R.drawable.tracking_selector_selected))

						if(individualRunner.isVirtualRun == true){
							holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_virtual_icon)
							holder.rlSelector.setBackground(ContextCompat.getDrawable(mContext,R.drawable.tracking_selector_virtual_selected))
						}

					} else {
						holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_icon)
						holder.rlSelector.setBackground(ContextCompat.getDrawable(mContext,R.drawable.tracking_selector_unselected))
						if(individualRunner.isVirtualRun == true){
							holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_virtual_icon)
							// An untracked virtual runner keeps the plain unselected background,
							// and only its icon changes.
							holder.rlSelector.setBackground(ContextCompat.getDrawable(mContext,R.drawable.tracking_selector_unselected))
						}

					}
					// The deep-link add runs once, for the first row bound; fromDynamicLink is
					// cleared so later binds of any row skip it. A runner already tracked gets
					// the "already added" dialog instead.
					if (fromDynamicLink) {
						fromDynamicLink = false
						addDynamicLinkRunner(position, holder.ivAddRunner, holder.rlSelector)
					}
					// Read once per bind, so the click handler uses the value stored when the row
					// was bound, not the value at tap time.
					val registerKey = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("enableRegisterEmailPopUp"))
					Log.e("registerKey",registerKey.toString())
					// A tap toggles tracking. A tracked runner is removed; otherwise the runner is
					// added if the list is below the limit. Either way a toast reports the result.
					holder.ivAddRunner.setOnClickListener {
						// Users who are not logged in are asked to register first when the pop-up is enabled
						if(SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "login_nyrr") || registerKey !="1" ) {
							if (isRunnerFav(individualRunner, mContext, GlobalCodes.TRACKED_RUNNERS)) {
								val runnerName = individualRunner.name
								holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_icon)

								holder.rlSelector.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_unselected))
								if (individualRunner.isVirtualRun == true) {
									holder.ivAddRunner.setImageResource(R.drawable.common_add_fav_virtual_icon)
									holder.rlSelector.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tracking_selector_unselected))
								}
								// Both the runner entry and its stored checkpoints are removed,
								// keyed by chipcode.
								deleteRunner(mContext, individualRunner.chipcode, GlobalCodes.TRACKED_RUNNERS)
								deleteRunnerCheckpoint(mContext, individualRunner.chipcode, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT)
								Toast.makeText(mContext, runnerName + " " + mContext.resources?.getString(R.string.tracking_runner_deleted_text), Toast.LENGTH_SHORT).show()
								SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_push_runner", true)
							} else {
								mIsFav[position] = true
								if (canAddRunner(mContext, GlobalCodes.TRACKED_RUNNERS)) {
									// addRunnerToPrefs returns the text that the toast shows.
									val response = addRunnerToPrefs(individualRunner, mContext, GlobalCodes.TRACKED_RUNNERS)
									holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_icon)
									holder.rlSelector.setBackground(ContextCompat.getDrawable(mContext,R.drawable.tracking_selector_selected))
									Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show()
									SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_push_runner", true)

									if(individualRunner.isVirtualRun == true){
										holder.ivAddRunner.setImageResource(R.drawable.common_remove_fav_virtual_icon)
										holder.rlSelector.setBackground(ContextCompat.getDrawable(mContext,R.drawable.tracking_selector_virtual_selected))
									}

								} else {
									val message = String.format(mContext.resources.getString(R.string.tracking_max_num_search), GlobalCodes.FAV_RUNNER.toString())
									Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()


								}
							}
						}else{
							mClickListener?.onAddBtnClick()
						}
						// The analytics event is sent on every tap, including removals and blocked
						// taps, but only while online.
						if (NetworkUtils.isOnline(mContext)) AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidTrackingAddRunner)
					}
				}
			}
		} catch (e: Exception) {
			e.stackTrace
		}
	}

	override fun getItemCount(): Int {
		// A null list shows no rows.
		return if (mRunners != null) mRunners!!.size else 0
	}
}
