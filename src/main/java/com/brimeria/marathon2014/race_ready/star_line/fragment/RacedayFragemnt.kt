/*
 * Runs the race-day hub screen: four tiles, one each for start line, checklist, exercise and info,
 * where a tap highlights the tapped tile and opens a screen for it. The checklist, exercise and
 * info tiles open their activities straight away. The start-line tile first fetches a race list
 * through the presenter, and the presenter answers through this fragment's IRaceReadyView
 * callbacks. During that fetch, showProgress shows a spinner and makes the window ignore touches,
 * and each callback undoes this through hideProgress. onCreateView wires the presenter and binds
 * the views, and onResume clears every highlight each time the screen comes back into view.
 */
package com.brimeria.marathon2014.race_ready.star_line.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.FragmentMainActivityInterface
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.FragmentRacedayBinding
import com.brimeria.marathon2014.race_ready.checklist.activity.CheckListMainActivity
import com.brimeria.marathon2014.race_ready.star_line.activity.RaceReadyMainActivity
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyResponse
import com.brimeria.marathon2014.race_ready.star_line.resposeData.model.IRaceReadyModel
import com.brimeria.marathon2014.race_ready.star_line.resposeData.model.RaceReadyModel
import com.brimeria.marathon2014.race_ready.star_line.resposeData.presenter.IRaceReadyPresenter
import com.brimeria.marathon2014.race_ready.star_line.resposeData.presenter.RaceReadyPresenter
import com.brimeria.marathon2014.race_ready.star_line.resposeData.view.IRaceReadyView
import com.brimeria.marathon2014.race_ready.watchlive.activity.WatchLiveActivity
import com.brimeria.marathon2014.race_ready.weather_Info.activity.WeatherInfoMainActivity

@Suppress("DEPRECATION")
class RacedayFragemnt : AbstractFragment(), View.OnClickListener,
    IRaceReadyView {
    /**
     * Used only to inflate the layout and get its root; all child views below are found by id
     * instead of through the binding.
     */
    private lateinit var binding: FragmentRacedayBinding

    // initition view varible
    private lateinit var rlSelectorStartLine: RelativeLayout
    private lateinit var rlSelectorChecklist: RelativeLayout
    private lateinit var rlSelectorExercise: RelativeLayout
    private lateinit var rlSelectorInfo: RelativeLayout
    /**
     * Nullable and null-checked because findViewById returns null if the layout has no
     * progress_bar, so the spinner toggles are skipped while the touch-blocking flag still
     * changes.
     */
    private var progressBar: View? = null

    // sub tile of sub text
    private lateinit var rlSubSelectorStartLine: RelativeLayout
    private lateinit var rlSubSelectorCheckList: RelativeLayout
    private lateinit var rlSubSelectorExercise: RelativeLayout
    private lateinit var rlSubSelectorInfo: RelativeLayout

    // Views
    private lateinit var ivIconStarLine: ImageView
    private lateinit var ivCheckListIcon: ImageView
    private lateinit var ivYouReadyIcon: ImageView
    private lateinit var ivRaceInfoIcon: ImageView

    private lateinit var tvStartLineTitle: TextView
    private lateinit var tvCheckListTitle: TextView
    private lateinit var tvExerciseTitle: TextView
    private lateinit var tvInfoTitle: TextView
    /**
     * Set only when the host context implements the listener; stays null otherwise.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null

    /**
     * Asks a host that supports it to show the toolbar GIF as soon as this fragment attaches; any
     * exception from that call is logged, not rethrown, so attaching still succeeds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
                mMenuVisibilityListener!!.setToolbarGif(true)
            }
        } catch (e: Exception) {
            Log.d(
                "TAG",
                "onAttach: " + e.message,
            )
        }
    }

    /**
     * Runs each time a child fragment attaches, and casts mContext at that moment; a host that
     * does not implement FragmentMainActivityInterface turns the cast failure into a
     * ClassCastException that stops the attach.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        try {
            mFragmentMainActivityInterface = mContext as FragmentMainActivityInterface
        } catch (e: Exception) {
            throw ClassCastException("$this must implement FragMACtInt")
        }
    }

    private var mFragmentMainActivityInterface: FragmentMainActivityInterface? = null
    private var mPresenter: IRaceReadyPresenter? = null
    private var mSelectedLanguage: String? = null
    /**
     * Sets up the host window before any view exists: it hides the keyboard and stops the soft
     * keyboard from resizing or panning this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.hideKeyboard(mContext)
        // The null check leaves the soft-input mode unchanged when there is no window, instead of
        // throwing.
        if (mContext.window != null) {
            mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    /**
     * setupMVP and setupViews both run here, so the presenter and every lateinit view field exist
     * before onResume or any click handler reads them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentRacedayBinding.inflate(inflater, container, false)
        val rootView = binding.root
        setupMVP()
        setupViews(rootView)
        return rootView
    }

    /**
     * Runs after onCreateView and again on each return from a launched activity, so the tile
     * chosen before leaving loses its highlight when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        setLayoutBackground()
        // The screen view is reported to analytics only when the device is online; offline visits
        // are not queued here.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidRaceReadyMainScreen)
        }
    }

    /**
     * The start-line tile goes through getMarathonTypes, which needs the network, while the other
     * three map to callEvent codes 1 to 3; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_selectorstartline -> getMarathonTypes()
            R.id.rl_selectorchecklist -> callEvent(1)
            R.id.rl_selector_exercise -> callEvent(2)
            R.id.rl_selector_info -> callEvent(3)
        }
    }

    /**
     * Only a non-empty list opens the next screen; an empty one only clears the progress state.
     */
    override fun onRaceReadyResponseSuccess(raceTypeList: List<RaceReadyResponse>) {
        if (raceTypeList.isNotEmpty()) {
            hideProgress()
            val intent = Intent(mContext, RaceReadyMainActivity::class.java)
            // putParcelableArrayListExtra takes an ArrayList of Parcelables, so the list is copied
            // into a java.util.ArrayList and RaceReadyResponse must be Parcelable; the receiving
            // screen must read the same "raceready_data" key.
            intent.putParcelableArrayListExtra(
                "raceready_data",
                java.util.ArrayList(raceTypeList),
            )
            startActivity(intent)
        } else {
            hideProgress()
        }
    }

    /**
     * A null error message shows no snackbar, but the progress state is still cleared, so the
     * window accepts touches again either way.
     */
    override fun onRaceReadyResponseFailure(error: String?) {
        error?.let {
            getSnackBarToast(error)
        }
        hideProgress()
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so repeated taps cannot start a
     * second request; the flag stays set until hideProgress runs.
     */
    override fun showProgress() {
        if (progressBar != null) {
            progressBar!!.visibility = View.VISIBLE
        }
        mContext.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        )
    }

    /**
     * Undoes both parts of showProgress. The success and failure callbacks call it on every branch
     * so the screen does not stay frozen.
     */
    fun hideProgress() {
        if (progressBar != null) {
            progressBar!!.visibility = View.GONE
        }
        mContext.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    // Setup Views
    private fun setupViews(view: View) {
        // Every lateinit view field gets its value here; calling setLayoutBackground or callEvent
        // before this method would throw UninitializedPropertyAccessException.
        rlSelectorStartLine = view.findViewById(R.id.rl_selectorstartline)
        rlSelectorChecklist = view.findViewById(R.id.rl_selectorchecklist)
        rlSelectorExercise = view.findViewById(R.id.rl_selector_exercise)
        rlSelectorInfo = view.findViewById(R.id.rl_selector_info)
        progressBar = view.findViewById(R.id.progress_bar)

        rlSubSelectorStartLine = view.findViewById(R.id.rl_sub_selectorstartline)
        rlSubSelectorCheckList = view.findViewById(R.id.rl_sub_selectorchecklist)
        rlSubSelectorExercise = view.findViewById(R.id.rl_sub_selector_exercise)
        rlSubSelectorInfo = view.findViewById(R.id.rl_sub_selector_info)

        ivIconStarLine = view.findViewById(R.id.iv_iconstarline)
        ivCheckListIcon = view.findViewById(R.id.iv_checklist_icon)
        ivYouReadyIcon = view.findViewById(R.id.iv_youreadyicon)
        ivRaceInfoIcon = view.findViewById(R.id.iv_racinfo_icon)

        tvStartLineTitle = view.findViewById(R.id.tv_startline_title)
        tvCheckListTitle = view.findViewById(R.id.tv_checklist_title)
        tvExerciseTitle = view.findViewById(R.id.tv_exercise_title)
        tvInfoTitle = view.findViewById(R.id.info_title)

        // Listeners are attached only after the four selector fields are assigned, because
        // setClickListeners reads those fields.
        setClickListeners()

        val fromCheckListNotification =
            SharedPreferenceManager.getSavedBooleanDataFromPref(
                mContext,
                "from_checkList_notification",
            )
        // With the flag set, the checklist tile is clicked in code, which goes through onClick to
        // callEvent(1) and opens CheckListMainActivity as soon as the view is built.
        if (fromCheckListNotification) {
            /* change action for checklist tab */
            rlSelectorChecklist.performClick()
            // The flag is cleared right away so later view creations do not open the checklist
            // again.
            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "from_checkList_notification",
                false,
            )
            // A second preference is stored as true at the same time, recording that the checklist
            // was reached from the notification path.
            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "RACEDAY_CHECK_LIST_DIALOG_COUNT",
                true,
            )
        }
    }

    // Sub Title text and unselected image set in background
    private fun setLayoutBackground() {
        // Puts all four tiles back in their unselected look (background, icon and title colour),
        // so no tile appears chosen when the screen resumes.
        rlSubSelectorCheckList.setBackgroundResource(R.drawable.tracking_selector_unselected)
        rlSubSelectorStartLine.setBackgroundResource(R.drawable.tracking_selector_unselected)
        rlSubSelectorExercise.setBackgroundResource(R.drawable.tracking_selector_unselected)
        rlSubSelectorInfo.setBackgroundResource(R.drawable.tracking_selector_unselected)

        ivIconStarLine.setImageResource(R.drawable.raceday_start_line)
        ivCheckListIcon.setImageResource(R.drawable.raceready_checklist)
        ivYouReadyIcon.setImageResource(R.drawable.raceday_exercise)
        ivRaceInfoIcon.setImageResource(R.drawable.raceday_info)

        tvStartLineTitle.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.raceday_title_text_color,
            ),
        )
        tvCheckListTitle.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.raceday_title_text_color,
            ),
        )
        tvExerciseTitle.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.raceday_title_text_color,
            ),
        )
        tvInfoTitle.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.raceday_title_text_color,
            ),
        )
        // The keyboard is hidden again here because this runs on every resume, not only on first
        // creation.
        ViewUtils.hideKeyboard(mContext)
    }

    // set view OnclickListener
    private fun setClickListeners() {
        // One listener, this fragment, serves all four tiles; onClick tells them apart by view id.
        rlSelectorStartLine.setOnClickListener(this)
        rlSelectorChecklist.setOnClickListener(this)
        rlSelectorExercise.setOnClickListener(this)
        rlSelectorInfo.setOnClickListener(this)
    }

    // click event setup
    private fun callEvent(i: Int) {
        // Each branch starts its activity first and then repaints the tiles: the chosen tile gets
        // the selected background, icon and title colour, and the other three are set to
        // unselected. For example, i = 2 opens WatchLiveActivity and highlights only the exercise
        // tile. Any value other than 1, 2 or 3 does nothing.
        when (i) {
            // Checklist tile: opens CheckListMainActivity, and is also reached from the
            // notification path in setupViews.
            1 -> {
                val checkListIntent =
                    Intent(mContext, CheckListMainActivity::class.java)
                startActivity(checkListIntent)
                rlSubSelectorStartLine.setBackgroundResource(R.drawable.tracking_selector_unselected)
                rlSubSelectorCheckList.setBackgroundResource(R.drawable.tracking_selector_selected)
                rlSubSelectorExercise.setBackgroundResource(R.drawable.tracking_selector_unselected)
                rlSubSelectorInfo.setBackgroundResource(R.drawable.tracking_selector_unselected)

                ivIconStarLine.setImageResource(R.drawable.raceday_start_line)
                ivCheckListIcon.setImageResource(R.drawable.raceready_checklist_selected)
                ivYouReadyIcon.setImageResource(R.drawable.raceday_exercise)
                ivRaceInfoIcon.setImageResource(R.drawable.raceday_info)

                tvStartLineTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_title_text_color,
                    ),
                )
                tvCheckListTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_selected_title_text_color,
                    ),
                )
                tvExerciseTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_title_text_color,
                    ),
                )
                tvInfoTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_title_text_color,
                    ),
                )
            }

            // Exercise tile: opens WatchLiveActivity and switches the exercise icon to its
            // selected version.
            2 -> {
                val watchLiveIntent = Intent(mContext, WatchLiveActivity::class.java)
                startActivity(watchLiveIntent)
                rlSubSelectorStartLine.setBackgroundResource(R.drawable.tracking_selector_unselected)
                rlSubSelectorCheckList.setBackgroundResource(R.drawable.tracking_selector_unselected)
                rlSubSelectorExercise.setBackgroundResource(R.drawable.tracking_selector_selected)
                rlSubSelectorInfo.setBackgroundResource(R.drawable.tracking_selector_unselected)

                ivIconStarLine.setImageResource(R.drawable.raceday_start_line)
                ivCheckListIcon.setImageResource(R.drawable.raceready_checklist)
                ivYouReadyIcon.setImageResource(R.drawable.raceday_exercise_selected)
                ivRaceInfoIcon.setImageResource(R.drawable.raceday_info)

                tvStartLineTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_title_text_color,
                    ),
                )
                tvCheckListTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_title_text_color,
                    ),
                )
                tvExerciseTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_selected_title_text_color,
                    ),
                )
                tvInfoTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_title_text_color,
                    ),
                )
            }

            // Info tile: opens WeatherInfoMainActivity and switches the info icon to its selected
            // version.
            3 -> {
                val weatherInfoIntent =
                    Intent(mContext, WeatherInfoMainActivity::class.java)
                startActivity(weatherInfoIntent)
                rlSubSelectorStartLine.setBackgroundResource(R.drawable.tracking_selector_unselected)
                rlSubSelectorCheckList.setBackgroundResource(R.drawable.tracking_selector_unselected)
                rlSubSelectorExercise.setBackgroundResource(R.drawable.tracking_selector_unselected)
                rlSubSelectorInfo.setBackgroundResource(R.drawable.tracking_selector_selected)

                ivIconStarLine.setImageResource(R.drawable.raceday_start_line)
                ivCheckListIcon.setImageResource(R.drawable.raceready_checklist)
                ivYouReadyIcon.setImageResource(R.drawable.raceday_exercise)
                ivRaceInfoIcon.setImageResource(R.drawable.raceday_info_selected)

                tvStartLineTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_title_text_color,
                    ),
                )
                tvCheckListTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_title_text_color,
                    ),
                )
                tvExerciseTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_title_text_color,
                    ),
                )
                tvInfoTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.raceday_selected_title_text_color,
                    ),
                )
            }

            else -> {}
        }
    }

    // Setup MVP (Model View Presenter)
    private fun setupMVP() {
        // The presenter and model point at each other, so the presenter is built first with this
        // view, the model is built with the presenter, and only then can setModel close the loop.
        val mRaceReadyPresenter = RaceReadyPresenter(this)
        val mRaceReadyModel: IRaceReadyModel = RaceReadyModel(mRaceReadyPresenter)
        mRaceReadyPresenter.setModel(mRaceReadyModel)
        mPresenter = mRaceReadyPresenter
        // The language is read once, when the view is created; a language change while this view
        // exists is not used by getRaceTypes until the view is created again.
        mSelectedLanguage = LanguageUtils.getCurrentLanguage(mContext)
    }

    // Navigate Marathon Data
    private fun getMarathonTypes() {
        // Unlike callEvent, this highlights the start-line tile before any request and opens
        // nothing itself; the next screen opens only from onRaceReadyResponseSuccess.
        rlSubSelectorStartLine.setBackgroundResource(R.drawable.tracking_selector_selected)
        rlSubSelectorCheckList.setBackgroundResource(R.drawable.tracking_selector_unselected)
        rlSubSelectorExercise.setBackgroundResource(R.drawable.tracking_selector_unselected)
        rlSubSelectorInfo.setBackgroundResource(R.drawable.tracking_selector_unselected)

        ivIconStarLine.setImageResource(R.drawable.raceday_start_line_selected)
        ivCheckListIcon.setImageResource(R.drawable.raceready_checklist)
        ivYouReadyIcon.setImageResource(R.drawable.raceday_exercise)
        ivRaceInfoIcon.setImageResource(R.drawable.raceday_info)

        tvStartLineTitle.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.raceday_selected_title_text_color,
            ),
        )
        tvCheckListTitle.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.raceday_title_text_color,
            ),
        )
        tvExerciseTitle.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.raceday_title_text_color,
            ),
        )
        tvInfoTitle.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.raceday_title_text_color,
            ),
        )
        try {
            ViewUtils.setKeyboardVisibility(
                false,
                mContext,
            )
            // Online: the spinner and touch block go up before the request so nothing can be
            // tapped while it runs. Offline: only a snackbar appears, and the window stays
            // touchable.
            if (NetworkUtils.isOnline(mContext)) {
                showProgress()
                getRaceTypes(GlobalCodes.MARATHON_NAME)
            } else {
                getSnackBarToast(mContext.getText(R.string.error_no_internet_connectivity))
            }
        } catch (e: Exception) {
            // An exception from the keyboard, network or request steps is only logged, so the tap
            // has no further effect beyond the highlight already applied.
            Log.d(
                "TAG",
                "onAttach: " + e.message,
            )
        }
    }

    // Show Messages for Errors
    private fun getSnackBarToast(message: CharSequence) {
        // The snackbar is anchored to the host's android.R.id.content view; the OK action has an
        // empty body and only dismisses the bar, since a Snackbar closes when its action is
        // tapped.
        Snackbar.make(mContext.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            .setAction(mContext.getString(R.string.common_ok)) { }.show()
    }

    // Api call for races list
    private fun getRaceTypes(marathonName: String) {
        // The request is sent only when both the presenter and the language from setupMVP are
        // non-null; otherwise the call returns without sending anything.
        if (mPresenter != null && mSelectedLanguage != null) {
            mPresenter!!.getRaceReadyData(
                mSelectedLanguage!!,
                marathonName,
            )
        }
    }
}
