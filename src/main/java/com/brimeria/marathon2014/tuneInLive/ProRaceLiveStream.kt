/*
 * Shows four race-category cards, each with a thumbnail, and decides on each tap whether to open
 * the live stream or show a notice. onCreateView binds the cards and image views, attaches the
 * click handlers, builds the presenter and starts the thumbnail loads. A tap reads that category's
 * saved start and end times from shared preferences and compares them with the current time.
 * Inside the window it opens the stream screen with a category key; outside it, a dialog says
 * coverage has not begun or has ended. onResume records a screen view when the device is online.
 */
package com.brimeria.marathon2014.tuneInLive

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface.OnKeyListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.landing.response_data.beans.SearchKeys
import com.brimeria.marathon2014.landing.response_data.model.LandingPageModel
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPagePresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPagePresenter
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ProRaceLiveStream : AbstractFragment(), ILandingPageView {


    private var liveVDN: String? = null
    /**
     * The current-time string and the saved start and end times are all parsed with this pattern.
     * The quoted 'T' and 'Z' are literal text, so the trailing Z is matched as a character and not
     * read as a zone offset.
     */
    private val yyyyMMddTHHmmssSSSZ= "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Assigned only in setupMVP, which onCreateView calls.
     */
    private lateinit var mPresenter: ILandingPagePresenter

    /**
     * These are lateinit and are assigned in setUpViews. Reading any of them before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cdMenWheelchair: CardView
    private lateinit var cdWomenWheelchair: CardView
    private lateinit var cdWomenOpen: CardView
    private lateinit var cdMenOpen: CardView
    private lateinit var ivMenWheelchair: ImageView
    private lateinit var ivWomenWheelchair: ImageView
    private lateinit var ivWomenOpen: ImageView
    private lateinit var ivMenOpen: ImageView



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val rootView: View = inflater.inflate(
            R.layout.fragment_pro_race_livestream,
            container, false
        )
        (activity as BaseActivity).getSupportActionBar()?.let {
            ViewUtils.customizeActionBar(
                mContext,
                resources.getString(R.string.sub_pro_race_livestream),
                it
            )
        }
        // This must run before the setSelfie calls below, because they pass in the image views it
        // assigns.
        setUpViews(rootView)
        // This allows screenshots and screen recording of the host window. Nothing in this class
        // sets the flag again when the fragment leaves.
        mContext.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setupMVP()
        // Each card gets a remote thumbnail. Its bundled drawable is shown while loading and stays
        // if the load fails.
        setSelfie("https://img.cdn.vindral.com/api/thumbnail/img?channelId=tata_menswheelchair_ci_cec88e0e-d315-4033-bf0e-7af141de59a9&width=320&height=180",ivMenWheelchair,R.drawable.pro_race_men_wheelchair_1)
        setSelfie("https://img.cdn.vindral.com/api/thumbnail/img?channelId=tata_womenswheelchair_ci_4c418e86-22e8-4fc2-950c-a1c093901278&width=320&height=180",ivWomenWheelchair,R.drawable.pro_race_women_wheelchair_2)
        setSelfie("https://img.cdn.vindral.com/api/thumbnail/img?channelId=tata_womensopen_ci_06f2e4cd-668a-49e8-b7bc-36e3bb3b78cf&width=320&height=180",ivWomenOpen,R.drawable.pro_race_women_open_1)
        setSelfie("https://img.cdn.vindral.com/api/thumbnail/img?channelId=tata_mensopen_ci_acfd3f65-e7aa-4e75-8c9f-aca501f1ca75&width=320&height=180",ivMenOpen,R.drawable.pro_race_men_open_1)
        liveVDN = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext,
            "LIVEVDN"
        )
        return rootView
    }

    private fun setupMVP() {
        // The presenter and model refer to each other, so the model is built with the presenter
        // and then handed back to it.
        val presenter = LandingPagePresenter(this)
        presenter.setModel(
            LandingPageModel(
                presenter
            )
        )
        mPresenter = presenter
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidTuneInLiveProRaceScreen)
        }
    }
    /**
     * Returns getUTCSDate's result unchanged, including null.
     */
    private fun getDDMMYYDateFormatDifference(joinDate: String?, fromFormat: String): Date? {
        val joinDateTime = getUTCSDate(joinDate, fromFormat)
        return joinDateTime
    }
    @SuppressLint("SimpleDateFormat")
    private fun getUTCSDate(joinDate: String?, fromFormat: String): Date? {
        val format = SimpleDateFormat(fromFormat)
        format.timeZone = TimeZone.getDefault()
        var joinDateTime: Date? = null
        if (joinDate != null) {
            try {
                joinDateTime = format.parse(joinDate)
            } catch (e: ParseException) {
                // The failure is only logged at debug level. The null result makes the caller
                // treat this time as missing.
                Log.d("TAG", "onAttach: "+e.message)
            }
        }
        return joinDateTime
    }


    private fun setUpViews(rootView: View) {
        cdMenWheelchair = rootView.findViewById(R.id.cd_men_wheelchair)
        cdWomenWheelchair = rootView.findViewById(R.id.cd_women_wheelchair)
        cdWomenOpen = rootView.findViewById(R.id.cd_women_open)
        cdMenOpen = rootView.findViewById(R.id.cd_men_open)
        ivMenWheelchair = rootView.findViewById(R.id.iv_men_wheelchair)
        ivWomenWheelchair = rootView.findViewById(R.id.iv_women_wheelchair)
        ivWomenOpen = rootView.findViewById(R.id.iv_women_opens)
        ivMenOpen = rootView.findViewById(R.id.iv_men_opens)
        // Listeners are attached only after every card field has been assigned, since the handlers
        // read them.
        setupClickListener()

    }

    private fun setupClickListener() {
        // Each card passes its own pair of preference keys, the channel key for the stream screen,
        // the start-time label for the "not yet" popup and its analytics event.
        cdMenWheelchair.setOnClickListener {
            onClickEventOfEachCell(
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"startTimeWcMen"),
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"endTimeWcMen"),
                "MEN_WHEELCHAIR","8:00 AM",AnalyticEvents.AndroidProRaceLiveWcMen)
        }

        cdWomenWheelchair.setOnClickListener {
            onClickEventOfEachCell(
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"startTimeWcWomen"),
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"endTimeWcWomen"),
                "WOMEN_WHEELCHAIR","8:02 AM",AnalyticEvents.AndroidProRaceLiveWcWomen)
        }

        cdWomenOpen.setOnClickListener {
            onClickEventOfEachCell(
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"startTimeWomenOpen"),
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"endTimeWomenOpen"),
                "WOMEN_OPEN","8:35 AM",AnalyticEvents.AndroidProRaceLiveWomenOpen)
        }

        cdMenOpen.setOnClickListener {
            onClickEventOfEachCell(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"startTimeMenOpen"),LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext.applicationContext,"endTimeMenOpen")
            ,"MEN_OPEN","9:05 AM",AnalyticEvents.AndroidProRaceLiveMenOpen)
        }

    }

    private fun onClickEventOfEachCell(startDate:String?, endDate:String?,type:String,startTime:String,analyticEvents: AnalyticEvents) {
        // Read at each tap, so a screen left open across the start time compares against the
        // moment of the tap. Formatting then re-parsing with the same pattern gives the current
        // time truncated to milliseconds, or null if the parse fails.
        val currentDate = getDDMMYYDateFormatDifference(
            Util.convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()),
            yyyyMMddTHHmmssSSSZ
        )
        // A preference that is missing or not in the expected pattern becomes null here.
        val startDate =
            getDDMMYYDateFormatDifference(
                startDate,
                yyyyMMddTHHmmssSSSZ
            )
        val endDate = getDDMMYYDateFormatDifference(
            endDate,
            yyyyMMddTHHmmssSSSZ
        )
        // If either bound is null, the tap does nothing at all, not even a dialog.
        if (startDate != null && endDate != null) {
            // Both bounds are exclusive. With a window of 08:00 to 12:00, a tap at exactly
            // 08:00:00.000 is not inside it.
            if (currentDate != null && currentDate?.after(startDate) == true && currentDate?.before(
                    endDate
                ) == true
            ) {
                
                // The stream opens only when the device is online and uses automatic network time.
                // Otherwise the tap is ignored silently, with no message.
                if (NetworkUtils.isOnline(mContext) && Util.isTimeAutomatic(mContext)) {

                    AnalyticsUtil.trackEvent(mContext,analyticEvents)
                    val intent = Intent(mContext, LiveStreamwebVindralActivity().javaClass)
                    // The extra carries the category key, such as "MEN_WHEELCHAIR", rather than a
                    // URL.
                    intent.putExtra("channelurl",type)
                    startActivity(intent)
                }
            } else {
                // For a window of 08:00 to 12:00, a tap at 12:30 reaches the "completed" message.
                if (currentDate != null && currentDate?.after(endDate) == true) {
                    showPopupForLiveAlert("Coverage has completed for the 2024 TCS New York City Marathon.")
                } else {
                    // Every other case ends here: a tap before the start, exactly at the start or
                    // end, or when the current time could not be parsed. The label passed by the
                    // card is inserted into the text.
                    showPopupForLiveAlert("Coverage of the 2024 TCS NEW YORK CITY MARATHON will begin on November 3rd at " +
                            "$startTime EST.")
                }
            }
        }
    }


    private fun showPopupForLiveAlert(message: String?) {
        // The dialog is rebuilt on every call, so repeated taps stack separate dialogs.
        val alertDialog = Dialog(mContext)
        val displaymetrics = DisplayMetrics()
        if (mContext?.windowManager != null && mContext?.windowManager?.defaultDisplay != null) {
            mContext?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        }
        // This stays 0 if the window manager or display is unavailable, which makes the dialog
        // width 0.
        val width = displaymetrics.widthPixels
        val layout = View.inflate(mContext, R.layout.live_stream_dialog, null)
        val messageTV = layout.findViewById<View>(R.id.tv_description) as TextView
        val tvOk = layout.findViewById<View>(R.id.tv_ok) as TextView
        // This must come before setContentView, because the window throws once content has been
        // added.
        alertDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        messageTV.text = message
        tvOk.setOnClickListener { alertDialog.dismiss() }
        alertDialog.setContentView(layout)
        alertDialog.setCanceledOnTouchOutside(false)
        // Integer arithmetic on the screen width: 1080 px gives 6 × 1080 / 7 = 925 px.
        alertDialog.window?.setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        alertDialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(
                mContext, R.drawable.landing_runner_dialog_white_box))
        alertDialog.show()
        // Swallow the back key release so the dialog can only be closed with OK
        alertDialog.setOnKeyListener(OnKeyListener { dialog, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) return@OnKeyListener true
            false })
    }

    /**
     * Glide.with(this) ties the request to the fragment's lifecycle, so it is cleared when the
     * fragment stops.
     */
    private fun setSelfie(image: String?, imageView: ImageView,placeHolder:Int) {
        Log.d("TAG", "setSelfie: "+image+" "+imageView)
        Glide.with(this).load(Uri.parse(image))
            .apply(RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolder)
                .error(placeHolder)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView)
    }

    /**
     * Left empty: nothing on this screen reacts to search key data or a missing-search error.
     */
    override fun setSearchKeyData(searchKeyData: SearchKeys?) {

    }

    override fun setNoSearchData(error: String?) {

    }

}
