/*
 * Runs a supporter sign-in with a one-time code sent by email: the user enters an email, asks for
 * a code, types it into six single-character boxes and submits it. Clicks go through onClick to
 * the VR presenter. Its callbacks switch the email field, code row and buttons between states and
 * hide the progress overlay. A successful code request stores its message under the session-id
 * preference, and the login request later reads it back; a successful login stores the token and
 * opens SupporterMessageFragmentLondon. A second presenter fetches a public key when none is
 * stored, and a "too many requests" failure starts a 15-minute CountDownTimer that locks resend
 * and login until it finishes or onDestroyView cancels it.
 */
package com.brimeria.marathon2014.virtualrun_London.supporter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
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
import com.brimeria.marathon2014.databinding.FragmentSupporterLoginBinding
import com.brimeria.marathon2014.landing.response_data.model.LandingPageTimerModel
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageTimerView
import com.brimeria.marathon2014.virtualrun_London.login.VRLoginWithEmailIdFragmentLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.LoginOTPRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon

import java.util.Calendar

/**
 * Serves as the view for two presenters: the VR presenter reports code-request and login results,
 * and the landing-page timer presenter reports the public-key fetch.
 */
class SupporterLoginFragmentLondon : AbstractFragment(), View.OnClickListener,ILandingPageTimerView,
    IVRViewLondon {
    /**
     * Written on every lockout tick as whole minutes and leftover seconds; for example, 754,000 ms
     * left gives 754 s, which is 12 minutes and 34 seconds.
     */
    internal var minuteleft: Long = 0
    internal var secondleft: Long = 0

    /**
     * Set only when the host activity implements the interface; onResume uses it to turn on the
     * toolbar gif.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Both values are regenerated by setupEncryption on every onCreateView, as random strings of
     * length 32 and 16.
     */
    private var encodedKey: String? = null
    private var encodedIv: String? = null
    private lateinit var _binding : FragmentSupporterLoginBinding
    // This property is only valid after onCreateView.
    protected val binding get() = _binding
    /**
     * Both presenters stay null until setupMVP runs in onCreateView, and any ?. call made before
     * then is skipped.
     */
    private var mPresenter : IVRPresenterLondon? = null
    private var mPresenterKey : ILandingPageTimerPresenter? = null
    /**
     * Holds the running lockout countdown so that onDestroyView can cancel it, because its
     * callbacks write into binding views.
     */
    private var mLockTimer : CountDownTimer? = null

    /**
     * mContext is filled in onAttach, which the fragment lifecycle runs before onCreate, so the !!
     * here depends on that cast having succeeded. ADJUST_PAN pans the window instead of resizing
     * it, which keeps the focused field visible. FLAG_SECURE is set on the host activity's window,
     * which blocks screenshots of its content. The host must be a BaseActivity, or the cast
     * throws.
     */
    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mContext?.window?.apply {
            setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        (activity as BaseActivity).supportActionBar?.let {
            ViewUtils.customizeActionBar(
                mContext!!,
                resources.getString(R.string.login_supporter),
                it
            )
        }
    }


    /**
     * Binding must be inflated first because every setup step below reads it, and setupEncryption
     * relies on mContext from onAttach.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSupporterLoginBinding.inflate(inflater, container, false)
        val root = binding.root
        setupView()
        ViewUtils.disableCopyPaste(binding.etEmailId)
        setupMVP()
        setupOnClickListener()
        setupEncryption(mContext!!)
       return root
    }

    /**
     * Loads the bold font from the asset path held in a string resource and applies it to the
     * login and request-code buttons.
     */
    private fun setupView() {
       var typeface =  Typeface.createFromAsset(
            mContext!!.assets,
            mContext!!.resources.getString(R.string.font_bold)
        )
        binding.tvLogin.setTypeface(typeface)
        binding.tvReqOtp.setTypeface(typeface)
    }

    /**
     * A context that is not an Activity makes the cast throw; the catch only logs it, so mContext
     * is not assigned here and later !! uses would fail.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mContext = context as Activity
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }
    /**
     * Each code box gets a watcher that knows its own box and the whole array, so it can move
     * focus forward or back. Each box also gets a key listener paired with the box before it, with
     * null for the first box.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etCol1: EditText = binding!!.incOtpLayout.et1
        val etCol2: EditText = binding!!.incOtpLayout.et2
        val etCol3: EditText = binding!!.incOtpLayout.et3
        val etCol4: EditText = binding!!.incOtpLayout.et4
        val etCol5: EditText = binding!!.incOtpLayout.et5
        val etCol6: EditText = binding!!.incOtpLayout.et6

        val editText = arrayOf(etCol1, etCol2, etCol3, etCol4,etCol5,etCol6)

        etCol1.addTextChangedListener(SupporterLoginFragmentLondon.GenericTextWatcher(etCol1, editText,mContext!!))
        etCol2.addTextChangedListener(SupporterLoginFragmentLondon.GenericTextWatcher(etCol2, editText,mContext!!))
        etCol3.addTextChangedListener(SupporterLoginFragmentLondon.GenericTextWatcher(etCol3, editText,mContext!!))
        etCol4.addTextChangedListener(SupporterLoginFragmentLondon.GenericTextWatcher(etCol4, editText,mContext!!))
        etCol5.addTextChangedListener(SupporterLoginFragmentLondon.GenericTextWatcher(etCol5, editText,mContext!!))
        etCol6.addTextChangedListener(SupporterLoginFragmentLondon.GenericTextWatcher(etCol6, editText,mContext!!))

        etCol1.setOnKeyListener(VRLoginWithEmailIdFragmentLondon.GenericKeyEvent(etCol1, null))
        etCol2.setOnKeyListener(VRLoginWithEmailIdFragmentLondon.GenericKeyEvent(etCol2, etCol1))
        etCol3.setOnKeyListener(VRLoginWithEmailIdFragmentLondon.GenericKeyEvent(etCol3, etCol2))
        etCol4.setOnKeyListener(VRLoginWithEmailIdFragmentLondon.GenericKeyEvent(etCol4, etCol3))
        etCol5.setOnKeyListener(VRLoginWithEmailIdFragmentLondon.GenericKeyEvent(etCol5, etCol4))
        etCol6.setOnKeyListener(VRLoginWithEmailIdFragmentLondon.GenericKeyEvent(etCol6 , etCol5))

        // Returns the screen to email entry: it hides the code row, clears and unlocks the email
        // field, shows the request button and hides login, resend and itself. Digits already typed
        // stay in place until the next successful request calls clearOTP.
        binding.ibCancel.setOnClickListener{
            binding.llOtp.visibility=View.GONE
            binding.etEmailId.isEnabled =true
            binding.etEmailId.setText("")
            binding.tvLogin.visibility =View.GONE
            binding.tvReqOtp.visibility =View.VISIBLE
            binding.tvResendOtp.visibility =View.GONE
            it?.visibility =View.GONE

        }
        // The key is fetched only when nothing non-empty is stored under it. The progress shown
        // here is hidden by either public-key callback.
        if(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                context,
                LibraryUtils.newKey("public_key")).isNullOrEmpty() ) {
            showProgress()
            callPublicApiKey()
        }
    }
    /**
     * Every presenter callback in this class ends by calling hideProgress, so each showProgress is
     * paired with a result.
     */
    override fun showProgress() {
        binding.progressBar.root.visibility =View.VISIBLE
    }
    fun hideProgress() {
        binding.progressBar.root.visibility =View.GONE
    }
    /**
     * Inside apply, this is the presenter, so each model is built around its presenter while the
     * presenter holds the fragment as its view.
     */
    private fun setupMVP() {
        mPresenter = VRPresenterLondon(this).apply {
            setModel(VRModelLondon(this))
        }
        mPresenterKey = LandingPageTimerPresenter(this).apply {
            setModel(LandingPageTimerModel(this))
        }
    }
    /**
     * All four views share the single onClick below, which dispatches on the view id.
     */
    private fun setupOnClickListener() {
        binding.let {
            it.etEmailId.setOnClickListener(this)
            it.tvReqOtp.setOnClickListener(this)
            it.tvLogin.setOnClickListener(this)
            it.tvResendOtp.setOnClickListener(this)
        }
    }
    /**
     * getInstance is reached with ?., so a null helper leaves both values null.
     */
    private fun setupEncryption(context: Context) {
        encodedKey = EncryptionHelper.getInstance(context)?.randomString(32)
        encodedIv = EncryptionHelper.getInstance(context)?.randomString(16)
    }
    /**
     * Joins the six boxes in order, and empty boxes add nothing: boxes holding 1, 2 and nothing
     * else give "12". The tv_login branch sends whatever this returns.
     */
    private fun getOTP(): String {
        var otp = ""+binding.incOtpLayout.et1.text+binding.incOtpLayout.et2.text+
                binding.incOtpLayout.et3.text+binding.incOtpLayout.et4.text+binding.incOtpLayout.et5.text+
                binding.incOtpLayout.et6.text
        return otp
    }

    /**
     * Each setText("") fires that box's afterTextChanged with empty text, which moves focus one
     * box back. onRequestSupporterOTPSucess therefore calls clearOTP before it focuses et1.
     */
    private fun clearOTP(){
        binding.incOtpLayout.et1.setText("")
        binding.incOtpLayout.et2.setText("")
        binding.incOtpLayout.et3.setText("")
        binding.incOtpLayout.et4.setText("")
        binding.incOtpLayout.et5.setText("")
        binding.incOtpLayout.et6.setText("")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.et_running_no ->{
                binding.tvError.text= ""
                binding.ivError.setVisibility(View.GONE)
                binding.llError.setVisibility(View.GONE)
            }
            R.id.etregistration ->{
                binding.tvError.text= ""
                binding.ivError.setVisibility(View.GONE)
                binding.llError.setVisibility(View.GONE)
            }

            // The code is paired with the session id that onRequestSupporterOTPSucess saved. The
            // analytics call is wrapped in try, so a tracking error cannot stop the login request
            // already sent.
            R.id.tv_login -> {
                if (NetworkUtils.isOnline(mContext)) {
                    showProgress()
                    var loginRequest = LoginOTPRequestLondon(
                        getOTP(),SharedPreferenceManager.
                        getSavedStringOnlyDataFromPrefForData(
                            mContext,
                            getString(R.string.sessionid))
                    )
                    mPresenter?.supporterLoginWithOTP(loginRequest)
                    if (NetworkUtils.isOnline(mContext)) {
                        try {
                            AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidSupporterLOGINButton)
                        } catch (e: Exception) {
                            Log.d("TAG", "onAttach: " + e.message)
                        }
                    }
                }else {
                    Toast.makeText(mContext, mContext!!.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT).show()
                }
            }
            // The button is disabled before the request so repeated taps cannot send duplicates.
            // It is re-enabled on success, on a non-lockout failure, or when the lockout timer
            // finishes. An invalid email only sets an inline error.
            R.id.tv_req_otp -> {
                if (isValidEmail(binding.etEmailId.text.toString())) {
                    binding.tvReqOtp.isEnabled = false
                    requestOTP()
                    if (NetworkUtils.isOnline(mContext)) {
                        try {
                            AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidSupporterReqOTPButton)
                        } catch (e: Exception) {
                            Log.d("TAG", "onAttach: " + e.message)
                        }
                    }
                } else {
                    binding.etEmailId.error = getString(R.string.invalid_email)
                }
            }
            // Resend needs a valid email but not a disabled button. The analytics event is
            // recorded whenever the device is online, whether or not a request went out.
            R.id.tv_resend_otp -> {
                if (isValidEmail(binding.etEmailId.text.toString())) {
                    requestOTP()
                }
                if (NetworkUtils.isOnline(mContext)) {
                    try {
                        AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidSupporterResendOTPClick)
                    } catch (e: java.lang.Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                }
            }
        }
    }

    private fun callPublicApiKey() {
        mPresenterKey?.getPublicApiKey()
    }

    /**
     * Sends the email text, the value stored under the "IMEI_NO" preference and the literal
     * platform string "android". The keyboard is hidden first so the progress overlay is not
     * covered.
     */
    private fun requestOTP() {
        showProgress()
        ViewUtils.hideKeyboard(requireActivity())
        var loginRequest = VRLoginWithEmaildIdRequestLondon(binding.etEmailId.text.toString(),
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                "IMEI_NO"),"android")
        mPresenter?.supporterRequestforOTP(loginRequest)
    }
    /**
     * Screen analytics are tracked only when online, but the toolbar gif is switched on every time
     * the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidSupporterLoginScreen)
        }
        mMenuVisibilityListener?.setToolbarGif(true)
    }

    /**
     * Cancelling before super stops ticks and onFinish from writing to views of a destroyed view.
     * Setting the field to null makes a later cancel a no-op.
     */
    override fun onDestroyView() {
        mLockTimer?.cancel()
        mLockTimer = null
        super.onDestroyView()
    }

    /**
     * The transaction is added to the back stack, so Back pops the message screen and this
     * fragment's view is rebuilt through onCreateView.
     */
    private fun movetoSupporterFragment() {
        val newFragment: Fragment = SupporterMessageFragmentLondon()
        // Replace whatever is in the container view with this fragment
        // and add the transaction to the back stack
        fragmentManager
        requireFragmentManager().beginTransaction().let {
            it.replace(R.id.rl_container_main_activity_drawer, newFragment)
            it.addToBackStack(null)
            // Commit the transaction
            it.commit()
        }

    }
    /**
     * The positive text is set but hidden with INVISIBLE, which keeps its space, and the negative
     * is removed. Only the cross icon closes the dialog, because back and outside touches are
     * disabled. The width is six-sevenths of the display with integer division: 1080 px gives 6480
     * / 7, which is 925.
     */
    private fun showAlertDialog( message: String, positivebtn: String) {
        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val dialogView = View.inflate(mContext, R.layout.vr_supporter_popup, null)
        val tvrace: TextView = dialogView.findViewById(R.id.tv_race) as TextView
        val tvPositive: TextView = dialogView.findViewById(R.id.tv_positive) as TextView
        val tvNegative :TextView = dialogView.findViewById(R.id.tv_negative) as TextView
        val ivCancle = dialogView.findViewById(R.id.img_cross) as ImageView
        tvrace.text = message
        tvPositive.text = positivebtn
        tvPositive.setVisibility(View.INVISIBLE)
        tvNegative.setVisibility(View.GONE)
        ivCancle.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
    /**
     * Same sizing and non-cancelable setup as the other overload, but this one uses the race popup
     * layout and dismisses through a visible OK button.
     */
    private fun showAlertDialog( message: String) {
        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val dialogView = View.inflate(mContext, R.layout.vr_race_popup, null)
        val tvRace: TextView = dialogView.findViewById(R.id.tv_race) as TextView
        val tvPositive: TextView = dialogView.findViewById(R.id.tv_positive) as TextView
        val tvNegative :TextView = dialogView.findViewById(R.id.tv_negative) as TextView
        tvRace.text = message
        tvPositive.visibility = View.VISIBLE
        tvNegative.visibility = View.GONE
        tvPositive.text = getString(R.string.common_ok)
        tvPositive.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * SHOW_IMPLICIT is a request that the input method may ignore.
     */
    private fun  showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
    /**
     * The message argument is saved as the session id, which the login request sends back with the
     * code. The code boxes are cleared before et1 takes focus, because clearing moves focus
     * backwards.
     */
    override fun onRequestSupporterOTPSucess(message: String?) {
        clearOTP()
        binding.tvReqOtp.isEnabled = true
        Toast.makeText(mContext, "OTP sent on your mail id", Toast.LENGTH_LONG).show()
        hideProgress()
        binding.llOtp.visibility = View.VISIBLE
        binding.incOtpLayout.et1.requestFocus()
        showKeyboard(requireContext(),binding.incOtpLayout.et1)
        binding.etEmailId.isEnabled =false
        binding.tvLogin.visibility=View.VISIBLE
        binding.tvReqOtp.visibility=View.GONE
        binding.tvResendOtp.visibility=View.VISIBLE
        binding.ibCancel.visibility =View.VISIBLE
        SharedPreferenceManager.saveStringDataInPref(mContext,getString(R.string.sessionid), message)
    }

    /**
     * The alert appears only for a non-null message. The lockout starts only on an exact match
     * with this text, and String?.equals returns false for null. In the lockout branch tvReqOtp
     * stays disabled from the tap, and only the timer's onFinish enables it again.
     */
    override fun onRequestSupporterOTPFailure(message: String?) {
        hideProgress()
        binding.llOtp.visibility = View.GONE
        binding.etEmailId.isEnabled =true
        message?.let {  showAlertDialog(  message,"Ok") }

        if(message.equals("Too many OTP requests from this user, please try again after 15 minutes")){
            //start timer on resend otp
            val cal: Calendar = Calendar.getInstance()
            // The email and the lockout start time in epoch milliseconds are stored in the library
            // preferences under "email" and "currenttime".
            LibrarySharedPreferenceManager.saveStringDataInPref(
                requireContext(),
                "email",
                binding.etEmailId.text.toString()
            )
            LibrarySharedPreferenceManager.saveLongDataInPref(
                requireContext(),
                "currenttime",
                cal.timeInMillis
            )
            // 15 minutes times 60000 ms per minute gives the countdown length passed to
            // startTimer.
            var minute = 15
            val interval = minute * 60000 //900000 milliseconds 15 minutes

            binding.tvResendOtp.isEnabled =false
            binding.tvResendOtp.setTextColor(Color.parseColor("#9b9b9b"))
            binding.tvResendOtp.setBackgroundResource(R.drawable.login_underline_grey)
            binding.tvLogin.isEnabled =false
            binding.tvLogin.setBackgroundResource(R.drawable.common_btn_submit_disable)
            binding.tvErrorMessage.visibility =View.VISIBLE
            // The countdown is cancelled when the view is destroyed.
            startTimer(interval.toLong())

        }else{
            binding.tvReqOtp.isEnabled = true
        }
    }
    /**
     * Ticks every 1000 ms, and the first tick arrives right after start. start() returns the timer
     * itself, so mLockTimer holds the running instance.
     */
    private fun startTimer(time: Long) {
        Log.d("timer", time.toString() + "")
        mLockTimer = object : CountDownTimer(time, 1000) {
            // The four branches zero-pad any part below 10 to give MM : SS. For example, 65,400 ms
            // left gives 65 s, so minuteleft is 1 and secondleft is 5, which shows "01 : 05".
            override fun onTick(millisUntilFinished: Long) {
                val currentTime = millisUntilFinished / 1000
                minuteleft = currentTime / 60
                secondleft = currentTime % 60

                if( secondleft < 10 && minuteleft<10){
                    binding.tvErrorMessage.setText("Your account will be unlocked in 0"+minuteleft+" : 0"+secondleft)
                } else if (secondleft < 10 ) {
                     binding.tvErrorMessage.setText("Your account will be unlocked in "+minuteleft+" : 0"+secondleft)

                } else if (minuteleft < 10) {
                    binding.tvErrorMessage.setText("Your account will be unlocked in 0"+minuteleft+" : "+secondleft)
                } else {
                    binding.tvErrorMessage.setText("Your account will be unlocked in "+minuteleft+" : "+secondleft)
                }
            }

            // Restores the enabled colours and backgrounds that onRequestSupporterOTPFailure
            // replaced, re-enables all three buttons and hides the countdown text.
            override fun onFinish() {

                binding.tvResendOtp.isEnabled =true
                binding.tvResendOtp.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.tvResendOtp.setBackgroundResource(R.drawable.vr_underline_drawable)
                binding.tvLogin.isEnabled =true
                binding.tvLogin.setBackgroundResource(R.drawable.common_btn_submit)
                binding.tvReqOtp.isEnabled = true
                binding.tvErrorMessage.visibility =View.GONE

            }
        }.start()
    }

    /**
     * A non-null error gets a dialog, and a toast is shown in every case.
     */
    override fun onSupporterLoginResponseFailure(error: String?) {
        hideProgress()
        error?.let { showAlertDialog(it) }
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()

    }

    /**
     * The token is stored under "supporterToken", which is null if the response is null, before
     * the container is replaced with the message screen.
     */
    override fun onSupporterLoginResponseSuccess(loginResponce: VRLoginResponceLondon?) {
        hideProgress()
        //save the supporter token and open the supporter screen
        LibrarySharedPreferenceManager.saveStringDataInPref(
            mContext,
            "supporterToken",
            loginResponce?.token
        )
        movetoSupporterFragment()


    }

    private fun isValidEmail(email: CharSequence?): Boolean {
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
    /**
     * A nested class rather than an inner one, so it holds no reference to the fragment. It keeps
     * the activity only to hide the keyboard. Array index 0 to 5 must match ids et1 to et6.
     */
    class GenericTextWatcher(private val view: View, private val editText : Array<EditText>, private val mContext: Activity) :
        TextWatcher{
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
        /**
         * One character moves focus to the next box, and empty text moves it to the previous one.
         * et1 has no box before it, and a digit in et6 hides the keyboard. Text of two or more
         * characters moves nothing.
         */
        override fun afterTextChanged(editable: Editable) {
            val text = editable.toString()
            when (view.id) {
                R.id.et1 -> if (text.length == 1) editText[1].requestFocus()
                R.id.et2 -> if (text.length == 1) editText[2].requestFocus() else if (text.isEmpty()) editText[0].requestFocus()
                R.id.et3 -> if (text.length == 1) editText[3].requestFocus() else if (text.isEmpty()) editText[1].requestFocus()
                R.id.et4 -> if (text.length == 1) editText[4].requestFocus() else if (text.isEmpty()) editText[2].requestFocus()
                R.id.et5 -> if (text.length == 1) editText[5].requestFocus() else if (text.isEmpty()) editText[3].requestFocus()
                R.id.et6 -> if (text.isEmpty()) editText[4].requestFocus() else if (text.length == 1) ViewUtils.hideKeyboard(mContext)
            }
        }

    }
    /**
     * Stored under the same key that onViewCreated checks, so later visits skip the fetch.
     */
    override fun onPublicKeyResponseSuccess(data: String?) {
        LibrarySharedPreferenceManager.saveStringDataInPref(
            getActivityContext(),
            LibraryUtils.newKey("public_key"),
            data
        )
        hideProgress()
    }

    /**
     * Nothing is stored on failure, so the next onViewCreated requests the key again.
     */
    override fun onPublicKeyResponseFailure(message: String?) {
        hideProgress()
    }


}
