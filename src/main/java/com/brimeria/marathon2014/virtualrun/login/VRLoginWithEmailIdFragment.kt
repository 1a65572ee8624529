/*
 * Runs a two-step e-mail login for the virtual run. The user enters an e-mail and requests a
 * one-time code, types the code into six single-character boxes, then submits it together with the
 * session id saved from the request response. Network work goes through two presenters built in
 * setupMVP. The VRPresenter handles the code request, the code login and the event start/end-time
 * fetch. The LandingPageTimerPresenter fetches a public key, but only when none is saved in
 * preferences. The presenters call back into this fragment's view methods, which toggle the
 * progress view, swap the visible buttons and write tokens, runner details and event times to
 * shared preferences. A successful login chains into startAndEndTime, and only a successful time
 * response replaces this fragment with the run-selection screen.
 */
package com.brimeria.marathon2014.virtualrun.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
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

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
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
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.LoginOTPRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStartEndTime
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView

/**
 * Serves as the click listener for its own buttons and as the view for both presenters; setupMVP
 * passes `this` to each presenter, so every callback below updates this instance's views.
 */
class VRLoginWithEmailIdFragment : AbstractFragment(), View.OnClickListener, ILandingPageTimerView,
    IVRView {

    /**
     * Assigned in onAttach only when the host activity implements the listener; otherwise it stays
     * null, and every toolbar call uses a safe call so it is skipped.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    private var tvResendOtp: TextView? = null
    private var ibCancel: ImageButton? = null
    /**
     * Assigned in setUpViews, which onCreateView calls, so any read before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var etEmailId: EditText
    private var llError: LinearLayout? = null
    private var tvLogin: Button? = null
    private var tvReqOtp: Button? = null
    /**
     * Assigned in onCreateView; binding is a plain getter over it and is used for the code panel
     * (llOtp) and the six boxes inside incOtpLayout.
     */
    private lateinit var _binding :VrFragmentLoginWithEmailidBinding
    private val binding get() = _binding

    private var tverror: TextView? = null
    private var iverror: TextView? = null
    /**
     * Shown before each network call and hidden by the matching success or failure callback;
     * onLoginResponseSuccess shows it again for the follow-up time fetch.
     */
    private var progressBar: View? = null
    /**
     * Sends the code request, the code login and the start/end-time fetch; its results arrive
     * through the IVRView overrides below.
     */
    private var mPresenter: IVRPresenter? = null
    /**
     * Used only for the public key fetch, whose results arrive in onPublicKeyResponseSuccess and
     * onPublicKeyResponseFailure.
     */
    private var mPresenterKey: ILandingPageTimerPresenter? = null
    private var logo: ImageView? = null
    private var encodedKey: String? = null
    private var encodedIv: String? = null
    /**
     * Written only in onLoginResponseSuccess, and only when the response is non-null.
     */
    private var loginResponse: VRLoginResponce? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, so the e-mail field
        // and code boxes can stay on screen above it.
        mContext.window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings while
        // the e-mail and code are on screen; onResume applies the flag again.
        if (mContext.window != null) {
            mContext.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = VrFragmentLoginWithEmailidBinding.inflate(inflater, container, false)

        val view = binding.root
        // setUpViews runs before onViewCreated, so etEmailId, ibCancel and the buttons are already
        // assigned when onViewCreated wires their listeners.
        setUpViews(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val et1 = binding.incOtpLayout.et1
        val et2 = binding.incOtpLayout.et2
        val et3 = binding.incOtpLayout.et3
        val et4 = binding.incOtpLayout.et4
        val et5 = binding.incOtpLayout.et5
        val et6 = binding.incOtpLayout.et6

        // The order here matters: GenericTextWatcher moves focus by fixed index, so et1 must sit
        // at index 0 and et6 at index 5.
        val texts = arrayOf(et1, et2, et3, et4, et5, et6)

        // Each box gets its own watcher over the shared array; the watcher picks the neighbouring
        // box from the box's view id.
        et1.addTextChangedListener(GenericTextWatcher(et1, texts, mContext))
        et2.addTextChangedListener(GenericTextWatcher(et2, texts, mContext))
        et3.addTextChangedListener(GenericTextWatcher(et3, texts, mContext))
        et4.addTextChangedListener(GenericTextWatcher(et4, texts, mContext))
        et5.addTextChangedListener(GenericTextWatcher(et5, texts, mContext))
        et6.addTextChangedListener(GenericTextWatcher(et6, texts, mContext))

        // Each key listener is given the box before it, and et1 gets null because nothing precedes
        // it; for example, pressing delete in an empty et4 clears et3 and moves focus there.
        et1.setOnKeyListener(GenericKeyEvent(et1, null))
        et2.setOnKeyListener(GenericKeyEvent(et2, et1))
        et3.setOnKeyListener(GenericKeyEvent(et3, et2))
        et4.setOnKeyListener(GenericKeyEvent(et4, et3))
        et5.setOnKeyListener(GenericKeyEvent(et5, et4))
        et6.setOnKeyListener(GenericKeyEvent(et6, et5))


        // Apply the asterisk password transformation method

        et1.transformationMethod = AsteriskPasswordTransformationMethod()
        // Each box gets its own masking instance; the text it holds stays unmasked, so getOTP
        // still reads the real characters.
        et2.transformationMethod = AsteriskPasswordTransformationMethod()
        et3.transformationMethod = AsteriskPasswordTransformationMethod()
        et4.transformationMethod = AsteriskPasswordTransformationMethod()
        et5.transformationMethod = AsteriskPasswordTransformationMethod()
        et6.transformationMethod = AsteriskPasswordTransformationMethod()

        // Returns to the e-mail step: it hides the code panel and clears and re-enables the e-mail
        // field, which ononRequestOTPSucess had disabled. The code boxes keep their text until the
        // next successful request calls clearOTP.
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

    /**
     * Sets the toolbar state each time the menu is created; onResume and setUserVisibleHint set
     * the same state.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        mMenuVisibilityListener?.setToolbarGif(true)
    }

    /**
     * The host activity is kept as the toolbar listener only when it implements the interface;
     * otherwise the listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (exception: Exception) {
            Log.d("TAG", "onAttach: " + exception.message)
        }
    }

    /**
     * Overrides the view interface, so the presenters can also show the progress view;
     * hideProgress is a local helper with no override.
     */
    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Looks up views, builds the presenters and click listeners, then checks for a saved public
     * key. setupMVP must run before callPublicApiKey: otherwise mPresenterKey is still null, the
     * safe call does nothing and the progress view stays visible.
     */
    private fun setUpViews(view: View) {
        tvLogin = view.findViewById(R.id.tv_login)
        etEmailId = view.findViewById(R.id.et_email_id)
        logo = view.findViewById(R.id.logo)
        tvReqOtp = view.findViewById(R.id.tv_req_otp)
        tvResendOtp = view.findViewById(R.id.tv_resend_otp)
        // The font file path comes from the font_bold string resource, and the typeface is applied
        // to the resend and login buttons.
        val popppinSemiBoldTypeFace =
            Typeface.createFromAsset(
                requireContext().assets,
                requireContext().resources.getString(R.string.font_bold)
            )
        tvResendOtp?.typeface = popppinSemiBoldTypeFace
        tvLogin?.typeface = popppinSemiBoldTypeFace
        llError = view.findViewById(R.id.ll_error)
        // Disable copy-paste for the e-mail field
        ViewUtils.disableCopyPaste(etEmailId)
        tverror = view.findViewById(R.id.tv_error)
        iverror = view.findViewById(R.id.iv_error)
        progressBar = view.findViewById(R.id.progress_bar)
        ibCancel = view.findViewById(R.id.ib_cancel)
        setupMVP()
        setupOnClickListener()
        // The preference key is built by LibraryUtils.newKey from "public_key";
        // onPublicKeyResponseSuccess saves under the same call, so the two must stay in step.
        val savedStringData = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            context,
            LibraryUtils.newKey("public_key")
        )
        // A null or empty value starts the fetch; the progress view stays up until one of the
        // public key callbacks hides it.
        if (savedStringData.isNullOrEmpty()) {
            showProgress()
            callPublicApiKey()
        }
    }

    /**
     * Each presenter receives this fragment as its view and a model that refers back to the
     * presenter, so model results reach the callbacks here.
     */
    private fun setupMVP() {
        val presenter = VRPresenter(this)
        presenter.setModel(VRModel(presenter))
        mPresenter = presenter
        val presenterKey = LandingPageTimerPresenter(this)
        presenterKey.setModel(LandingPageTimerModel(presenterKey))
        mPresenterKey = presenterKey
    }

    /**
     * All four views share the single onClick below, which dispatches on view id.
     */
    private fun setupOnClickListener() {
        etEmailId.setOnClickListener(this)
        tvLogin?.setOnClickListener(this)
        tvReqOtp?.setOnClickListener(this)
        tvResendOtp?.setOnClickListener(this)
    }

    /**
     * Joins the six boxes in order, and an empty box adds nothing. For example, boxes
     * 1,2,3,empty,5,6 give "12356", five characters, and the login click sends this string as it
     * is.
     */
    private fun getOTP(): String {
        return (
                binding.incOtpLayout.et1.text.toString() +
                        binding.incOtpLayout.et2.text.toString() +
                        binding.incOtpLayout.et3.text.toString() +
                        binding.incOtpLayout.et4.text.toString() +
                        binding.incOtpLayout.et5.text.toString() +
                        binding.incOtpLayout.et6.text.toString() )
    }

    /**
     * Each setText("") fires the box's GenericTextWatcher with empty text, which moves focus back
     * one box; the last call leaves focus on et5, so ononRequestOTPSucess requests focus on et1
     * after calling this.
     */
    private fun clearOTP() {
        binding.incOtpLayout.et1.setText("")
        binding.incOtpLayout.et2.setText("")
        binding.incOtpLayout.et3.setText("")
        binding.incOtpLayout.et4.setText("")
        binding.incOtpLayout.et5.setText("")
        binding.incOtpLayout.et6.setText("")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.et_running_no -> {
                this.tverror?.text = ""
                iverror?.visibility = View.GONE
                llError?.visibility = View.GONE
            }

            R.id.etregistration -> {
                tverror?.text = ""
                iverror?.visibility = View.GONE
                llError?.visibility = View.GONE
            }

            // Login submits the joined code and the session id that ononRequestOTPSucess saved
            // under the sessionid string resource key; the result arrives in
            // onLoginOTPResponseSuccess or onLoginOTPFailure.
            R.id.tv_login -> {
                if (NetworkUtils.isOnline(requireContext())) {
                    showProgress()
                    val otp = getOTP()
                    val sessionId = SharedPreferenceManager
                        .getSavedStringOnlyDataFromPrefForData(
                            requireContext(),
                            getString(R.string.sessionid)
                        )
                    val login =
                        LoginOTPRequest(otp, sessionId)
                    mPresenter?.loginWithOTP(login)
                    // Analytics runs only when online, and any exception it throws is logged, so
                    // the login request already sent is not affected.
                    if (NetworkUtils.isOnline(requireContext())) {
                        try {
                            AnalyticsUtil.trackEvent(
                                activity,
                                AnalyticEvents.AndroidMYRUNLOGINButton
                            )
                        } catch (ex: Exception) {
                            Log.d("TAG", "onAttach: " + ex.message)
                        }
                    }
                } else Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.error_no_internet_connectivity),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            // The analytics event is logged before validation, so it also fires for an invalid
            // e-mail.
            R.id.tv_req_otp -> {
                if (NetworkUtils.isOnline(requireContext())) {
                    AnalyticsUtil.trackEvent(
                        mContext,
                        AnalyticEvents.AndroidVirtualRunRequestForOTP
                    )
                }
                if (isValidEmail(etEmailId.text.toString())) {
                // The button stays disabled until ononRequestOTPSucess or onRequestOTPFailure
                // enables it again, so repeated taps cannot queue more requests.
                tvReqOtp?.isEnabled = false
                requestOTP()
                } else {
                    // An invalid e-mail shows an error on the field, and no request is made.
                    etEmailId.error = getString(R.string.invalid_email)
                }
            }

            // Resend does not disable any button, and an invalid e-mail is ignored without a
            // message. During the code step the e-mail field is disabled, so it still holds the
            // address that passed the first check.
            R.id.tv_resend_otp -> {
                if (NetworkUtils.isOnline(requireContext())) {
                    AnalyticsUtil.trackEvent(
                        mContext,
                        AnalyticEvents.AndroidVirtualRunResendOTP
                    )
                }
                if (isValidEmail(etEmailId.text.toString())) {
                    requestOTP()
                }
            }
        }
    }

    /**
     * The result arrives in onPublicKeyResponseSuccess or onPublicKeyResponseFailure.
     */
    private fun callPublicApiKey() = mPresenterKey?.getPublicApiKey()

    /**
     * Builds the request from the typed e-mail, the value saved under "IMEI_NO" and DEVICE_TYPE;
     * the response arrives in ononRequestOTPSucess or onRequestOTPFailure.
     */
    private fun requestOTP() {
        showProgress()
        ViewUtils.hideKeyboard(requireActivity())
        val emailId = etEmailId.text.toString()
        val imeiNo = SharedPreferenceManager
            .getSavedStringOnlyDataFromPrefForData(requireContext(), "IMEI_NO")
        val requestOTP = VRLoginWithEmaildIdRequest(emailId, imeiNo, DEVICE_TYPE)
        mPresenter?.requestOTP(requestOTP)
    }

    /**
     * Shows the error banner with a fixed message; the server message also appears in a dialog,
     * but only when it is non-null.
     */
    override fun onLoginFailure(loginResponce: String?) {
        progressBar?.visibility = View.GONE
        llError?.visibility = View.VISIBLE
        tverror?.visibility = View.VISIBLE
        tverror?.text = getString(R.string.vr_login_error_msg)
        loginResponce?.let { showAlertDialog(it, "OK") }
    }

    /**
     * Saves the token, the refresh token and the runner details, then shows the progress view
     * again and fetches the event times; navigation waits for onTimerSucces. With a null response
     * each saved value is null.
     */
    override fun onLoginResponseSuccess(loginResponce: VRLoginResponce?) {
        progressBar?.visibility = View.GONE
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "token", loginResponce?.token
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "refreshToken", loginResponce?.refreshToken
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "targetSplitDistanceOfEvent", loginResponce?.userDetails?.targetSplitDistanceOfEvent
        )
        // The login flag goes through SharedPreferenceManager, while the other values go through
        // LibrarySharedPreferenceManager, so code that reads them must use the matching manager.
        SharedPreferenceManager
            .saveBooleanDataInPref(requireContext().applicationContext, "login", true)
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "runner_name",
                loginResponce?.userDetails?.name
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "runner_gender",
                loginResponce?.userDetails?.gender
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "event",
                loginResponce?.userDetails?.event
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "event_in_km",
                loginResponce?.userDetails?.eventInKm
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "bib",
                loginResponce?.userDetails?.bibNumber
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "RUNNER_STATUS",
                loginResponce?.userDetails?.status
            )
        if (loginResponce != null) {
            loginResponse = loginResponce
        }
        progressBar?.visibility = View.VISIBLE
        mPresenter?.startAndEndTime()
    }

    /**
     * Stays on this screen with a toast; tokens saved by the earlier login success remain in
     * preferences.
     */
    override fun onTimerFailure(no_data_available: String?) {
        progressBar?.visibility = View.GONE
        Toast.makeText(requireContext(), no_data_available, Toast.LENGTH_LONG).show()
    }

    /**
     * Saves each event-time field under a PROFILE_* key, then navigates. If result or eventTime is
     * null, every key gets null and navigation still happens.
     */
    override fun onTimerSucces(result: VRStartEndTime?) {
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "PROFILE_CURRENT_TIME",
                result?.eventTime?.currentime
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "PROFILE_END_TIME",
                result?.eventTime?.endTime
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "PROFILE_END_TIME_BUFFER",
                result?.eventTime?.endTimeBuffer
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "PROFILE_START_TIME",
                result?.eventTime?.startTime
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "PROFILE_RACE_NOW_POPUP",
                result?.eventTime?.raceNowPopUp
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "PROFILE_RACE_NOW_DISABLE",
                result?.eventTime?.raceNowDisable
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "PROFILE_SUPPORTER_EMAIL_UPDATE_TILL",
                result?.eventTime?.supporterEmailUpdateTill
            )
        Log.d("profile supporter",""+result?.eventTime.toString())
        progressBar?.visibility = View.GONE
        moveToVRunSelectionFragment()
    }

    /**
     * Runs on each return to the screen: it sets the toolbar state, tracks the screen when online
     * and applies FLAG_SECURE again.
     */
    override fun onResume() {
        super.onResume()
        mMenuVisibilityListener?.setToolbarGif(true)
        if (NetworkUtils.isOnline(requireContext())) {
            AnalyticsUtil.trackScreen(
                activity,
                AnalyticScreens.AndroidLoginScreen
            )
        }
        mMenuVisibilityListener?.setToolbarGif(true)
        if (mContext.window != null) {
            mContext.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Used when visibility is driven through the user-visible hint; when the fragment becomes
     * visible it sets the toolbar and hides the keyboard, and any exception is swallowed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                mMenuVisibilityListener?.setToolbarGif(true)
                Log.i("Toolbar", "IN SHOW Profile")
                ViewUtils.hideKeyboard(mContext)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Reuses the vr_race_popup layout with the negative button hidden; back presses and outside
     * touches cannot close it, so only the positive button dismisses it.
     */
    private fun showAlertDialog(message: String, positivebtn: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val view = View.inflate(requireContext(), R.layout.vr_race_popup, null)
        val tvRace = view.findViewById<TextView>(R.id.tv_race)
        val tvPositive = view.findViewById<TextView>(R.id.tv_positive)
        val tvnegative = view.findViewById<TextView>(R.id.tv_negative)
        tvRace.text = message
        tvPositive.text = positivebtn
        tvnegative.visibility = View.GONE
        tvPositive.setOnClickListener {
            dialog.dismiss()
            return@setOnClickListener
        }
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is six sevenths of the display width using integer math; for example, 1080 px
        // gives 6480 / 7 = 925 px.
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    private fun showKeyboard(context: Context, editText: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Switches to the code step: it clears old digits before focusing et1 and disables the e-mail
     * field. It also saves the session id that the login click reads back under the same key.
     */
    override fun ononRequestOTPSucess(sessionid: String?) {
        clearOTP()
        tvReqOtp?.isEnabled = true
        Toast.makeText(requireContext(), "OTP sent on your mail ID", Toast.LENGTH_LONG).show()
        progressBar?.visibility = View.GONE
        binding.llOtp.visibility = View.VISIBLE
        binding.incOtpLayout.et1.requestFocus()
        showKeyboard(requireContext(), binding.incOtpLayout.et1)
        etEmailId.isEnabled = false
        tvLogin?.visibility = View.VISIBLE
        tvReqOtp?.visibility = View.GONE
        tvResendOtp?.visibility = View.VISIBLE
        ibCancel?.visibility = View.VISIBLE
        SharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            getString(R.string.sessionid),
            sessionid
        )
    }

    /**
     * Returns to the e-mail state, hiding the code panel and enabling the request button disabled
     * in onClick.
     */
    override fun onRequestOTPFailure(message: String?) {
        progressBar?.visibility = View.GONE
        binding.llOtp.visibility = View.GONE
        etEmailId.isEnabled = true
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        tvReqOtp?.isEnabled = true
    }

    /**
     * Runs the interface's own implementation first, then hides progress and shows the message as
     * a toast.
     */
    override fun onLoginOTPFailure(loginResponce: String?) {
        super.onLoginOTPFailure(loginResponce)
        progressBar?.visibility = View.GONE
        Toast.makeText(requireContext(), loginResponce, Toast.LENGTH_LONG).show()
    }

    /**
     * Saves the same keys as onLoginResponseSuccess, but stores the login flag through
     * requireContext() rather than the application context and leaves loginResponse unset. The
     * progress view stays hidden during the time fetch.
     */
    override fun onLoginOTPResponseSuccess(loginResponce: VRLoginResponce?) {
        progressBar?.visibility = View.GONE
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "token", loginResponce?.token
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "refreshToken", loginResponce?.refreshToken
        )
        LibrarySharedPreferenceManager.saveStringDataInPref(
            requireContext(),
            "targetSplitDistanceOfEvent", loginResponce?.userDetails?.targetSplitDistanceOfEvent
        )
        SharedPreferenceManager
            .saveBooleanDataInPref(requireContext(), "login", true)
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "runner_name",
                loginResponce?.userDetails?.name
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "runner_gender",
                loginResponce?.userDetails?.gender
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "event",
                loginResponce?.userDetails?.event
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "event_in_km",
                loginResponce?.userDetails?.eventInKm
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "bib",
                loginResponce?.userDetails?.bibNumber
            )
        LibrarySharedPreferenceManager
            .saveStringDataInPref(
                requireContext().applicationContext,
                "RUNNER_STATUS",
                loginResponce?.userDetails?.status
            )
        mPresenter?.startAndEndTime()
    }

    /**
     * Replaces the main container and adds the transaction to the back stack under "Virtual Run",
     * so pressing back returns to this login fragment.
     */
    private fun moveToVRunSelectionFragment() {
        val vRRunSelectionScreenFragment = VRRunSelectionScreenFragment()
        requireActivity().supportFragmentManager.beginTransaction().replace(
            R.id.rl_container_main_activity_drawer,
            vRRunSelectionScreenFragment
        )
            .addToBackStack("Virtual Run").commit()
    }
    private fun isValidEmail(email: CharSequence?): Boolean {
        return if (!email.isNullOrEmpty()) {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        } else {
            false
        }
    }

    /**
     * A static nested class keyed on the box's view id, so one type serves all six boxes; only
     * afterTextChanged does any work.
     */
    class GenericTextWatcher(
        private val view: View,
        private val editText: Array<EditText>,
        private val mContext: Activity
    ) : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        /**
         * For example, typing "7" into et3 moves focus to et4, and clearing et3 moves it to et2;
         * any other length leaves focus where it is.
         */
        override fun afterTextChanged(editable: Editable) {
            val text = editable.toString()
            when (view.id) {
                R.id.et1 -> {
                    if (text.length == 1) {
                        editText[1].requestFocus()
                    }
                }

                R.id.et2 -> {
                    if (text.length == 1) {
                        editText[2].requestFocus()
                    } else if (text.isEmpty()) {
                        editText[0].requestFocus()
                    }
                }

                R.id.et3 -> {
                    if (text.length == 1) {
                        editText[3].requestFocus()
                    } else if (text.isEmpty()) {
                        editText[1].requestFocus()
                    }
                }

                R.id.et4 -> {
                    if (text.length == 1) {
                        editText[4].requestFocus()
                    } else if (text.isEmpty()) {
                        editText[2].requestFocus()
                    }
                }

                R.id.et5 -> {
                    if (text.length == 1) {
                        editText[5].requestFocus()
                    } else if (text.isEmpty()) {
                        editText[3].requestFocus()
                    }
                }

                // The last box has no next box, so filling it hides the keyboard instead; clearing
                // it moves focus back to et5.
                R.id.et6 -> {
                    if (text.isEmpty()) {
                        editText[4].requestFocus()
                    } else if (text.length == 1) {
                        ViewUtils.hideKeyboard(mContext)
                    }
                }
            }
        }
    }

    /**
     * Shows each character as '*' while keeping the real length; the EditText still holds the real
     * text, and getOTP reads that.
     */
    class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {
        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return PasswordCharSequence(source)
        }

        inner class PasswordCharSequence(private val mSource: CharSequence) : CharSequence {
            override val length: Int
                get() = mSource.length

            override fun get(index: Int): Char {
                return '*' // This is the important part
            }

            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
                // Return default
                return mSource.subSequence(startIndex, endIndex)
            }
        }
    }

    /**
     * Handles delete on an already empty box, where the text does not change and
     * GenericTextWatcher is never called. Returning true consumes the key, and false lets normal
     * deletion go ahead.
     */
    class GenericKeyEvent(private val currentView: EditText, private val previousView: EditText?) : View.OnKeyListener {

        override fun onKey(p0: View?, keyCode: Int, event: KeyEvent?): Boolean {

            if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                // et1 is excluded because it has no earlier box, and its previousView is null as
                // well.
                if (currentView.id != R.id.et1 && currentView.text.isEmpty()) {
                    //If current is empty then previous EditText's number will also be deleted
                    previousView?.setText(null)
                    previousView?.requestFocus()
                    return true
                }
            }
            return false
        }
    }

    companion object {
        /**
         * Sent as the device type in every code request built by requestOTP.
         */
        private const val DEVICE_TYPE = "android"

    }

    /**
     * Saves under the same newKey-derived key that setUpViews checks, so later views skip the
     * fetch, and hides the progress shown there.
     */
    override fun onPublicKeyResponseSuccess(data: String?) {
        LibrarySharedPreferenceManager.saveStringDataInPref(getActivityContext(), LibraryUtils.newKey("public_key"), data)
        hideProgress()
    }

    /**
     * Hides progress and shows a toast, without retrying. The key is still missing, so the next
     * setUpViews call fetches it again.
     */
    override fun onPublicKeyResponseFailure(message: String?) {
        hideProgress()
        Toast.makeText(requireContext(), "Can not login", Toast.LENGTH_SHORT).show()
    }

}
