/*
 * Drives a two-step supporter sign-in: the user enters an email, asks for a one-time code, types
 * it into six one-character fields and submits it. Clicks go through onClick to a VRPresenter. Its
 * callbacks switch the layout between the email step and the code step, show alerts, or move on to
 * SupporterMessageFragment. The value returned by the code request is saved as the session id and
 * read back at login, so a login carries the session of the last successful request. A separate
 * LandingPageTimerPresenter fetches and stores a public key when none is saved, and one exact
 * server message starts a countdown lock on resend and login.
 */
package com.brimeria.marathon2014.virtualrun.supporter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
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

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.fragments.AbstractFragment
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
import com.brimeria.marathon2014.virtualrun.login.VRLoginWithEmailIdFragment
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.LoginOTPRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView

import java.util.Calendar

/**
 * Implements both presenter view interfaces, so the two presenters built in setupMVP call straight
 * back into this fragment; it is also the click listener for the four views wired in
 * setupOnClickListener.
 */
class SupporterLoginFragment: AbstractFragment(),View.OnClickListener, ILandingPageTimerView, IVRView {

    /**
     * Set in onCreateView; reading binding before then throws
     * UninitializedPropertyAccessException, and it is never reset after onDestroyView.
     */
    private lateinit var  _binding: FragmentSupporterLoginBinding
    private val binding get() = _binding
    /**
     * Created in setupMVP, which onCreateView runs before setupOnClickListener, so it is set by
     * the time any click reaches onClick.
     */
    private var mPresenter: IVRPresenter? = null
    /**
     * Set only when the host activity implements ToolbarMenuVisibilityListener; otherwise the safe
     * call in onResume does nothing.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Used only to fetch the public key; its results arrive in onPublicKeyResponseSuccess and
     * onPublicKeyResponseFailure.
     */
    private var mPresenterKey: ILandingPageTimerPresenter? = null
    private var encodedIv: String? = null
    private var encodedKey: String? = null
    /**
     * Whole minutes and leftover seconds from the latest lock tick, overwritten every second by
     * the timer in startTimer.
     */
    var minuteleft = 0L
    var secondleft = 0L
    /**
     * Kept so onDestroyView can cancel the running lock countdown; null before any lock and after
     * the view is destroyed.
     */
    private var lockTimer: CountDownTimer? = null

    //region <Fragment Base Methods>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mContext is assigned in onAttach, which the framework calls before onCreate. Adjust-pan
        // pans the window instead of resizing it when the keyboard opens.
        mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        (activity as BaseActivity).supportActionBar?.let {
            ViewUtils.customizeActionBar(requireContext(), resources.getString(R.string.login_supporter), it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSupporterLoginBinding.inflate(inflater,container,false)
        val rootview = binding.root

        setupView()
        ViewUtils.disableCopyPaste(binding.etEmailId)
        // The presenters must exist before listeners are attached, since the click handlers call
        // into mPresenter.
        setupMVP()
        setupOnClickListener()

        return rootview
    }

    private fun setupView() {
        // Both action labels share one bold typeface, loaded from the asset path held in a string
        // resource.
        val typeface = Typeface.createFromAsset(requireContext().assets, requireContext().resources.getString(R.string.font_bold))
        binding.tvLogin.typeface = typeface
        binding.tvReqOtp.typeface = typeface
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not an Activity makes the cast throw; the catch only logs it, and
        // mMenuVisibilityListener stays unset.
        try {
            mContext = context as Activity
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context as ToolbarMenuVisibilityListener
            }
        } catch (e: java.lang.Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val otp1 = binding.incOtpLayout.et1
        val otp2 = binding.incOtpLayout.et2
        val otp3 = binding.incOtpLayout.et3
        val otp4 = binding.incOtpLayout.et4
        val otp5 = binding.incOtpLayout.et5
        val otp6 = binding.incOtpLayout.et6

        // Every watcher gets the same ordered array, so positions 0 to 5 map to et1 to et6 for its
        // focus moves.
        val otp_edit_texts = arrayOf(otp1, otp2, otp3, otp4, otp5, otp6)

        otp1.addTextChangedListener(GenericTextWatcher(otp1, otp_edit_texts, mContext))
        otp2.addTextChangedListener(GenericTextWatcher(otp2, otp_edit_texts, mContext))
        otp3.addTextChangedListener(GenericTextWatcher(otp3, otp_edit_texts, mContext))
        otp4.addTextChangedListener(GenericTextWatcher(otp4, otp_edit_texts, mContext))
        otp5.addTextChangedListener(GenericTextWatcher(otp5, otp_edit_texts, mContext))
        otp6.addTextChangedListener(GenericTextWatcher(otp6, otp_edit_texts, mContext))

        // Each key handler gets its own field and the one before it; et1 has no earlier field,
        // hence null.
        otp1.setOnKeyListener(VRLoginWithEmailIdFragment.GenericKeyEvent(otp1,null))
        otp2.setOnKeyListener(VRLoginWithEmailIdFragment.GenericKeyEvent(otp2,otp1))
        otp3.setOnKeyListener(VRLoginWithEmailIdFragment.GenericKeyEvent(otp3,otp2))
        otp4.setOnKeyListener(VRLoginWithEmailIdFragment.GenericKeyEvent(otp4,otp3))
        otp5.setOnKeyListener(VRLoginWithEmailIdFragment.GenericKeyEvent(otp5,otp4))
        otp6.setOnKeyListener(VRLoginWithEmailIdFragment.GenericKeyEvent(otp6,otp5))

        // Returns to the email step: hides the code row, re-enables and empties the email, shows
        // the request label again and hides the cancel button itself. The code fields are not
        // emptied here; clearOTP empties them on the next successful request.
        binding.ibCancel.setOnClickListener {
            binding.llOtp.visibility = View.GONE
            binding.etEmailId.isEnabled = true
            binding.etEmailId.setText("")
            binding.tvLogin.visibility = View.GONE
            binding.tvReqOtp.visibility = View.VISIBLE
            binding.tvResendOtp.visibility = View.GONE
            it?.visibility = View.GONE
        }

        // The preference key is derived through LibraryUtils.newKey, and
        // onPublicKeyResponseSuccess derives it the same way, so a value stored earlier is found
        // here. Only a missing or empty value starts a fetch, with progress shown until one of the
        // public-key callbacks hides it.
        var uniqueResKey: String? = LibraryUtils.newKey("public_key")
        val publicKey = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, uniqueResKey);
        if (publicKey == null || publicKey.isEmpty()) {
            showProgress();
            callPublicApiKey();
        }

    }

    override fun showProgress() {
        binding.progressBar.root.visibility = View.VISIBLE
    }

    /**
     * Paired with showProgress; each presenter callback below hides it, whether it reports success
     * or failure.
     */
    fun hideProgress() {
        binding.progressBar.root.visibility = View.GONE
    }

    /**
     * Each presenter gets this fragment as its view and a model built around the presenter itself,
     * so results flow from model to presenter to the view methods of this class.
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
     * OnClick Listener : Login Screen
     */
    private fun setupOnClickListener() {
        binding.etEmailId.setOnClickListener(this)
        binding.tvReqOtp.setOnClickListener(this)
        binding.tvLogin.setOnClickListener(this)
        binding.tvResendOtp.setOnClickListener(this)
    }

    /**
     * Joins the six fields in order; an empty field adds nothing, so a partly filled code gives a
     * shorter string, e.g. 1, 2, 3 and three blanks give "123".
     */
    private  fun getOTP():String{
        return binding.incOtpLayout.et1.text.toString() +
                   binding.incOtpLayout.et2.text.toString() +
                   binding.incOtpLayout.et3.text.toString() +
                   binding.incOtpLayout.et4.text.toString() +
                   binding.incOtpLayout.et5.text.toString() +
                   binding.incOtpLayout.et6.text.toString()
    }

    /**
     * Each setText fires that field's GenericTextWatcher with empty text, which steps focus back;
     * the last call, on et6, moves focus to et5, so onRequestSupporterOTPSucess requests focus on
     * et1 after calling this.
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
            R.id.et_running_no -> {
                binding.tvError.text = ""
                binding.ivError.visibility = View.GONE
                binding.llError.visibility = View.GONE
            }
            R.id.etregistration -> {
                binding.tvError.text = ""
                binding.ivError.visibility = View.GONE
                binding.llError.visibility = View.GONE
            }

            // Sends the typed code with the session id stored by the last successful code request.
            // Analytics is tracked only if a second online check passes, and an exception from
            // tracking is only logged.
            R.id.tv_login -> {  //Login On Click Event
                if (NetworkUtils.isOnline(requireContext())) {
                    showProgress()
                    val otp = getOTP()
                    val session_id = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(), getString(R.string.sessionid))
                    val otprequest = LoginOTPRequest(otp, session_id)
                    mPresenter?.supporterLoginWithOTP(otprequest)

                    if (NetworkUtils.isOnline(requireContext())) {
                        try {

                            AnalyticsUtil.trackEvent(
                                (activity as Activity),
                                AnalyticEvents.AndroidSupporterLOGINButton
                            )
                        } catch (e: java.lang.Exception) {
                            Log.d("TAG", "onAttach: " + e.message)
                        }

                    }

                } else {
                    Toast.makeText(requireContext(), requireContext().resources.getString(R.string.error_no_internet_connectivity),
                        Toast.LENGTH_SHORT).show()
                }
            }

            R.id.tv_req_otp -> {

                // The label is disabled before the request so repeated taps send nothing more.
                // onRequestSupporterOTPSucess and the non-lock branch of
                // onRequestSupporterOTPFailure turn it back on, and in the lock case the timer's
                // onFinish does.
                if (isValidEmail(binding.etEmailId.text.toString())) {
                    binding.tvReqOtp.isEnabled = false
                    requestOTP()

                    if (NetworkUtils.isOnline(requireContext())) {
                        try {

                            AnalyticsUtil.trackEvent(
                                (activity as Activity),
                                AnalyticEvents.AndroidSupporterReqOTPButton
                            )
                        } catch (e: java.lang.Exception) {
                            Log.d("TAG", "onAttach: " + e.message)
                        }
                    }
                } else {
                    // An invalid address sends nothing and shows the error on the email field
                    // instead.
                    binding.etEmailId.error = getString(R.string.invalid_email)
                }
            }

            // Unlike the request label, resend is not disabled while its request runs, and its
            // analytics event is tracked even when the address fails validation.
            R.id.tv_resend_otp -> {
                if (isValidEmail(binding.etEmailId.text.toString()))
                    requestOTP()

                if (NetworkUtils.isOnline(requireContext())) {
                    try {

                        AnalyticsUtil.trackEvent(
                            (activity as Activity),
                            AnalyticEvents.AndroidSupporterResendOTPClick
                        )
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
     * Shared by request and resend: shows progress, hides the keyboard, and sends the email with
     * the value stored under the "IMEI_NO" preference and the fixed platform string.
     */
    private fun requestOTP() {
        showProgress()
        ViewUtils.hideKeyboard(requireActivity())
        val requestBody = VRLoginWithEmaildIdRequest(
            binding.etEmailId.text.toString(),
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(), "IMEI_NO"),
            "android"
        )
        mPresenter?.supporterRequestforOTP(requestBody)
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking, like the click events, fires only when online.
        if (NetworkUtils.isOnline(requireContext())) {
            AnalyticsUtil.trackScreen((activity as Activity), AnalyticScreens.AndroidSupporterLoginScreen)
        }
        mMenuVisibilityListener?.setToolbarGif(true);
    }

    /**
     * The timer's onTick and onFinish write to binding views, so it is cancelled before the view
     * goes away; without this they would keep updating a destroyed layout for the rest of the lock
     * time.
     */
    override fun onDestroyView() {
        lockTimer?.cancel()
        lockTimer = null
        super.onDestroyView()
    }

    /**
     * Replaces the drawer container's content and adds the transaction to the back stack, so Back
     * returns to this login screen.
     */
    private fun movetoSupporterFragment() {
        val supporterFragment: AbstractFragment = SupporterMessageFragment()
        fragmentManager
        val ft = requireFragmentManager().beginTransaction()
        ft.replace(R.id.rl_container_main_activity_drawer, supporterFragment)
        ft.addToBackStack(null)
        ft.commit()
    }

    /**
     * Supporter variant: only the cross image closes it, since back and outside touches are
     * disabled. The positive label gets its text but stays invisible while keeping its space. The
     * window is six sevenths of the display width with integer division, e.g. 1080 gives 6480 / 7
     * = 925 pixels.
     */
    private fun showAlertDialog(message: String, positivebtn:String) {

        val supporterDialog = Dialog(requireContext())
        supporterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width: Int = wm.defaultDisplay.width
        val v = View.inflate(requireContext(), R.layout.vr_supporter_popup, null)
        val tv_race = v.findViewById<TextView>(R.id.tv_race)
        val tv_positive = v.findViewById<TextView>(R.id.tv_positive)
        val tv_negative = v.findViewById<TextView>(R.id.tv_negative)
        val img_cross = v.findViewById<ImageView>(R.id.img_cross)
        tv_race.text = message
        tv_positive.text = positivebtn
        tv_positive.visibility = View.INVISIBLE
        tv_negative.visibility = View.GONE
        img_cross.setOnClickListener(View.OnClickListener {
            supporterDialog.dismiss()
        })

        supporterDialog.setCancelable(false)
        supporterDialog.setContentView(v)
        supporterDialog.setCanceledOnTouchOutside(false)
        if (supporterDialog.getWindow() != null) {
            supporterDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        if (supporterDialog.getWindow() != null) {
            supporterDialog.getWindow()!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        supporterDialog.show()
    }

    /**
     * Same window setup as the overload above, but with the race popup layout, where the visible
     * OK label is the only way to close it.
     */
    private fun showAlertDialog(message: String) {

        val supporterDialog = Dialog(requireContext())
        supporterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width: Int = wm.defaultDisplay.width
        val v = View.inflate(requireContext(), R.layout.vr_race_popup, null)
        val tv_race = v.findViewById<TextView>(R.id.tv_race)
        val tv_positive = v.findViewById<TextView>(R.id.tv_positive)
        val tv_negative = v.findViewById<TextView>(R.id.tv_negative)
        tv_race.text = message
        tv_positive.visibility = View.VISIBLE
        tv_negative.visibility = View.GONE
        tv_positive.text = getString(R.string.common_ok)

        tv_positive.setOnClickListener {
            supporterDialog.dismiss()
        }

        supporterDialog.setCancelable(false)
        supporterDialog.setContentView(v)
        supporterDialog.setCanceledOnTouchOutside(false)
        if (supporterDialog.getWindow() != null) {
            supporterDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        if (supporterDialog.getWindow() != null) {
            supporterDialog.getWindow()!!.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        supporterDialog.show()
    }

    /**
     * view is the field this watcher is attached to; editText is the full ordered array shared by
     * all six watchers.
     */
    class GenericTextWatcher(
        private val view: View,
        private val editText: Array<EditText>,
        private val mContext: Activity
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        /**
         * After Text changed of different editTexts , set focus to next field when input field length is one
         * and back to the previous field when it is emptied
         */
        override fun afterTextChanged(editable: Editable) {
            // Only lengths 0 and 1 act, and any other length leaves focus alone. et1 does nothing
            // when emptied, and et6 hides the keyboard instead of advancing. For example, one
            // character in et3 focuses editText[3], which is et4.
            var text = editable.toString()
            when (view.id) {

                R.id.et1 -> if (text.length == 1) editText[1].requestFocus()

                R.id.et2 -> if (text.length == 1) editText[2].requestFocus() else if (text.length == 0) editText[0].requestFocus()

                R.id.et3 -> if (text.length == 1) editText[3].requestFocus() else if (text.length == 0) editText[1].requestFocus()

                R.id.et4 -> if (text.length == 1) editText[4].requestFocus() else if (text.length == 0) editText[2].requestFocus()

                R.id.et5 -> if (text.length == 1) editText[5].requestFocus() else if (text.length == 0) editText[3].requestFocus()

                R.id.et6 -> if (text.length == 0) editText[4].requestFocus() else if (text.length == 1) {
                    ViewUtils.hideKeyboard(mContext)
                    // Hide the keyboard after otp enter
                }
            }
        }
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it, so the input method may not show it;
     * if the service is missing, the nullable cast makes this do nothing.
     */
    private fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    //endregion

    //region <Public Interface Methods.>
    override fun onRequestSupporterOTPSucess(message: String?) {
        // The message argument is saved under the sessionid key at the end, and the login click
        // reads it from there. The layout switches to the code step: code row, login, resend and
        // cancel shown, request hidden, and the email field disabled until cancel re-enables it.
        clearOTP()
        binding.tvReqOtp.isEnabled = true
        Toast.makeText(requireContext(),"OTP sent on your mail ID" , Toast.LENGTH_LONG).show()

        hideProgress()
        binding.llOtp.visibility = View.VISIBLE
        binding.incOtpLayout.et1.requestFocus()
        showKeyboard(requireContext(),binding.incOtpLayout.et1)
        binding.etEmailId.isEnabled = false
        binding.tvLogin.visibility = View.VISIBLE
        binding.tvReqOtp.visibility = View.GONE
        binding.tvResendOtp.visibility = View.VISIBLE
        binding.ibCancel.visibility = View.VISIBLE
        SharedPreferenceManager.saveStringDataInPref(requireContext(), getString(R.string.sessionid), message)
    }

    /**
     * Returns to the email step and shows the server text in the supporter dialog. Only an exact
     * match of the rate-limit message starts the lock; any other text, or null, just re-enables
     * the request label.
     */
    override fun onRequestSupporterOTPFailure(message: String?) {
        hideProgress()
        binding.llOtp.visibility = View.GONE
        binding.etEmailId.isEnabled = true
        if (message != null)
            showAlertDialog(message, "Ok")
        if (message == "Too many OTP requests from this user, please try again after 15 minutes") {
            // Saves the email and the moment of the lock, in epoch milliseconds, to library
            // preferences.
            Calendar.getInstance().also {
                LibrarySharedPreferenceManager.saveStringDataInPref(requireContext(), "email", binding.etEmailId.text.toString())
                LibrarySharedPreferenceManager.saveLongDataInPref(requireContext(), "currenttime", it.getTimeInMillis())
            }
            // Resend and login are disabled and restyled; the request label stays disabled from
            // its click, so none of the three can send until onFinish.
            binding.tvResendOtp.isEnabled = false
            binding.tvResendOtp.setTextColor(Color.parseColor("#9b9b9b"))
            binding.tvResendOtp.setBackgroundResource(R.drawable.login_underline_grey)
            binding.tvLogin.isEnabled = false
            binding.tvLogin.setBackgroundResource(R.drawable.common_btn_submit_disable)
            binding.tvErrorMessage.visibility = View.VISIBLE
            // 15 minute lock
            startTimer(900000L)
        } else {
            binding.tvReqOtp.isEnabled = true
        }
    }

    private fun startTimer(i: Long) {
        Log.d("timer", i.toString());


        // Ticks every 1000 ms; onTick splits the remaining milliseconds into minutes and seconds
        // and pads each value below 10 with a leading zero. E.g. 754000 ms left gives 754 s, so 12
        // minutes and 34 seconds, shown as "12 : 34"; 65000 ms shows "01 : 05".
        lockTimer = object : CountDownTimer(i, 1000) {
            override fun onTick(leftTimeInMilliseconds: Long) {
                minuteleft = leftTimeInMilliseconds / 1000 / 60
                secondleft = leftTimeInMilliseconds / 1000 % 60
                if (secondleft < 10 && minuteleft < 10)
                    binding.tvErrorMessage.setText("Your account will be unlocked in 0" + minuteleft + " : 0" + secondleft)
                else if (secondleft < 10)
                    binding.tvErrorMessage.setText("Your account will be unlocked in " + minuteleft + " : 0" + secondleft)
                else if (minuteleft < 10)
                    binding.tvErrorMessage.setText("Your account will be unlocked in 0" + minuteleft + " : " + secondleft)
                else
                    binding.tvErrorMessage.setText("Your account will be unlocked in " + minuteleft + " : " + secondleft)


            }

            // Re-enables every control the lock disabled, including the request label, and hides
            // the countdown text.
            override fun onFinish() {

                binding.tvResendOtp.isEnabled = true
                binding.tvResendOtp.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.tvResendOtp.setBackgroundResource(R.drawable.vr_underline_drawable)
                binding.tvLogin.isEnabled = true
                binding.tvLogin.setBackgroundResource(R.drawable.common_btn_submit)
                binding.tvReqOtp.isEnabled = true
                binding.tvErrorMessage.visibility = View.GONE

            }
        }.start()

    }

    /**
     * A non-null error also gets the OK dialog; the toast is shown either way with the same text.
     */
    override fun onSupporterLoginResponseFailure(error: String?) {
        hideProgress()
        if (error != null) {
            showAlertDialog(error)
        }
        Toast.makeText(context, error, Toast.LENGTH_LONG).show();

    }

    /**
     * Stores the token under supporterToken, passing null when the response is null, then moves on
     * to the supporter screen.
     */
    override fun onSupporterLoginResponseSuccess(loginResponce: VRLoginResponce?) {

        hideProgress()
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext(), "supporterToken", loginResponce?.token)
        movetoSupporterFragment()

    }

    /**
     * Null or empty input is rejected before the Android email pattern is tried, and the pattern
     * must match the whole string.
     */
    private fun isValidEmail(input: CharSequence?): Boolean {
        return input != null && !TextUtils.isEmpty(input) && Patterns.EMAIL_ADDRESS.matcher(input)
            .matches()
    }

    /**
     * Stores the key under the same derived key that onViewCreated checks, so later views skip the
     * fetch while a value is saved.
     */
    override fun onPublicKeyResponseSuccess(data: String?) {
        var uniqueResKey: String? = LibraryUtils.newKey("public_key")
        LibrarySharedPreferenceManager.saveStringDataInPref(getActivityContext(), uniqueResKey, data)
        hideProgress();


    }

    /**
     * Only hides progress; nothing is saved, so the next onViewCreated fetches again.
     */
    override fun onPublicKeyResponseFailure(message: String?) {
        hideProgress()
    }
    //endregion
}
