/*
 * Runs the London virtual-run sign-in screen: the user enters an email, requests a one-time code,
 * types it into six single-digit boxes and logs in. Clicks go through onClick to two presenters
 * built in setupMVP, and the presenters answer through the callbacks here, which update widgets
 * and write the results into shared preferences. The session id saved when the code is sent is
 * read back at login, so a code request has to come before logging in. After a login succeeds,
 * event times are fetched and stored, and only then does the fragment replace itself with the run
 * selection screen. Two nested listeners move focus between the code boxes.
 */
package com.brimeria.marathon2014.virtualrun_London.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.shared_pref.EncryptionHelper
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentLoginWithEmailidBinding
import com.brimeria.marathon2014.landing.response_data.model.LandingPageTimerModel
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageTimerView
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.LoginOTPRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStartEndTimeLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon

/**
 * Serves as its own click listener for the email field and the three buttons, and as the view that
 * both presenters call back.
 */
class VRLoginWithEmailIdFragmentLondon : AbstractFragment(), View.OnClickListener, ILandingPageTimerView,
    IVRViewLondon {

    /**
     * Set only when onLoginResponseSuccess gets a non-null response, so a null response never
     * overwrites an earlier value.
     */
    private var loginResponse: VRLoginResponceLondon? = null
    /**
     * Set in onAttach only when the host implements ToolbarMenuVisibilityListener. Otherwise it
     * stays null, which is why every toolbar call uses a safe call.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Built in setupMVP and used for code requests, code logins and event times.
     */
    private var mPresenter:IVRPresenterLondon? = null
    /**
     * Built in setupMVP and used to fetch the public key when none is stored.
     */
    private var mPresenterKey:ILandingPageTimerPresenter?=null
    private var ibCancel: ImageButton? = null
    private var logo: ImageView? = null
    private var iverror: TextView? = null
    private var tverror: TextView? = null
    private var progressBar: View? = null
    private var tvReqOtp: Button? = null

    /**
     * Filled by setupEncryption from EncryptionHelper.randomString, called with 32 here and with
     * 16 for encodedIv.
     */
    private var encodedKey: String? = null
    /**
     * Assigned in setUpViews. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var etEmailId: EditText
    private var encodedIv: String? = null
    private var tvResendOtp: TextView? = null
    private var tvLogin: Button? = null
    private var llError: LinearLayout? = null
    /**
     * Assigned in onCreateView. binding reads it directly, so any use before that throws.
     */
    private lateinit var _binding: VrFragmentLoginWithEmailidBinding
    private val binding: VrFragmentLoginWithEmailidBinding
        get() = _binding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN shifts the window so the focused field stays visible above the soft keyboard,
        // instead of resizing the layout.
        mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        _binding = VrFragmentLoginWithEmailidBinding.inflate(inflater, container, false)
        val rootView: View = binding.root
        // setUpViews wires the presenters and may start the public key request, so the inflated
        // views must exist first.
        setUpViews(rootView)
        setupEncryption(mContext)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The array order sets the indices that GenericTextWatcher uses: editText[i] is box i+1,
        // so index 3 is et4.
        val otpEditTextList: Array<EditText> = arrayOf(
            binding.incOtpLayout.et1,
            binding.incOtpLayout.et2,
            binding.incOtpLayout.et3,
            binding.incOtpLayout.et4,
            binding.incOtpLayout.et5,
            binding.incOtpLayout.et6
        )
        // Each box gets its own watcher, which knows its own view and all six boxes, so it can
        // move focus forward or back.
        binding.incOtpLayout.et1.addTextChangedListener(GenericTextWatcher(binding.incOtpLayout.et1, otpEditTextList,mContext))
        binding.incOtpLayout.et2.addTextChangedListener(GenericTextWatcher(binding.incOtpLayout.et2, otpEditTextList,mContext))
        binding.incOtpLayout.et3.addTextChangedListener(GenericTextWatcher(binding.incOtpLayout.et3, otpEditTextList,mContext))
        binding.incOtpLayout.et4.addTextChangedListener(GenericTextWatcher(binding.incOtpLayout.et4, otpEditTextList,mContext))
        binding.incOtpLayout.et5.addTextChangedListener(GenericTextWatcher(binding.incOtpLayout.et5, otpEditTextList,mContext))
        binding.incOtpLayout.et6.addTextChangedListener(GenericTextWatcher(binding.incOtpLayout.et6, otpEditTextList,mContext))

        // Each key listener gets the box before it. et1 gets null because nothing precedes it, and
        // GenericKeyEvent also skips et1 by id.
        binding.incOtpLayout.et1.setOnKeyListener(GenericKeyEvent(binding.incOtpLayout.et1, null))
        binding.incOtpLayout.et2.setOnKeyListener(GenericKeyEvent(binding.incOtpLayout.et2, binding.incOtpLayout.et1))
        binding.incOtpLayout.et3.setOnKeyListener(GenericKeyEvent(binding.incOtpLayout.et3, binding.incOtpLayout.et2))
        binding.incOtpLayout.et4.setOnKeyListener(GenericKeyEvent(binding.incOtpLayout.et4, binding.incOtpLayout.et3))
        binding.incOtpLayout.et5.setOnKeyListener(GenericKeyEvent(binding.incOtpLayout.et5, binding.incOtpLayout.et4))
        binding.incOtpLayout.et6.setOnKeyListener(GenericKeyEvent(binding.incOtpLayout.et6, binding.incOtpLayout.et5))

        // Returns to the email step: hides the code area, re-enables and empties the email field,
        // and swaps the buttons back to request mode. Typed digits stay in the boxes until the
        // next successful request clears them.
        ibCancel?.setOnClickListener {
            binding.llOtp.visibility = View.GONE
            etEmailId.isEnabled = true
            etEmailId.setText("")
            tvLogin?.visibility = View.GONE
            tvReqOtp?.visibility = View.VISIBLE
            tvResendOtp?.visibility = View.GONE
            ibCancel?.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        mMenuVisibilityListener?.setToolbarGif( true) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Only hosts that implement the interface are kept; any other host leaves the listener
            // null.
            if ((context is ToolbarMenuVisibilityListener)) {
                mMenuVisibilityListener = context
            }
        }catch (e:Exception){
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    /**
     * Within this class it is called before each network request. Most callbacks hide the bar by
     * setting its visibility directly rather than through hideProgress.
     */
    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }
    fun hideProgress() {
        progressBar?.visibility = View.GONE
    }


    /**
     * Looks up the widgets by id, wires the presenters and click listeners, then checks storage
     * for a public key.
     */
    private fun setUpViews(rootView: View) {
        tvLogin = rootView.findViewById(R.id.tv_login)
        etEmailId = rootView.findViewById(R.id.et_email_id)
        logo = rootView.findViewById(R.id.logo)
        tvReqOtp = rootView.findViewById(R.id.tv_req_otp)
        // Loads the bold font from assets, using a file name stored as a string resource.
        val typeface =
            Typeface.createFromAsset(mContext.assets, mContext.resources.getString(R.string.font_bold))
        tvResendOtp?.setTypeface(typeface)
        tvLogin?.setTypeface(typeface)
        llError = rootView.findViewById(R.id.ll_error)
        tvResendOtp = rootView.findViewById(R.id.tv_resend_otp)
        ViewUtils.disableCopyPaste(etEmailId)
        tverror = rootView.findViewById(R.id.tv_error)
        iverror = rootView.findViewById(R.id.iv_error)
        progressBar = rootView.findViewById(R.id.progress_bar)
        ibCancel = rootView.findViewById(R.id.ib_cancel)
        // Must run before callPublicApiKey below, which uses mPresenterKey. If it ran later, the
        // safe call would silently skip the request.
        setupMVP()
        setupOnClickListener()
        // The key name goes through LibraryUtils.newKey, and onPublicKeyResponseSuccess saves
        // under the same derived name, so a key stored once is found on later visits.
        var saveStringDataFromPref =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                context, LibraryUtils.newKey("public_key")
            )
        // Null and empty both count as missing. The progress bar stays visible until
        // onPublicKeyResponseSuccess or onPublicKeyResponseFailure hides it.
        if (saveStringDataFromPref == null || saveStringDataFromPref.isEmpty()) {
            showProgress()
            callPublicApiKey()
        }

    }

    /**
     * Each presenter is created with this fragment as its view, its model is created with that
     * presenter, and setModel then closes the loop. The model needs the presenter when it is
     * constructed, so this order is required.
     */
    private fun setupMVP() {
        val presenter = VRPresenterLondon(this)
        val model = VRModelLondon(presenter)
        presenter.setModel(model)
        mPresenter = presenter
        val presenterKey = LandingPageTimerPresenter(this)
        val model1 = LandingPageTimerModel(presenterKey)
        presenterKey.setModel(model1)
        mPresenterKey = presenterKey

    }


    /**
     * All four views dispatch through this fragment's onClick by view id.
     */
    private fun setupOnClickListener() {
        etEmailId.setOnClickListener(this)
        tvLogin?.setOnClickListener(this)
        tvReqOtp?.setOnClickListener(this)
        tvResendOtp?.setOnClickListener(this)

    }

    /**
     * Produces fresh random values every time the view is created.
     */
    private fun setupEncryption(mContext: Context) {
        encodedKey = EncryptionHelper.getInstance(mContext).randomString(32)
        encodedIv = EncryptionHelper.getInstance(mContext).randomString(16)


    }
    /**
     * Joins the six boxes in order, so typing 1, 2, 3, 4, 5, 6 gives 123456. Empty boxes add
     * nothing, so a partly filled code yields a shorter string, and that string is sent as is.
     */
    private fun getOTP(): String {
        return binding.incOtpLayout.et1.text.toString()+binding.incOtpLayout.et2.text.toString()
            .toString()+binding.incOtpLayout.et3.text.toString()+   binding.incOtpLayout.et4.text.toString()+ binding.incOtpLayout.et5.text.toString()+   binding.incOtpLayout.et6.text.toString()
    }
    /**
     * Each setText fires that box's watcher with empty text, which moves focus back one box.
     * Callers that need focus on et1 must request it afterwards, as ononRequestOTPSucess does.
     */
    private fun clearOTP() {
        binding.incOtpLayout.et1.setText("")
        binding.incOtpLayout.et2.setText("")
        binding.incOtpLayout.et3.setText("")
        binding.incOtpLayout.et4.setText("")
        binding.incOtpLayout.et5.setText("")
        binding.incOtpLayout.et6.setText("")

    }

    /**
     * Dispatches by view id. Ids not listed here fall through with no effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // This branch and the next both clear the error text and hide the error row and icon.
            R.id.et_running_no -> {
                tverror?.text = ""
                iverror?.visibility = View.GONE
                llError?.visibility = View.GONE
            }

            R.id.etregistration -> {
                tverror?.text = ""
                iverror?.visibility = View.GONE
                llError?.visibility = View.GONE
            }

            // Requires a connection. The request pairs the typed code with the session id that
            // ononRequestOTPSucess saved under R.string.sessionid.
            R.id.tv_login -> if (NetworkUtils.isOnline(mContext)) {
                showProgress()
                val loginRequest =
                    LoginOTPRequestLondon(getOTP(),SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,getString(R.string.sessionid)))
                mPresenter?.loginWithOTP(loginRequest)
                // Analytics is sent only when still online. A tracking exception is only logged,
                // so it does not affect the login request already sent.
                if (NetworkUtils.isOnline(mContext)) {
                    try {
                        AnalyticsUtil.trackEvent(
                            activity, AnalyticEvents.AndroidMYRUNLOGINButton,
                        )
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: ${e.message}")

                    }
                }
            } else {
                Toast.makeText(
                    mContext,
                    mContext.resources.getString(R.string.error_no_internet_connectivity),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            R.id.tv_req_otp -> {

                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        mContext, AnalyticEvents.AndroidVirtualRunRequestForOTP
                    );

                }

                // The button stays disabled until ononRequestOTPSucess or onRequestOTPFailure
                // re-enables it, so repeated taps do not send several requests while one is
                // pending.
                if (isValidEmail(etEmailId.text.toString())){
                    tvReqOtp?.isEnabled = false
                requestOTP() } else {
                    // An invalid or empty address shows an inline error and sends nothing.
                    etEmailId.error = getString(R.string.invalid_email)
                }

            }
            R.id.tv_resend_otp -> {

                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(
                        mContext, AnalyticEvents.AndroidVirtualRunResendOTP
                    );

                }
                // Unlike the request button, an invalid address here is ignored without an error,
                // and the button is not disabled.
                if (isValidEmail(etEmailId.text.toString())){
                    requestOTP()}
            }
        }
    }

    private fun callPublicApiKey() {
        mPresenterKey?.getPublicApiKey()
    }


    /**
     * The request carries the email, a device id read from the IMEI_NO preference, and the fixed
     * platform name.
     */
    private fun requestOTP() {
        showProgress()
        ViewUtils.hideKeyboard(requireActivity())
        var emailId= etEmailId.text.toString()
        var imeiNo= SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,"IMEI_NO")
        val request= VRLoginWithEmaildIdRequestLondon(emailId,imeiNo,"android")
        mPresenter?.requestOTP(request)
    }

    /**
     * Puts the fixed error text in the error row. A dialog with the server message follows only if
     * a message was given.
     */
    override fun onLoginFailure(message: String?) {
        progressBar?.visibility = View.GONE
        llError?.visibility = View.VISIBLE
        tverror?.visibility = View.VISIBLE
        tverror?.text = getString(R.string.vr_login_error_msg)
        if (message != null) {
            showAlertDialog(message,"OK")
        }
    }

    /**
     * Stores the tokens and runner details, sets the London login flag, then asks for event times.
     * Navigation waits for onTimerSucces.
     */
    override fun onLoginResponseSuccess(loginResponce: VRLoginResponceLondon?) {
        progressBar?.visibility = View.GONE
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "token",
            loginResponce?.token
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "refreshToken",
            loginResponce?.refreshToken
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "targetSplitDistanceOfEvent",
            loginResponce?.userDetails?.targetSplitDistanceOfEvent
        )
        SharedPreferenceManager.saveBooleanDataInPref(
            mContext.applicationContext, "login_london",
            true
        )
        // These two values are saved only when present, whereas the other fields are saved even
        // when null.
        loginResponce?.userDetails?.isVirtualRun?.let { SharedPreferenceManager.saveBooleanDataInPref(mContext.applicationContext, "is_virtual_run_london", it) }
        loginResponce?.userDetails?.chipcode?.let { LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "runner_chipcode", it) }
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "runner_name",
            loginResponce?.userDetails?.name
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "runner_gender",
            loginResponce?.userDetails?.gender
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "event",
            loginResponce?.userDetails?.event
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "event_in_km",
            loginResponce?.userDetails?.eventInKm
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "bib",
            loginResponce?.userDetails?.bibNumber
        )

        LibrarySharedPreferenceManager.saveStringDataInPref(
           mContext.applicationContext,
            "RUNNER_STATUS",loginResponce?.userDetails?.status
        )
        if (loginResponce != null) {
            loginResponse = loginResponce
        }
        // The bar is shown again because the event time request follows; onTimerSucces or
        // onTimerFailure hides it.
        progressBar?.visibility = View.VISIBLE
        mPresenter?.startAndEndTime()

    }



    /**
     * Stays on this screen; without event times there is no navigation.
     */
    override fun onTimerFailure(errMsg: String?) {
        progressBar?.visibility = View.GONE
        Toast.makeText(mContext, errMsg, Toast.LENGTH_LONG).show()
    }

    /**
     * Every value is read through safe calls, so a null result or null eventTime passes null for
     * every key.
     */
    override fun onTimerSucces(result: VRStartEndTimeLondon?) {
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_CURRENT_TIME", result?.eventTime?.currentime
        )

        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_END_TIME", result?.eventTime?.endTime
        )

        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_END_TIME_BUFFER", result?.eventTime?.endTimeBuffer
        )

        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_START_TIME", result?.eventTime?.startTime
        )

        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_RACE_NOW_POPUP", result?.eventTime?.raceNowPopUp
        )

        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_RACE_NOW_DISABLE", result?.eventTime?.raceNowDisable
        )

        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "PROFILE_SUPPORTER_EMAIL_UPDATE_TILL", result?.eventTime?.supporterEmailUpdateTill
        )

        Log.d("profile supporter", result?.eventTime.toString() );

        progressBar?.visibility = View.GONE
        // This is the last step of a successful login.
        moveToVRunSelectionFragment()
    }

    /**
     * setToolbarGif(true) is called both before and after screen tracking, and the screen is
     * tracked only when online.
     */
    override fun onResume() {
        super.onResume()
        mMenuVisibilityListener?.setToolbarGif(true)
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidLoginScreen)
        }
        mMenuVisibilityListener?.setToolbarGif(true)
    }

    /**
     * Any exception from the toolbar update or from hiding the keyboard is swallowed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            if (isVisibleToUser) {
                mMenuVisibilityListener?.setToolbarGif(true)
                Log.i("Toolbar", "IN SHOW Profile");

                ViewUtils.hideKeyboard(mContext)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Builds a one-button dialog from the race popup layout. Cancel and outside touch are both
     * off, so only the positive button closes it.
     */
    private fun showAlertDialog(message: String, positivebtn:String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val view: View = View.inflate(mContext, R.layout.vr_race_popup, null)
        val tvRace = view.findViewById<TextView>(R.id.tv_race)
        val tvPositive = view.findViewById<TextView>(R.id.tv_positive)
        val tvNegative = view.findViewById<TextView>(R.id.tv_negative)
        tvRace.text = message
        tvPositive.text = positivebtn
        tvNegative.visibility = View.GONE

        tvPositive.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        // Color 0 is fully transparent, so the layout's own background shows instead of the
        // default dialog frame.
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        // The width is six sevenths of the display width, in integer math: on a 1080-pixel
        // display, 1080*6/7 = 925.
        if (dialog.window != null) dialog.window!!.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
    /**
     * SHOW_IMPLICIT only asks for the keyboard as a hint; the input method may decline.
     */
    private fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
    /**
     * Moves the screen into code entry. It clears old digits, re-enables the request button,
     * reveals the code boxes, locks the email field, and swaps the request button for login,
     * resend and cancel.
     */
    override fun ononRequestOTPSucess(success: String?) {

        clearOTP()
        tvReqOtp?.isEnabled = true
        Toast.makeText(mContext,"OTP sent on your mail id", Toast.LENGTH_LONG).show()
        progressBar?.visibility = View.GONE
        binding.llOtp.visibility = View.VISIBLE
        // Must follow clearOTP, whose watchers leave focus on et5.
        binding.incOtpLayout.et1.requestFocus()
        showKeyboard(requireContext(), binding.incOtpLayout.et1)
        etEmailId.isEnabled=false
        tvLogin?.visibility = View.VISIBLE
        tvReqOtp?.visibility = View.GONE
        tvResendOtp?.visibility = View.VISIBLE
        ibCancel?.visibility = View.VISIBLE
        // The success string is saved as the session id, which the login branch of onClick reads
        // back.
        SharedPreferenceManager.saveStringDataInPref(mContext,getString(R.string.sessionid),success)

    }

    /**
     * Keeps the user on the email step, with the field editable and the request button enabled
     * again.
     */
    override fun onRequestOTPFailure(errMsg: String?) {
        progressBar?.visibility = View.GONE
        binding.llOtp.visibility = View.GONE
        etEmailId.isEnabled=true
        Toast.makeText(mContext,errMsg, Toast.LENGTH_LONG).show()
        tvReqOtp?.isEnabled = true


    }

    /**
     * Only hides progress and shows the message. The entered code and the session id stay, so the
     * user can edit the code and retry.
     */
    override fun onLoginOTPFailure(loginResponce: String?) {
        super.onLoginOTPFailure(loginResponce)
        progressBar?.visibility = View.GONE
        Toast.makeText(mContext,loginResponce,Toast.LENGTH_LONG).show()
    }

    /**
     * Saves the same keys as onLoginResponseSuccess. It differs in two ways: it does not keep the
     * response in loginResponse, and it leaves the progress bar hidden while event times load.
     */
    override fun onLoginOTPResponseSuccess(loginResponce: VRLoginResponceLondon?) {
        progressBar?.visibility = View.GONE
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "token",
            loginResponce?.token
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "refreshToken",
            loginResponce?.refreshToken
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "targetSplitDistanceOfEvent",
            loginResponce?.userDetails?.targetSplitDistanceOfEvent
        )
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_london", true)
        loginResponce?.userDetails?.isVirtualRun?.let { SharedPreferenceManager.saveBooleanDataInPref(mContext.applicationContext, "is_virtual_run_london", it) }
        loginResponce?.userDetails?.chipcode?.let { LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext, "runner_chipcode", it) }
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "runner_name",
            loginResponce?.userDetails?.name
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "runner_gender",
            loginResponce?.userDetails?.gender
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "event",
            loginResponce?.userDetails?.event
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "event_in_km",
            loginResponce?.userDetails?.eventInKm
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "bib",
            loginResponce?.userDetails?.bibNumber
        )

        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext.applicationContext,
            "RUNNER_STATUS",loginResponce?.userDetails?.status
        )
        // onTimerSucces continues from here and navigates.
        mPresenter?.startAndEndTime()
    }





    /**
     * Replaces the content of the drawer container and adds this step to the back stack under
     * Virtual Run, so Back returns to this login screen.
     */
    private fun moveToVRunSelectionFragment() {
        val vrunSelectionScreenFragment = VRRunSelectionScreenFragmentLondon()
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.rl_container_main_activity_drawer,
            vrunSelectionScreenFragment
        ).addToBackStack("Virtual Run")
            .commit()
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target)
            .matches()
    }

    /**
     * Saves under the same derived key that setUpViews checks, then hides the progress shown
     * there.
     */
    override fun onPublicKeyResponseSuccess(data: String?) {
        LibrarySharedPreferenceManager.saveStringDataInPref(
            getActivityContext(), LibraryUtils.newKey("public_key"),
            data
        )
        hideProgress()
    }

    /**
     * There is no retry here; the key is fetched again only the next time setUpViews finds none
     * stored.
     */
    override fun onPublicKeyResponseFailure(errMsg: String?) {
        hideProgress()
        Toast.makeText(mContext, "Can not login", Toast.LENGTH_SHORT)
            .show()
    }


    /**
     * Holds the box it watches and all six boxes. The Activity is used only to hide the keyboard
     * after the last digit.
     */
    class GenericTextWatcher(
        private val view: View,
        private val editText: Array<EditText>,
        private val mContext: Activity
    ) :
        TextWatcher {
        // Moves focus between the OTP boxes as digits are typed or removed
        override fun afterTextChanged(editable: Editable) {
            val text: String = editable.toString()
            when (view.id) {
                // When a box reaches one character, focus moves one box forward; when a box
                // becomes empty, focus moves one box back. For example, typing 7 into et3 focuses
                // editText[3], which is et4. et1 only moves forward.
                R.id.et1 -> if (text.length == 1) editText[1].requestFocus()
                R.id.et2 -> if (text.length == 1) editText[2].requestFocus() else if (text.isEmpty()) editText[0].requestFocus()
                R.id.et3 -> if (text.length == 1) editText[3].requestFocus() else if (text.isEmpty()) editText[1].requestFocus()
                R.id.et4 -> if (text.length == 1) editText[4].requestFocus() else if (text.isEmpty()) editText[2].requestFocus()
                R.id.et5 -> if (text.length == 1) editText[5].requestFocus() else if (text.isEmpty()) editText[3].requestFocus()
                // The last box has no next box, so filling et6 hides the keyboard instead.
                R.id.et6 -> if (text.isEmpty()) editText[4].requestFocus() else if (text.length == 1) ViewUtils.hideKeyboard(
                    mContext
                )
            }
        }

        /**
         * TextWatcher requires this and the next callback, but neither does anything here.
         */
        override fun beforeTextChanged(
            arg0: CharSequence,
            start: Int,
            count: Int, after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int, count: Int
        ) {
        }
    }

    /**
     * Handles Delete in an empty code box. That key changes no text, so GenericTextWatcher never
     * sees it.
     */
    class GenericKeyEvent(currentView: EditText, previousView: EditText?) :
        View.OnKeyListener {
        private val currentView: EditText
        private val previousView: EditText?
        // On delete in an empty box, clears the previous box and moves focus back to it
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Acts only on key down, so the matching key up does not clear a second box. et1 is
            // excluded by id.
            if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && currentView.id != R.id.et1 && currentView.text
                    .length == 0
            ) {
                // Clearing the previous box fires its watcher, which moves focus one box further
                // back. The requestFocus below then returns focus to the cleared box: with et4
                // empty, Delete clears et3 and focus ends on et3.
                previousView?.text = null
                previousView?.requestFocus()
                // Returning true consumes the key, so the EditText does not also handle it.
                return true
            }
            // Returning false lets the EditText handle every other key as usual.
            return false
        }

        init {
            this.currentView = currentView
            this.previousView = previousView
        }
    }
}
