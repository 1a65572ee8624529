/*
 * Shows one race-preparation video with its title, view count and description, loaded through a
 * presenter. onCreate binds the views and the toolbar. Each onResume shows the progress overlay,
 * builds a new presenter and model pair, reads the current language and, if online, asks for the
 * details. Results come back through the IWatchLiveView callbacks. On success the first item fills
 * the text views and starts the VideoView, whose prepared listener hides the overlay; on failure a
 * toast is shown and the overlay is hidden.
 */
package com.brimeria.marathon2014.race_ready.watchlive.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.beans.WatchLiveResponse
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.models.WatchLiveModel
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.presenter.IWatchLivePresenter
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.presenter.WatchLivePresenter
import com.brimeria.marathon2014.race_ready.watchlive.resposeData.view.IWatchLiveView
import com.brimeria.marathon2014.sos.activity.SOSMainActivity

class WatchLiveActivity :BaseActivity(), IWatchLiveView, View.OnClickListener {

    /**
     * Set by setupMVP on every resume; while it is null, getReadyPreparationDetails sends no
     * request.
     */
    private var mPresenter:IWatchLivePresenter? = null
    /**
     * Filled in setupMVP; if it is null, no request is made and the overlay stays up.
     */
    private var mSelectedLanguage: String? = null
    /**
     * Taken from the launching intent's "module" extra; it is null when the extra is absent.
     */
    private var mModuleName: String? = null
    /**
     * Progress overlay, shown at each resume; it is hidden only when the video is prepared or when
     * the request fails.
     */
    private lateinit var rlProgress: RelativeLayout
    private lateinit var ivToolbarGif: ImageView
    private lateinit var videoView: VideoView
    private lateinit var tvVideoTitle : TextView
    private lateinit var tvVideoViews : TextView
    private lateinit var tvVideoDesc : TextView
    private lateinit var progressBar : View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.hideKeyboard(this)
        setContentView(R.layout.activity_watchlive)
        setupViews()
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked for analytics only while online.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidRaceReadyWatchLiveMainScreen)
        }
        // This order matters: setupMVP must run before getReadyDetails, because the request reads
        // mPresenter and mSelectedLanguage.
        showProgress()
        setupMVP()
        getReadyDetails()
    }

    private fun setupViews() {
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        ivToolbarGif.visibility = View.VISIBLE
        ivToolbarGif.setOnClickListener(this)
        rlProgress = findViewById(R.id.rl_progress)
        videoView = findViewById(R.id.video_view)
        tvVideoTitle =findViewById(R.id.tv_video_title)
        tvVideoViews = findViewById(R.id.tv_views_count)
        tvVideoDesc =findViewById(R.id.tv_video_desc)
        progressBar = findViewById(R.id.progress_bar)

        // To Get Module Name
        mModuleName = intent?.extras?.getString("module")
    }

    override fun getAppContext(): Context {
        return applicationContext
    }

    override fun getActivityContext(): Context {
        return  this
    }

    override fun showProgress() {
        rlProgress.visibility = View.VISIBLE
    }

    /**
     * Called from the video prepared listener and from the failure callback.
     */
    fun hideProgress() {
        rlProgress.visibility = View.GONE
    }

    override fun showError(message: String?) {
    }

    override fun showData() {
    }

    /**
     * Only element 0 is used; an empty list leaves the texts unchanged and the overlay visible.
     * For example, views "120" shows as "120 " followed by the localized views label.
     */
    override fun onWatchLiveResponseSuccess(liveData: List<WatchLiveResponse>) {
        if (liveData.isNotEmpty()){
            tvVideoViews.text = liveData.get(0).views + " " + mContext.getText(R.string.racepreparationviews)
            tvVideoDesc.text = liveData.get(0).content
            tvVideoTitle.text = liveData.get(0).title
            // When video_link is null, no video starts, so the overlay is not hidden through this
            // path.
            liveData.get(0).video_link?.let { showVideoHere(it) }
        }

    }

    private fun setupMVP() {

        // Basic initialization for MVP
        val presenter = WatchLivePresenter(this)
        presenter.setModel(WatchLiveModel(presenter))
        mPresenter = presenter
        mSelectedLanguage = LanguageUtils.getCurrentLanguage(mContext)
    }

    private fun getReadyDetails() {
        try {
            // Hides the soft keyboard before the request.
            ViewUtils.setKeyboardVisibility(false, this)

            // Validate internet connection
            if (NetworkUtils.isOnline(mContext)) {
                getReadyPreparationDetails(GlobalCodes.MARATHON_NAME)
            } else {

                // Show error message
                getSnackBarToast(mContext.getText(R.string.error_no_internet_connectivity))
            }
        } catch (e: Exception) {
            // Any exception is only logged, so the overlay stays up.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    private fun getReadyPreparationDetails(marathonName: String) {
        mPresenter?.let { presenter ->
            mSelectedLanguage?.let { language ->
                presenter.getLiveVideoDetails(language, marathonName, "areYouReady")
            }
        }
    }

    private fun getSnackBarToast(message: CharSequence) {
        // The cast assumes mContext is an Activity; the snackbar attaches to the root content
        // view, and its OK action only dismisses it.
        val snackBar = Snackbar.make((mContext as Activity).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            .setAction(resources.getString(R.string.common_ok)){

            }
        snackBar.show()
    }

    override fun onWatchLiveResponseFailure(error: String?) {
        // error may be null, and the toast shows whatever text it carries.
        Toast.makeText(mContext,error, Toast.LENGTH_SHORT).show()
        hideProgress()
    }

    /**
     * Every menu item, not just home, finishes the activity and returns true; home also calls
     * onBackPressed first.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {  // Press Back icon
                onBackPressed()
            }
        }
        finish()
        return true
    }

    // setting up toolbar
    private fun setupToolbar() {
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        val mToolBarLayout = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        setSupportActionBar(mToolbar)
        // Get a support ActionBar corresponding to this toolbar
        val ab = supportActionBar
        if (ab != null) {
            // When the drawer flag is on, the toolbar gets a title and a background colour;
            // otherwise a back-arrow layout is used. Both branches enable the up button.
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(applicationContext, resources.getString(R.string.racereadyexercisettitle), ab)
                // Sets toolbar color
                mToolbar.setBackgroundResource(R.color.common_toolbar_background)
            } else {
                ViewUtils.customizeActionBarWithBackArrow(applicationContext, resources.getString(R.string.racereadyexercisettitle), ab, mToolBarLayout, true)
            }
            // Enable Toolbar Items
            ab.setDefaultDisplayHomeAsUpEnabled(true)
            ab.setDisplayHomeAsUpEnabled(true)
        }
        // To Change Toolbar icons color
        val colorFilter = PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.common_hamburger), PorterDuff.Mode.SRC_ATOP)
        for (i in 0 until mToolbar.childCount) {
            val v = mToolbar.getChildAt(i)
            if (v is ImageButton) {
                (v as ImageButton).colorFilter = colorFilter
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_toolbar_gif -> {
                callSOSActivity()
            }
        }
    }

    /**
     * Plays only when online. The controller is cleared first, and a new MediaController is
     * attached once the player reports a video size.
     */
    private fun showVideoHere(videoUrl: String) {
        if (NetworkUtils.isOnline(mContext)) {
            try {
                val uri = Uri.parse(videoUrl)
                videoView.setMediaController(null)
                videoView.setVideoURI(uri)
                videoView.requestFocus()
                videoView.start()

                videoView.setOnPreparedListener { mp ->
                    mp.setOnVideoSizeChangedListener { mp, width, height ->
                        val mediaController = MediaController(mContext)
                        videoView.setMediaController(mediaController)
                        mediaController.setAnchorView(videoView)
                    }

                    // The overlay is hidden as soon as the player is prepared, even before a size
                    // change arrives.
                    hideProgress()
                }

                // Returning false leaves the error to VideoView's default handling.
                videoView.setOnErrorListener { mp, what, extra ->
                    false
                }
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: " + e.message)
            }
        } else {
            // showError has an empty body here, so when offline nothing is shown and the overlay
            // stays visible.
            showError(mContext.getResources().getString(R.string.error_no_internet_connectivity))
        }
    }

    private fun callSOSActivity() {
        // The SOS screen opens on top, and this activity remains in the back stack.
        val intent = Intent(this, SOSMainActivity::class.java)
        this@WatchLiveActivity.startActivity(intent)
    }
}
