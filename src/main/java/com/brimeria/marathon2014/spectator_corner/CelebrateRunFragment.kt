/*
 * Shows the spectator-corner menu of three tiles (AR medal, selfie frame and cheer card) and
 * passes each tile tap to the host activity through SpectatorCornerClickListener as a menu id.
 * onAttach stores the host as that listener and, if it implements ToolbarMenuVisibilityListener,
 * as the toolbar listener too. onCreate then starts polling ARCore so the availability field is
 * filled before the AR tile is tapped. Taps are logged to analytics only while online. The AR tile
 * opens its screen only when ARCore reports the device as supported, and shows a message dialog
 * otherwise.
 */
package com.brimeria.marathon2014.spectator_corner

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.ar.core.ArCoreApk
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils

class CelebrateRunFragment : AbstractFragment() ,View.OnClickListener {
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    private lateinit var clickListener: SpectatorCornerClickListener
    private lateinit var llSelfie:ConstraintLayout
    private lateinit var llCheerCard:ConstraintLayout
     private lateinit var ibSelfie:ImageButton
     private lateinit var ibCheerCard:ImageButton
    private lateinit var tvSelfie:TextView
    private lateinit var tvCheerCard:TextView
    /**
     * Latest ARCore availability result. It is null until the first check in onCreate and may
     * still hold a transient checking value after that.
     */
    private var availability: ArCoreApk.Availability?=null

    private lateinit var llAr:ConstraintLayout
    private lateinit var ibAr:ImageButton
    private lateinit var tvAr:TextView

    /**
     * mContext is assigned before maybeEnableArButton because the ARCore check needs a context.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireActivity()
        maybeEnableArButton()
    }

    /**
     * The host activity has to implement SpectatorCornerClickListener for tile taps to reach it. A
     * host that also implements ToolbarMenuVisibilityListener is kept as the toolbar listener and
     * is asked to show its toolbar GIF.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            clickListener = context as SpectatorCornerClickListener
            if (context is ToolbarMenuVisibilityListener) {
                // Show the custom GIF in the Toolbar
                mMenuVisibilityListener = context
                context.setToolbarGif(true)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view= inflater.inflate(R.layout.fragment_spectator_corner, container, false)
        view?.announceForAccessibility(getString(R.string.heading_spectator_corner))
        setupView(view)
        return view
    }

    /**
     * The heading is announced again on every resume, so accessibility services read it when the
     * user returns to this screen and not only when it is first created. The screen view is
     * tracked only while online.
     */
    override fun onResume() {
        super.onResume()
        view?.announceForAccessibility(getString(R.string.heading_spectator_corner))
        (activity as MainActivityWithDrawer?)?.hideToolbarShadow(false)
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidCELEBRATETHISRUN)
        }
    }
    /**
     * The container, icon and label of each tile are all looked up so that setupClickListeners can
     * give them one shared handler.
     */
    private fun setupView(view: View) {
        llSelfie=view.findViewById(R.id.ll_selfie)
        llAr=view.findViewById(R.id.ll_ar)
        ibSelfie=view.findViewById(R.id.ib_selfie)
        ibAr=view.findViewById(R.id.ib_ar)
        tvSelfie=view.findViewById(R.id.tv_selfie)
        tvAr=view.findViewById(R.id.tv_ar)
        llCheerCard=view.findViewById(R.id.ll_cheer_card)
        ibCheerCard=view.findViewById(R.id.ib_cheer_card)
        tvCheerCard=view.findViewById(R.id.tv_cheer_card)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        llAr.setOnClickListener(this)
        llSelfie.setOnClickListener(this)
        ibSelfie.setOnClickListener(this)
        ibAr.setOnClickListener(this)
        tvSelfie.setOnClickListener(this)
        tvAr.setOnClickListener(this)

        tvCheerCard.setOnClickListener(this)
        ibCheerCard.setOnClickListener(this)
        llCheerCard.setOnClickListener(this)
    }

    /**
     * The container and icon ids of a tile share one branch, so both start the same action. For
     * AR, isSupported is compared with true because availability may be null or still transient.
     * Either case, like an unsupported device, shows the "Device not supported" dialog.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.ib_ar,R.id.ll_ar -> {
                    if (NetworkUtils.isOnline(mContext)) {
                        AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidCelebrateThisRunARMedalClick)
                    }
                   val  isSupported=availability?.isSupported

                    if ( isSupported==true) {
                        clickListener.onSpectatorCornerClick(R.id.menu_ar_medal)
                    } else {
                        showAlertDialog("Device not supported")
                    }

                }

                R.id.ib_selfie,R.id.ll_selfie -> {
                    if (NetworkUtils.isOnline(mContext)) {
                        AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidCelebrateThisRunSelfieClick)
                    }
                    clickListener.onSpectatorCornerClick(R.id.menu_framecam)
                }
                R.id.ib_cheer_card,R.id.ll_cheer_card -> {
                    if (NetworkUtils.isOnline(mContext)) {
                        AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidCelebrateThisRunCheerOnThisRunClick)
                    }
                    clickListener.onSpectatorCornerClick(R.id.menu_cheer_cards_native)
                }
            }
        }
    }

    /**
     * Shows a dialog that only its positive button closes, because it cannot be cancelled. The
     * transparent window background leaves only the inflated layout's own background visible. Its
     * width is six sevenths of the display width, e.g. 720 px gives 4320 / 7 = 617 px.
     */
    private fun showAlertDialog(message:String) {
        val vrDialog = Dialog(mContext)
        vrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayWidth = wm.defaultDisplay.width

        val customView = View.inflate(mContext, R.layout.vr_settingspopup, null)
        val tvContent = customView.findViewById<TextView>(R.id.tv_race)
        val tvPositiveBtn = customView.findViewById<TextView>(R.id.tv_positive)
        tvContent.text=message
        tvPositiveBtn.setOnClickListener {
            vrDialog.dismiss()
        }

        vrDialog.setCancelable(false)
        vrDialog.setContentView(customView)
        vrDialog.setCanceledOnTouchOutside(false)
        vrDialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        vrDialog.window?.setLayout(6 * displayWidth / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        vrDialog.show()
    }

    /**
     * checkAvailability can return a transient result while ARCore is still working out support.
     * In that case the method posts itself again on the main looper and overwrites availability on
     * each pass until a final result arrives.
     */
    private fun maybeEnableArButton() {
        availability = ArCoreApk.getInstance().checkAvailability(mContext)
        if (availability != null && availability?.isTransient == true) {
            // Re-query at 5Hz while we check compatibility.
            Handler(Looper.getMainLooper()).postDelayed({ maybeEnableArButton() }, 200)
        }
    }
}
