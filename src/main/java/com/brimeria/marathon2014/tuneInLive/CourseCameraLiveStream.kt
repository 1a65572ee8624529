/*
 * Shows five course camera cards, each with a network thumbnail, and opens a live stream player
 * for a card only while the current time is inside that card's saved broadcast window.
 * onCreateView inflates the layout and calls setUpViews, which binds the cards and images and then
 * attaches the click listeners. It then starts the thumbnail loads, which need the image fields
 * already bound. On a click, the card's start and end strings are read from shared preferences and
 * parsed with the current time through getUTCSDate, then compared in onClickEventOfEachCell.
 * Inside the window it logs an analytics event and starts the stream activity; outside it,
 * showPopupForLiveAlert shows a dialog with a matching message.
 */
package com.brimeria.marathon2014.tuneInLive

import android.app.Dialog
import android.content.DialogInterface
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
import android.widget.LinearLayout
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
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class CourseCameraLiveStream:AbstractFragment() {
    private lateinit var cdStart: CardView
    private lateinit var cdBrooklyn: CardView
    private lateinit var cdBronx: CardView
    private lateinit var cdManhattan: CardView
    private lateinit var cdFinish: CardView

    private lateinit var ivStart: ImageView
    private lateinit var ivBrooklyn: ImageView
    private lateinit var ivBronx : ImageView
    private lateinit var ivManhattan: ImageView
    private lateinit var ivFinish: ImageView
    /**
     * Pattern for the saved start and end times; the quoted T and Z are literal characters, not a
     * time zone field, so text such as "...T08:00:00.000Z" is read without any offset.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_course_race_livestream, container, false)

        (activity as BaseActivity).supportActionBar?.let {
            ViewUtils.customizeActionBar(mContext!!,
                this.resources.getString(R.string.sub_course_camera),
                it)
        }

        setUpViews(view)
        // Clears FLAG_SECURE on the host activity's window, so its content can appear in
        // screenshots and recordings while this screen is shown; nothing here sets the flag again.
        mContext!!.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Each card's image gets its own thumbnail URL and a local drawable that is shown while
        // loading and if the load fails.
        setSelfie("https://img.cdn.vindral.com/api/thumbnail/img?channelId=tata_start_ci_ea702fb2-84cf-4573-be75-6606ad042a54&width=320&height=180",
            ivStart,R.drawable.course_camera_start)
        setSelfie("https://img.cdn.vindral.com/api/thumbnail/img?channelId=tata_4thavebrooklyn_ci_dcf4bffa-2858-49c8-9a35-138585ba2498&width=320&height=180",
            ivBrooklyn,R.drawable.course_camera_brooklyn)
        setSelfie("https://img.cdn.vindral.com/api/thumbnail/img?channelId=tata_mile20thebronx_ci_75669ef1-8fb5-4bac-b00b-f25afd10c6e7&width=320&height=180",
            ivBronx,R.drawable.course_camera_bronx)
        setSelfie("https://img.cdn.vindral.com/api/thumbnail/img?channelId=tata_1stavemanhattan_ci_b71e7232-8627-437e-a34c-edcf8d69cbc5&width=320&height=180",
            ivManhattan,R.drawable.course_camera_manhattan)
        setSelfie("https://img.cdn.vindral.com/api/thumbnail/img?channelId=tata_finish_ci_3a8f9061-0e69-4078-bb6c-d2e315275499&width=320&height=180",
            ivFinish,R.drawable.course_camera_finish)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking
        if (NetworkUtils.isOnline(mContext!!)){
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidTuneInLiveCourseCameraScreen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Returns the Date from getUTCSDate unchanged; no difference is computed here.
     */
    private fun getDDMMYYDateFormatDifference(joinDate: String?, fromFormat: String): Date? {
        return getUTCSDate(joinDate, fromFormat)
    }

    /**
     * Parses in the device's default time zone, because the pattern's Z is only a literal. A null
     * input returns null without parsing, and a ParseException is logged and also gives null, so
     * callers must handle null.
     */
    private fun getUTCSDate(joinDate: String?, fromFormat: String): Date? {
        val pstFormat: DateFormat = SimpleDateFormat(fromFormat)
        pstFormat.timeZone = TimeZone.getDefault()
        var sDate: Date? = null
        try {
            sDate = joinDate?.let { pstFormat.parse(it) }
        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        return sDate
    }

    private fun setUpViews(view: View) {
        cdStart = view.findViewById<CardView>(R.id.cd_start)
        cdBrooklyn= view.findViewById<CardView>(R.id.cd_brooklyn)
        cdBronx = view.findViewById<CardView>(R.id.cd_bronx)
        cdManhattan = view.findViewById<CardView>(R.id.cd_ave_manhattan)
        cdFinish = view.findViewById<CardView>(R.id.cd_finish)

        ivStart = view.findViewById<ImageView>(R.id.iv_start)
        ivBrooklyn = view.findViewById<ImageView>(R.id.iv_brooklyn)
        ivBronx = view.findViewById<ImageView>(R.id.iv_bronx)
        ivManhattan = view.findViewById<ImageView>(R.id.iv_ave_manhattan)
        ivFinish = view.findViewById<ImageView>(R.id.iv_finish)

        setupClickListener()
    }

    /**
     * Each listener reads its own pair of preference keys at click time, so values saved after the
     * view was created are still used. The time text passed along is used only in the "will begin"
     * message.
     */
    private fun setupClickListener() {
        cdStart.setOnClickListener {

            onClickEventOfEachCell(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext!!.applicationContext, "startTimeBroadcast"),
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext!!.applicationContext, "endTimeBroadcast"),
            "CD_START","8:00 AM", AnalyticEvents.AndroidCourseCameraStart)
        }
        cdBrooklyn.setOnClickListener {

            onClickEventOfEachCell(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext!!.applicationContext, "startTimeAve4"),
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext !!.applicationContext, "endTimeAve4"),
            "CD_BROOKLYN","8:26 AM", AnalyticEvents.AndroidCourseCameraBrooklyn)
        }
        cdManhattan.setOnClickListener {

            onClickEventOfEachCell(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext!!.applicationContext, "startTimeAve1"),
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext !!.applicationContext, "endTimeAve1"),
            "CD_MANHATTAN","8:52 AM", AnalyticEvents.AndroidCourseCameraManhattan)
        }
        cdBronx.setOnClickListener {

            onClickEventOfEachCell(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext!!.applicationContext, "startTimeBronx"),
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext !!.applicationContext, "endTimeBronx"),
            "CD_BRONX","9:05 AM", AnalyticEvents.AndroidCourseCameraBronx)
        }
        cdFinish.setOnClickListener {

            onClickEventOfEachCell(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext!!.applicationContext, "startTimeFinish"),
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext !!.applicationContext, "endTimeFinish"),
            "CD_FINISH","9:20 AM", AnalyticEvents.AndroidCourseCameraFinish)
        }

    }

    /**
     * type is sent to the stream activity under the "channelurl" extra, and analytic is the event
     * logged when the stream opens.
     */
    private fun onClickEventOfEachCell(startDate: String, endDate: String, type: String, start: String, analytic: AnalyticEvents) {
        // Read at each click, so the stream windows are compared against the moment of the click.
        // The value is formatted to text and parsed straight back, so it goes through the same
        // rules as the saved start and end strings. If parsing fails it is null, and no card can
        // open a stream.
        val currentDate = getDDMMYYDateFormatDifference(
            Util.convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()),
            yyyyMMddTHHmmssSSSZ)
        val startDateAve4 = getDDMMYYDateFormatDifference(startDate, yyyyMMddTHHmmssSSSZ)
        val endDateAve4 = getDDMMYYDateFormatDifference(endDate, yyyyMMddTHHmmssSSSZ)

        // If either saved time is missing or fails to parse, the click does nothing and no message
        // is shown.
        if (startDateAve4 != null && endDateAve4 != null) {
            // Both comparisons are strict: a click at exactly the start instant falls to the else
            // branch and shows the "will begin" message. Example: window 08:00 to 12:00 and a
            // click at 10:00 opens the stream.
            if (currentDate != null && currentDate.after(startDateAve4) && currentDate.before(endDateAve4))
            {
                // Both the online check and Util.isTimeAutomatic must pass; if either fails, a
                // click inside the window is ignored silently.
                if (NetworkUtils.isOnline(mContext!!) && Util.isTimeAutomatic(mContext!!)) {
                    AnalyticsUtil.trackEvent(mContext, analytic)
                    val appIntent = Intent(mContext, LiveStreamwebVindralActivity()::class.java)
                    appIntent.putExtra("channelurl", type)
                    startActivity(appIntent)
                }
            } else {
                // Example: window 08:00 to 12:00. A click at 13:00 shows the completed message. A
                // click at 07:30 shows the "will begin" message with the card's time. If the
                // current time could not be parsed, the "will begin" message is also shown.
                if (currentDate != null && currentDate.after(endDateAve4))
                    showPopupForLiveAlert("Coverage has completed for the 2024 TCS New York City Marathon.")
                else
                    showPopupForLiveAlert("Coverage of the 2024 TCS NEW YORK CITY MARATHON will begin on November 3rd at $start EST.")
            }
        }
    }

    // Shows an alert about live coverage availability
    private fun showPopupForLiveAlert(string: String){
        // mContext is used as an Activity here, because the width is read from its window manager
        // and the dialog needs an activity context to show.
        val dialog = Dialog(mContext!!)

        val displayMetrics = DisplayMetrics()

        // Changes dialog width
        mContext!!.getWindowManager()?.getDefaultDisplay()?.getMetrics(displayMetrics)
        // The dialog takes six sevenths of the screen width, using integer division: 1080 px gives
        // 6480 / 7 = 925 px.
        val width = displayMetrics.widthPixels

        val view = View.inflate(mContext!!, R.layout.live_stream_dialog, null)

        view.findViewById<TextView>(R.id.tv_description).text = string

        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dialog.dismiss()
        }

        // requestFeature must be called before setContentView; the other order throws an
        // exception.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // Touches outside the dialog do not close it. With the back key handled below, tapping the
        // OK text view is the way to close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setLayout(width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(mContext!!,
                R.drawable.landing_runner_dialog_white_box
            ))

        dialog.show()
        // The listener is set after show(), so it only affects key events that arrive after the
        // dialog is visible.
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true for the back key's up event consumes it, which is the event
                    // that normally cancels a Dialog. The down event is left to the default
                    // handling.
                    return if (event.getAction() == KeyEvent.ACTION_UP) {
                        true
                    } else {
                        false
                    }
                }
                return false
            }
        })
    }

    /**
     * Glide.with(this) ties the request to this fragment's lifecycle, so a load still running when
     * the fragment goes away is cancelled.
     */
    private fun setSelfie(url: String, view: ImageView, placeHolder:Int) {
        Log.d("TAG", "setSelfie: $url $view")
        // With the memory cache skipped and the disk strategy last set to NONE, each load fetches
        // the thumbnail again over the network, so the image stays current.
        Glide.with(this).load(Uri.parse(url)).apply(
            RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).placeholder(placeHolder).error(placeHolder)
                .skipMemoryCache(true)
                .diskCacheStrategy(
                    DiskCacheStrategy.NONE
                )
        ).into(view)
    }

}
