/*
 * Shows a grid of tracking photos fetched from a URL passed in the launching intent, plus a button
 * that opens the response's purchase link in an external viewer. onCreate binds the views and
 * shows the progress page, sets up the toolbar, starts an OkHttp request, then builds the
 * presenter. The response callback runs on an OkHttp worker thread, parses the JSON with Gson into
 * mPhoto, and switches to the UI thread to fill the grid or show an error. A ViewFlipper moves
 * between three children: data at 0, progress at 1 and error at 2. Tapping the toolbar image opens
 * the SOS screen.
 */
package com.brimeria.marathon2014.photo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.photo.adapter.PhotoAdapter
import com.brimeria.marathon2014.photo.response_data.beans.PhotoResponse
import com.brimeria.marathon2014.photo.response_data.model.PhotoModel
import com.brimeria.marathon2014.photo.response_data.presenter.IPhotoPresenter
import com.brimeria.marathon2014.photo.response_data.presenter.PhotoPresenter
import com.brimeria.marathon2014.photo.response_data.view.IPhotoView
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import java.io.IOException
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class PhotoActivity : BaseActivity(), IPhotoView, View.OnClickListener {

    /**
     * The child indices used by showData, showProgress and showError (0, 1, 2) must match the
     * child order in activity_photo.
     */
    private lateinit var vfPhoto: ViewFlipper
    private lateinit var rvTemplates: RecyclerView
    private lateinit var tvError: TextView
    private lateinit var btnShare: Button
    private lateinit var ivToolbarGif: ImageView

    private var mPresenter: IPhotoPresenter? = null

    /**
     * Written on the OkHttp worker thread in getUrl and read on the UI thread by the share
     * button's click handler.
     */
    private var mPhoto: PhotoResponse? = null
    private var photoUrl: String? = null
    private var bib: String? = null
    var selectedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_photo)

        // Binding the views comes before getUrl so the lateinit fields are set before any response
        // callback touches vfPhoto or tvError.
        setView()
        setupToolbarAndBackground()
        getUrl()
        setupMVP()
    }

    private fun setupToolbarAndBackground() {
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        val clToolBar = findViewById<ConstraintLayout>(R.id.cl_toolbar)

        setSupportActionBar(mToolbar)
        val mActionbar: ActionBar? = supportActionBar
        val clMainContent = findViewById<RelativeLayout>(R.id.rl_main_layout)
        ViewUtils.setToolbarAndBackground(resources.getString(R.string.heading_tracking_photo), mActionbar,
                this, mToolbar, clToolBar, clMainContent, false)
    }

    private fun setupMVP() {
        // The presenter and the model hold references to each other, so the model is built with
        // the presenter and then handed back through setModel.
        val presenter = PhotoPresenter(this)
        presenter.setModel(PhotoModel(presenter))
        mPresenter = presenter
    }

    private fun setView() {
        vfPhoto = findViewById(R.id.view_flipper_template_cheer_card)
        rvTemplates = findViewById(R.id.rv_template_cards)
        tvError = findViewById(R.id.tv_common_error_message)
        btnShare = findViewById(R.id.btn_open_gallery)
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        ivToolbarGif.visibility = View.VISIBLE
        ivToolbarGif.setOnClickListener(this)

        showProgress()

        btnShare.setOnClickListener {

            // The click is tracked only when the device is online. The link is still opened when
            // offline.
            if (NetworkUtils.isOnline(mContext)) {
                AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidTrackingBuyPhotosClick)
            }
            // mPhoto stays null until a response is parsed. A tap before then does nothing.
            val buyPhotoUrl = mPhoto?.link ?: return@setOnClickListener
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(buyPhotoUrl)
            mContext.startActivity(intent)
        }

    }

    /**
     * Wraps PhotoAdapter in an alpha animation adapter and then a scale animation adapter, so
     * items fade and scale in. The RecyclerView gets the outermost wrapper.
     */
    private fun setTemplateImageAdapter(photoLists: ArrayList<String>) {

        showData()

        val mAdapter = PhotoAdapter(mContext, photoLists)
        val mAnimationAdapter = AlphaInAnimationAdapter(mAdapter)
        val mSlideAnimationAdapter = ScaleInAnimationAdapter(mAnimationAdapter)
        // Two columns; getSpanSize returns 1 for every position, so each image fills half a row.
        val mGridLayoutManager = GridLayoutManager(mContext, 2)
        rvTemplates.layoutManager = mGridLayoutManager
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = mAdapter.getItemViewType(position)
                mAdapter.getFooterView()
                return 1
            }
        }
        rvTemplates.adapter = mSlideAnimationAdapter
    }

    override fun onPhotoResponseSuccess(photoResponse: PhotoResponse) {
        try {
            // If images is not an ArrayList, the cast throws and the empty catch leaves the
            // flipper on whatever page it shows.
            setTemplateImageAdapter(photoResponse.images as ArrayList<String>)
        } catch (e: Exception) {

        }
    }

    override fun showProgress() {
        vfPhoto.displayedChild = 1
    }

    override fun showError(message: String?) {
        tvError.text = message
        vfPhoto.displayedChild = 2
    }

    override fun showData() {
        vfPhoto.displayedChild = 0
    }

    /**
     * Reads the "photos_url" extra. When it is absent, request stays null, no call is made, and
     * the progress page stays up.
     */
    private fun getUrl() {

        if (intent.extras != null) {
            if (intent.hasExtra("photos_url")) {
                photoUrl = intent.extras?.getString("photos_url")
            }
        }

        val client = OkHttpClient()
        var request: Request? = null
        photoUrl?.let {
            request = Request.Builder()
                    .url(it)
                    .build()

        }
        request?.let {
            // enqueue runs the call asynchronously, so both callbacks arrive off the main thread
            // and use runOnUiThread for any view change.
            client.newCall(request as Request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        showError("Photos not available at the moment. Please revisit the page later.")
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {

                        // A non-2xx status returns without touching the UI, so the progress page
                        // keeps showing.
                        if (!response.isSuccessful) {
                            System.err.println("Response not successful")
                            return
                        }
                        // With a null body this yields the text "null". Gson then parses it to
                        // null, mPhoto becomes null, the status check below is false, and the
                        // error page is shown.
                        val jsonData: String = response.body?.string().toString()
                        mPhoto = Gson().fromJson(jsonData, PhotoResponse::class.java)
                        // The comparison ignores case, so "ok" or "Ok" also counts as success.
                        if (mPhoto?.status.equals("OK", true)) {
                            runOnUiThread {
                                setTemplateImageAdapter(mPhoto?.images as ArrayList<String>)
                            }
                        } else {
                            runOnUiThread {
                                showError("Photos not available at the moment. Please revisit the page later.")
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("TAG", "onResponse: ")
                    }
                }

            })
        }
        // Lets the client's worker threads end once the queued call is done
        client.dispatcher.executorService.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is recorded on every resume, but only when online.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidTrackingPhotosScreen)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Before closing, the toolbar's home button stores true under "selfieActivty" in
            // shared preferences. Any other item is passed on to the superclass.
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "selfieActivty", true)
            finish()
            return true
        } else {
            return super.onContextItemSelected(item)
        }
    }

    override fun onClick(v: View?) {

        // Only the toolbar image registers this listener, so only its id is handled here.
        when (v?.id) {
            R.id.iv_toolbar_gif  -> {
                callSOSActivity()
            }
        }
    }

    private fun callSOSActivity() {
        val intent = Intent(this, SOSMainActivity::class.java)
        startActivity(intent)
    }
}
