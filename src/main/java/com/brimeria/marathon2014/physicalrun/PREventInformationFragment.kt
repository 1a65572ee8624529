/*
 * Shows a runner's event-day details (hall, transport hub, arrival time, start colour and wave,
 * pen times, baggage collection, start window) and draws a QR code from the returned record
 * number; it also offers a logout menu item. The host context is captured in onAttach, onCreate
 * styles the action bar and wires a VRPresenterLondon to a VRModelLondon, and onViewCreated sends
 * the saved chip code to the presenter. The presenter answers through the IVRViewLondon callbacks,
 * where onEventInformationSuccess fills the binding and renders the QR code. Logout paths clear
 * the saved token and the "login_london" flag before handing navigation to the host. The presenter
 * must be created in onCreate and the binding inflated in onCreateView before any callback touches
 * the views.
 */
package com.brimeria.marathon2014.physicalrun

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder

import com.google.zxing.WriterException
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.PrFragmentEventInformationBinding
import com.brimeria.marathon2014.virtualrun_London.common.MovetoLogoutClickListenerLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.VRLondonLoginResponseLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint.VRProfileDataLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.EventInformationRequest
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.EventInformationResponse
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.TermsUseResponseLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStartEndTimeLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStatusResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterEmailReadLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatusLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.updatelocation.LocationDetailLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London

/**
 * Acts as the presenter's view through IVRViewLondon, and as the click listener of the logout menu
 * item so that onMenuItemClick receives its taps.
 */
class PREventInformationFragment  : AbstractFragment(), IVRViewLondon,
    MenuItem.OnMenuItemClickListener {
    /**
     * Assigned in onAttach by an unchecked cast, so a host that does not implement
     * MovetoLogoutClickListenerLondon fails at attach time with a ClassCastException.
     */
    private lateinit var clickListener: MovetoLogoutClickListenerLondon

    private lateinit var splitsMenuItem: MenuItem
    /**
     * Assigned in onCreateView; reading binding before then throws
     * UninitializedPropertyAccessException, so presenter callbacks that touch views must arrive
     * after the view exists.
     */
    private lateinit var _binding: PrFragmentEventInformationBinding
    private val binding get() = _binding
    /**
     * Stays null when the host lacks the toolbar interface; it is only used through a safe call in
     * onCreateOptionsMenu.
     */
    private var mMenuVisibilityListener : ToolbarMenuVisibilityListener? = null
    /**
     * Null until onViewCreated builds it, which is why showLogoutoption reaches it only through
     * safe calls.
     */
    var repositoryHistory: VirtualUserRunHistoryRepository_London? = null
    /**
     * Set by setupMVP during onCreate; the safe call in onViewCreated skips the request without
     * error if it is still null.
     */
    private var mPresenter: IVRPresenterLondon? = null
    private var name ="QRCODE"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        clickListener = context as MovetoLogoutClickListenerLondon

        try {
            // The is check guards the cast, so a host without the toolbar interface leaves the
            // listener null instead of throwing.
            if(context is ToolbarMenuVisibilityListener){
                mMenuVisibilityListener = context as ToolbarMenuVisibilityListener?
            }
        }catch (e: Exception){

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pan mode moves the window up when the soft keyboard opens instead of resizing the
        // layout.
        mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Assumes the host is a BaseActivity; when it has no support action bar, the title styling
        // is simply skipped.
        val actionBar = (activity as BaseActivity).supportActionBar
        if (actionBar != null) {
            ViewUtils.customizeActionBar(
                mContext,
                resources.getString(R.string.virtual_run_text),
                actionBar
            )
        }
        // The presenter has to exist here, before onViewCreated asks it for event information.
        setupMVP()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PrFragmentEventInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new repository is built every time the view is created, bound to the fragment's
        // context.
        repositoryHistory = VirtualUserRunHistoryRepository_London(mContext)

        // The chip code saved under "runner_chipcode" is passed unchanged into the request,
        // including whatever the preference manager returns when nothing was saved.
        val number = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            requireContext(), "runner_chipcode")


        // The answer comes back asynchronously through onEventInformationSuccess or
        // ononEventInformationFailure.
        mPresenter?.getEventInformation(EventInformationRequest(number))
    }

    /**
     * Shows the included progress layout; the presenter may call it as part of the view contract.
     */
    override fun showProgress() {
        binding.progressBar.root.visibility = View.VISIBLE
    }

    /**
     * Called by the logout and restart callbacks to hide the progress layout again.
     */
    fun hideProgress() {
        binding.progressBar.root.visibility = View.GONE
    }

    /**
     * This override and the similar ones below, up to onsendPagingDataToServerCallSuccess, only
     * forward to the inherited implementation, so the fragment does nothing of its own for those
     * events.
     */
    override fun onCheckPointsResponseFailure(message: String?, code: Int) {
        super.onCheckPointsResponseFailure(message, code)
    }

    override fun onCheckPointsResponseSuccess(result: CheckpointResult?) {
        super.onCheckPointsResponseSuccess(result)
    }

    override fun onFinalDataSubmissionFailure(message: String?) {
        super.onFinalDataSubmissionFailure(message)
    }

    override fun onFinalDataSubmissionSuccess(data: Any?) {
        super.onFinalDataSubmissionSuccess(data)
    }

    override fun onGpsStateResponceFailure(message: String?, code: Int) {
        super.onGpsStateResponceFailure(message, code)
    }

    override fun onGpsStateResponceFinishFailure(message: String?) {
        super.onGpsStateResponceFinishFailure(message)
    }

    override fun onGpsStateResponceFinishSucess(message: String?) {
        super.onGpsStateResponceFinishSucess(message)
    }

    override fun onGpsStateResponceSucess(message: String?) {
        super.onGpsStateResponceSucess(message)
    }

    override fun onLoginFailure(message: String?) {
        super.onLoginFailure(message)
    }

    override fun onLoginOTPFailure(message: String?) {
        super.onLoginOTPFailure(message)
    }

    override fun onLoginOTPResponseSuccess(response: VRLoginResponceLondon?) {
        super.onLoginOTPResponseSuccess(response)
    }

    override fun onLoginResponseSuccess(response: VRLondonLoginResponseLondon?) {
        super.onLoginResponseSuccess(response)
    }

    override fun onLoginResponseSuccess(loginResponseLondon: VRLoginResponceLondon?) {
        super.onLoginResponseSuccess(loginResponseLondon)
    }

    override fun onProfileResponseSuccess(response: VRProfileDataLondon?) {
        super.onProfileResponseSuccess(response)
    }

    override fun onRequestOTPFailure(message: String?) {
        super.onRequestOTPFailure(message)
    }

    override fun onRequestSupporterOTPFailure(message: String?) {
        super.onRequestSupporterOTPFailure(message)
    }

    override fun onRequestSupporterOTPSucess(message: String?) {
        super.onRequestSupporterOTPSucess(message)
    }

    override fun onSearchRunnerResponseFailure(message: String?, code: Int) {
        super.onSearchRunnerResponseFailure(message, code)
    }

    override fun onSearchRunnerResponseSuccess(runners: List<VRUserLondon>?) {
        super.onSearchRunnerResponseSuccess(runners)
    }

    override fun onSubmitRatingSuccess() {
        super.onSubmitRatingSuccess()
    }

    override fun onSupporterAddUpdateDeleteResponseFailure(message: String?, code: Int) {
        super.onSupporterAddUpdateDeleteResponseFailure(message, code)
    }

    override fun onSupporterAddUpdateDeleteResponseSuccess(response: VRStatusResponceLondon?, code: Int) {
        super.onSupporterAddUpdateDeleteResponseSuccess(response, code)
    }

    override fun onSupporterLiveTrackingFailure(message: String?) {
        super.onSupporterLiveTrackingFailure(message)
    }

    override fun onSupporterLiveTrackingSharingResponseFailure(message: String?, code: Int) {
        super.onSupporterLiveTrackingSharingResponseFailure(message, code)
    }

    override fun onSupporterLiveTrackingSharingResponseSuccess(response: VRStatusResponceLondon?) {
        super.onSupporterLiveTrackingSharingResponseSuccess(response)
    }

    override fun onSupporterLiveTrackingSuccess(response: SupporterLiveStatusLondon) {
        super.onSupporterLiveTrackingSuccess(response)
    }

    override fun onSupporterLoginResponseFailure(message: String?) {
        super.onSupporterLoginResponseFailure(message)
    }

    override fun onSupporterLoginResponseSuccess(response: VRLoginResponceLondon?) {
        super.onSupporterLoginResponseSuccess(response)
    }

    override fun onSupporterLogoutResponseFailure(message: String?) {
        super.onSupporterLogoutResponseFailure(message)
    }

    override fun onSupporterLogoutResponseSuccess(message: String?) {
        super.onSupporterLogoutResponseSuccess(message)
    }

    override fun onSupporterReadResponseFailure(message: String?, code: Int) {
        super.onSupporterReadResponseFailure(message, code)
    }

    override fun onSupporterReadResponseSuccess(response: SupporterEmailReadLondon?) {
        super.onSupporterReadResponseSuccess(response)
    }

    override fun onTermsUrlFailure(message: String?) {
        super.onTermsUrlFailure(message)
    }

    override fun onTermsUrlSucess(mTermOfUse: TermsUseResponseLondon) {
        super.onTermsUrlSucess(mTermOfUse)
    }

    override fun onTimerFailure(message: String?) {
        super.onTimerFailure(message)
    }

    override fun onTimerSucces(timerDetails: VRStartEndTimeLondon?) {
        super.onTimerSucces(timerDetails)
    }

    override fun ononRequestOTPSucess(message: String?) {
        super.ononRequestOTPSucess(message)
    }

    override fun onsendPagingDataToServerCallSuccess(message: LocationDetailLondon?) {
        super.onsendPagingDataToServerCallSuccess(message)
    }

    /**
     * The presenter receives this fragment as its view and the model receives the presenter, so
     * model results go to the presenter and then back into these callbacks; the local val shadows
     * the field until the last line stores it.
     */
    private fun setupMVP() {
        val mPresenter = VRPresenterLondon(this)
        mPresenter.setModel(VRModelLondon(mPresenter))
        this.mPresenter = mPresenter
    }

    /**
     * An empty record number only shows a toast; otherwise the code is drawn as a square sized to
     * three quarters of the smaller display dimension.
     */
    private fun setqrcode(name: String) {
        if (name.isEmpty()) {
            Toast.makeText(requireContext(), "Could not generate qr code. Record number not found.", Toast.LENGTH_SHORT).show()
        } else {
            // getting the WindowManager service associated with the current context.
            // This service is responsible for managing the layout of windows on the screen.
            val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val display = manager.defaultDisplay

            val point = Point()
            // Fills the point with the display width and height in pixels.
            display.getSize(point)

            val width = point.x
            val height = point.y

            // The smaller side is chosen so the square fits in both orientations; for a 1080 x
            // 2340 display the value is 1080.
            var dimen = if (width < height) width else height
            // Integer arithmetic: 1080 * 3 = 3240, and 3240 / 4 = 810 pixels.
            dimen = dimen * 3 / 4

            // Encodes the record number as plain text, with no extra bundle, at the computed pixel
            // size.
            val qrgEncoder = QRGEncoder(name, null, QRGContents.Type.TEXT, dimen)
            try {
                // When encoding throws WriterException, only a log line is written and the image
                // view keeps its previous content.
                val bitmap: Bitmap = qrgEncoder.encodeAsBitmap()
                binding.ivQrCode.setImageBitmap(bitmap)

                Log.d("Success","test")

            } catch (e: WriterException) {

                Log.d("failure","fail")
            }
        }

    }

    /**
     * Inflates vr_logout and makes its menu_splits item visible; that item opens the logout dialog
     * through onMenuItemClick.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.vr_logout, menu)
        splitsMenuItem = menu.findItem(R.id.menu_splits)
        splitsMenuItem.isVisible = true

        splitsMenuItem.setOnMenuItemClickListener(this)
        super.onCreateOptionsMenu(menu, inflater)
        // Asks the host to hide its toolbar animation while this menu is shown.
        mMenuVisibilityListener?.setToolbarGif(false)
    }

    /**
     * Returns false only when the history holds first/last rows and finish rows and the saved
     * "RUNNER_STATUS" is not "F"; every other path, including a null repository, returns true.
     */
    fun showLogoutoption(): Boolean {
        val runnerdata = repositoryHistory?.fetchFirstAndLast()
        if (runnerdata != null) {
            if (runnerdata.isNotEmpty()) {
                val result = repositoryHistory?.fetchFinishData()
                if (repositoryHistory != null && result != null && result.isNotEmpty()) {
                    if (LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext.applicationContext,
                            "RUNNER_STATUS"
                        ) != "F"
                    ) {
                        return false
                    }
                }
            }
        }

        if (LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext.applicationContext,
                "RUNNER_STATUS"
            ) == "F"
        ) {
            return true
        }
        return true
    }

    /**
     * On a successful server logout, the message is shown, the token and the London login flag are
     * cleared, and the host moves to the login screen.
     */
    override fun onGpslogoutResponceSucess(message: String?) {
        hideProgress()
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "token",
            null
        )
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "login_london", false
        )
        moveToLoginFragment()

    }

    /**
     * Navigation is owned by the host activity captured in onAttach.
     */
    private fun moveToLoginFragment() {

        clickListener.moveToLoginFragment_vr_london()
    }

    /**
     * The session is cleared only for an authorisation failure. For example, "Unauthorized"
     * lowercases to "unauthorized", which contains "unauth", and a 401 code matches whatever the
     * message says.
     */
    override fun onGpslogoutResponceFailure(errorMessage: String?, errorCode: Int) {
        hideProgress()
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
        if ((errorMessage != null && errorMessage.lowercase().contains("unauth"))
            || errorCode == 401
        ) {
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "token", null)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_london", false)
            (activity as MainActivityWithDrawer?)?.displayView(R.id.menu_virtual_run)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Every tap on this listener's item opens the logout confirmation; returning true marks
        // the click as handled.
        showAlertDialog(getString(R.string.are_you_sure_you_want_to_logout),getString(R.string.logout),"logout")


        return true
    }

    /**
     * staus selects what the positive button does; only "logout" has an action, and any other
     * value just closes the dialog.
     */
    private fun showAlertDialog(title: String, positivebtn: String, staus: String) {

            val dialog = Dialog(mContext)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The device width in pixels, used to size the dialog below.
            val device_width = wm.defaultDisplay.width
            val dialogView: View =
                View.inflate(mContext, R.layout.vr_race_popup, null)

            val tvtitle = dialogView.findViewById<TextView>(R.id.tv_race)
            val tv_poc_negative = dialogView.findViewById<TextView>(R.id.tv_negative)
            val tv_poc_positive = dialogView.findViewById<TextView>(R.id.tv_positive)
            val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)


            tvtitle.text = title
            tv_poc_positive.text = positivebtn

            //negative button click
            tv_poc_negative.setOnClickListener {
                dialog.dismiss()
            }

            //positive button click
            tv_poc_positive.setOnClickListener {
                // The dialog closes before any action runs, so it is gone even when the device is
                // offline.
                dialog.dismiss()

                if (staus == "logout") {
                    // Offline, the tap does nothing further: no message is shown and the session
                    // stays intact.
                    if (!NetworkUtils.isOnline(mContext)) {
                        return@setOnClickListener
                    }
                    //logout clicked
                    try {
                        AnalyticsUtil.trackEvent(
                            activity,
                            AnalyticEvents.AndroidVirtualRunphyLogoutButton
                        )

                        // The session is cleared locally and navigation happens straight away;
                        // this path makes no presenter request.
                        showProgress()
                        LibrarySharedPreferenceManager.saveStringDataInPref(
                            mContext,
                            "token",
                            null
                        )
                        SharedPreferenceManager.saveBooleanDataInPref(
                            mContext,
                            "login_london", false
                        )
                        moveToLoginFragment()
                    } catch (e: Exception) {

                    }
                }
            }
            iv_close.setOnClickListener { v: View? -> dialog.dismiss() }

            // The dialog cannot be cancelled or closed by an outside touch, so only the negative
            // button, the positive button or the close icon dismiss it.
            dialog.setCancelable(false)
            dialog.setContentView(dialogView)
            dialog.setCanceledOnTouchOutside(false)

            val window = dialog.window
            // Clears the default window background so only the inflated layout is drawn.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Six sevenths of the device width, in integer arithmetic; for 1080 that is 6480 / 7 =
            // 925 pixels.
            window?.setLayout(device_width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)

            dialog.show()

    }

    /**
     * After a restart succeeds, the session is cleared the same way as on logout and the host
     * returns to the login screen.
     */
    override fun onrestartResponseSuccess(respoce: VRStatusResponceLondon?) {
        super.onrestartResponseSuccess(respoce)

        hideProgress()

        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "token",
            null
        )
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext,
            "login_london", false
        )
        moveToLoginFragment()
    }

    /**
     * A restart failure hides progress and shows the error for a long toast, without touching the
     * session.
     */
    override fun onrestartFailure(error: String?) {
        super.onrestartFailure(error)
        hideProgress()

        Toast.makeText(requireContext(),error,Toast.LENGTH_LONG).show()
    }

    /**
     * Copies each response field into its matching view, some of which sit inside included
     * layouts.
     */
    override fun onEventInformationSuccess(stateRespoce: EventInformationResponse) {
        super.onEventInformationSuccess(stateRespoce)

        binding.tvExcelHallValue.text = stateRespoce.excelHall
        binding.incTransportHub.tvRecommendedTransportHubValue.text = stateRespoce.transportHub
        binding.incTransportHub.tvArrivalTimeValue.text = stateRespoce.arrivalTime
        binding.incStartColorStartWave.tvTimeToArriveAtStart.text = stateRespoce.timeToArrival
        binding.incStartColorStartWave.tvStartColorValue.text = stateRespoce.startColor
        binding.incStartPenOpenClose.tvStartWaveValue.text = stateRespoce.startWave
        binding.incStartPenOpenClose.tvStartWaveOpenValue.text = stateRespoce.penStartClose
        binding.incBaggageCollectionCrateNumber.tvBaggageCollectionValue.text = stateRespoce.bagCollection
        binding.incStartTime.tvStartTimeValue.text = stateRespoce.startWindow
        // The QR code is rendered last; an empty record number leads to the toast in setqrcode.
        setqrcode(stateRespoce.recordNo)

    }

    /**
     * A failure is only forwarded to the inherited implementation; no message is shown here.
     */
    override fun ononEventInformationFailure(message: String, code: Int) {
        super.ononEventInformationFailure(message, code)
    }
}
