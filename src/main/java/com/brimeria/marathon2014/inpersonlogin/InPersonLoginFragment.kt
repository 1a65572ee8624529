/*
 * Runs the in-person login screen: it checks the email and password form, sends an encrypted login
 * request and, when that succeeds, sends an encrypted confirmation request whose answer decides
 * whether ConformationFragment opens. The fragment is the view for three presenters built in
 * setupMVP, and network results come back through the ILoginView, IVRView and
 * ILandingPageTimerView callbacks it overrides. Each request body is turned into JSON with Gson
 * and AES-encrypted with a random key and IV made when the view is created. That key is sent
 * RSA-encrypted under a public key kept in shared preferences and fetched when missing. Preference
 * flags written by the callbacks, notably "spactor_participant", make later visits skip the form
 * and go straight to ConformationFragment.
 */
package com.brimeria.marathon2014.inpersonlogin

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.google.gson.Gson
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.shared_pref.EncryptionHelper
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.FragmentInPersonLoginBinding
import com.brimeria.marathon2014.inpersonlogin.beans.ConfirmationRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.ConfirmationUserResponse
import com.brimeria.marathon2014.inpersonlogin.beans.LoginRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.LoginResponse
import com.brimeria.marathon2014.inpersonlogin.beans.LoginUser
import com.brimeria.marathon2014.inpersonlogin.beans.ResetRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.ResetResponse
import com.brimeria.marathon2014.inpersonlogin.beans.TokenResponse
import com.brimeria.marathon2014.inpersonlogin.presenter.ILoginPresenter
import com.brimeria.marathon2014.inpersonlogin.presenter.LoginPresenter
import com.brimeria.marathon2014.inpersonlogin.view.ILoginView
import com.brimeria.marathon2014.landing.response_data.model.LandingPageTimerModel
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageTimerView
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView

import java.io.IOException

import okhttp3.ResponseBody

class InPersonLoginFragment : AbstractFragment(), View.OnClickListener, ILoginView,
    IVRView, ILandingPageTimerView {
    private var mLoginUser: LoginUser? = null
    /**
     * Random 32-character AES key from setupEncryption; it encrypts each request body built while
     * this view exists and is sent RSA-encrypted as symm_key_encodeed.
     */
    private var encodedKey: String? = null
    /**
     * Random 16-character IV paired with encodedKey; it is passed to the presenter as is, next to
     * the encrypted body and wrapped key.
     */
    private var encodedIv: String? = null
    /**
     * These lateinit views are assigned in setUpViews, which must run before setUpClickListeners
     * or any click handler reads them.
     */
    private lateinit var etEmail: EditText
    private lateinit var etPassword: EditText
    private lateinit var btnConformation: Button
    private lateinit var tvForgotPWD: TextView
    private lateinit var txtRegister: TextView
    private lateinit var binding: FragmentInPersonLoginBinding
    /**
     * Set in setupMVP; later calls reach it either through a null check or through !!.
     */
    private var mPresenter: ILoginPresenter? = null
    private var mVRPresenter: IVRPresenter? = null
    /**
     * Resolved in setUpDeviceIdAndType and placed in the login, reset and confirmation request
     * bodies.
     */
    private var deviceId: String? = null
    private var deviceType: String? = null
    /**
     * RSA-encrypted form of encodedKey, recomputed before each encrypted request from the public
     * key stored at that moment.
     */
    private var symm_key_encodeed: String? = null
    /**
     * Fetches the public key; its answer arrives in onPublicKeyResponseSuccess or
     * onPublicKeyResponseFailure.
     */
    private var mPresenterKey: ILandingPageTimerPresenter? = null
    /**
     * Forwarded to ConformationFragment in its arguments under the key "stravaUrl".
     */
    private var stravaUrl:String? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pan mode shifts the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings while
        // the screen is shown.
        mContext.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        (activity as BaseActivity?)!!.supportActionBar?.let {
            // Runs only when the host, which the cast above requires to be a non-null
            // BaseActivity, has a support action bar; it sets the title from
            // R.string.txt_confirm_form.
            ViewUtils.customizeActionBar(requireContext(),resources.getString(R.string.txt_confirm_form),
                it)
        }
    }

    /**
     * The call order matters: setUpViews assigns the lateinit views that setUpClickListeners uses,
     * and setupMVP creates the presenters before any click can reach them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInPersonLoginBinding.inflate(inflater, container, false)
        // setUpViews may already queue a replace to ConformationFragment through goToFragment; the
        // view is still built and returned.
        setUpViews()
        setupMVP()
        setUpDeviceIdAndType()
        setUpClickListeners()
        // A new key and IV are made on each view creation, so a view rebuilt from the back stack
        // encrypts with fresh values.
        setupEncryption(mContext)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no public key is saved, or it is empty, the timer presenter is asked for one so the
        // RSA step in later requests has a key.
        val keyPublic =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,
                LibraryUtils.newKey("public_key"))
        if (keyPublic == null || keyPublic.isEmpty()) {
            callPublicApiKey()
        }
    }


    /**
     * Each presenter gets this fragment as its view, and the VR and timer presenters also get a
     * model built around themselves.
     */
    private fun setupMVP() {
        mPresenter = LoginPresenter(this@InPersonLoginFragment)
        val pre = VRPresenter(this)
        pre.setModel(VRModel(pre))
        mVRPresenter = pre
        val presenterKey = LandingPageTimerPresenter(this)
        presenterKey.setModel(LandingPageTimerModel(presenterKey))
        mPresenterKey = presenterKey

    }

    private fun setUpClickListeners() {
        btnConformation.setOnClickListener(this)
        tvForgotPWD.setOnClickListener(this)
        txtRegister.setOnClickListener(this)
    }

    /**
     * Replaces any earlier key and IV, so only bodies encrypted after this call match the
     * symm_key_encodeed computed next.
     */
    fun setupEncryption(mContext: Context) {
        encodedKey = EncryptionHelper.getInstance(mContext).randomString(32)
        encodedIv = EncryptionHelper.getInstance(mContext).randomString(16)

    }

    private fun setUpViews() {
        // Loads the bold font from the asset path in R.string.font_bold; only the confirm button
        // uses it.
        val typefaceBold = Typeface.createFromAsset(mContext.assets,
            mContext.resources?.getString(R.string.font_bold)) // bold font
        etEmail = binding.editTextEmail
        etPassword = binding.editTextPassword
        btnConformation = binding.btnConfirmation
        txtRegister = binding.txtRegister
        btnConformation.typeface = typefaceBold
        tvForgotPWD = binding.txtForgotunamePass
        // Copy and paste are blocked on the email field alone.
        ViewUtils.disableCopyPaste(etEmail)
        // May leave the form at once when an earlier confirmation stored the participant flag.
        goToFragment()
        // Records "login" under "coming_from" every time the views are set up.
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext,"coming_from","login")
    }

    /**
     * Opens ConformationFragment without arguments when "spactor_participant" is stored as true,
     * adding it to the back stack as "Confirmation Fragment". isAdded and a non-null activity are
     * checked because this also runs from a network callback. Exceptions here are caught and
     * dropped, so a failed transaction leaves the user on the form.
     */
    private fun goToFragment() {
        try {
            val activity: FragmentActivity? = activity

            if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext,
                    "spactor_participant")
            ) {
                if (isAdded && activity != null) {
                    val mFragment: Fragment = ConformationFragment()

                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.replace(R.id.rl_container_main_activity_drawer,
                        mFragment)
                        .addToBackStack("Confirmation Fragment")
                        .commit()
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Both network actions check connectivity first and show a short no-internet toast instead of
     * starting.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirmation -> {
                if (NetworkUtils.isOnline(mContext)) {
                    getConformation();
                }else{
                    Toast.makeText(mContext,mContext.getString(R.string.error_no_internet_connectivity),Toast.LENGTH_SHORT).show()
                }
            }
            R.id.txt_forgotuname_pass ->{
                if (NetworkUtils.isOnline(mContext)) {
                    showResetPasswordDialog();
                }else{
                    Toast.makeText(mContext,mContext.getString(R.string.error_no_internet_connectivity),Toast.LENGTH_SHORT).show()
                }
            }
            // Navigation to registration is handed to the drawer activity, so the host must be a
            // MainActivityWithDrawer.
            R.id.txt_Register -> {
                (activity as MainActivityWithDrawer).displayView(R.id.menu_register)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivityWithDrawer?)?.hideToolbarShadow(false)
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext,
                AnalyticScreens.AndroidLoginScreen)
        } else {
            showError(mContext.resources?.getString(R.string.error_no_internet_connectivity))
        }

    }

    /**
     * Builds a title-less reset dialog 6/7 of the display width; on a 1080 px wide display that is
     * 1080 * 6 / 7 = 925 px with integer division. Back presses and outside touches do not close
     * it, and only Cancel dismisses it here.
     */
    private fun showResetPasswordDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val dialogLayout: View = View.inflate(mContext, R.layout.reset_password_dialog, null)
        val mEtEmailAddress =
            dialogLayout.findViewById<View>(R.id.editText_email_address) as EditText
        val mTvCancel = dialogLayout.findViewById<View>(R.id.tv_cancel) as TextView
        val mTvResetPassword = dialogLayout.findViewById<View>(R.id.tv_reset_password) as TextView
        mTvCancel.setOnClickListener { dialog.dismiss() }
        mTvResetPassword.setOnClickListener {
            // Progress is shown before validation and hidden again for a malformed address; for a
            // valid one it stays until resetLoginSuccess or resetLoginFailure hides it.
            showProgress()
            if (isEmailValid(mEtEmailAddress)) {
                if (mPresenter != null) {
                    // deviceId and deviceType must already be set by setUpDeviceIdAndType, or !!
                    // throws.
                    mPresenter!!.resetLogin(ResetRequestBody(mEtEmailAddress.text
                        .toString(),
                        deviceId!!,
                        deviceType!!))
                }
            } else {
                hideProgress()
                Toast.makeText(mContext, "Invalid Email", Toast.LENGTH_LONG).show()
            }
        }
        dialog.setCancelable(false)
        dialog.setContentView(dialogLayout)
        dialog.setCanceledOnTouchOutside(false)
        dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.getWindow()?.setLayout(width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun isEmailValid(mEtEmailAddress: EditText): Boolean {
        // matches() requires the whole text to fit Patterns.EMAIL_ADDRESS, so a stray leading or
        // trailing space fails.
        return Patterns.EMAIL_ADDRESS.matcher(mEtEmailAddress.text.toString()).matches()
    }

    private fun getConformation() {
        showProgress()
        val mEmail = etEmail.text.toString()
        val password = etPassword.text.toString()
        //Creating User with username and password
        mLoginUser = LoginUser(mEmail, password)
        val username = etEmail.text.toString()
        // isValidForm hides progress itself when it rejects the form, so nothing needs undoing
        // here for an invalid form.
        val isValid = isValidForm(username, etPassword.text.toString())
        if (isValid) {
            val username = etEmail.text.toString()
            val password = etPassword.text.toString()
                val hashcodePass=EncryptionHelper.getInstance(context).sha256Hash(password);
                val stringvalue = "$username:$hashcodePass"
                val encodeString=  LibraryUtils.encodeString(stringvalue)
                Log.d("Login_credential", username)
                LibraryUtils.decodeString(encodeString)

            // Analytics are sent only when online, but the request below is built either way.
            if (NetworkUtils.isOnline(mContext)) {
                AnalyticsUtil.trackEvent(mContext,
                    AnalyticEvents.AndroidMYRUNLOGINButton)
            }
                var loginRequestBody: LoginRequestBody? = null

            // The body is built only when the encoded string and both device values are non-null.
            if (encodeString != null && deviceId != null && deviceType != null)
                    loginRequestBody = LoginRequestBody(encodeString, deviceId!!, deviceType!!)

            val jsonStringData = Gson().toJson(loginRequestBody)
            val enString = EncryptionHelper.getInstance(mContext)
                .encryptAESWithIV(jsonStringData, encodedKey, encodedIv)
            val keyPublic =
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,
                    Util.newKey("public_key"))
                symm_key_encodeed =
                    EncryptionHelper.getInstance(mContext).encryptRSA(encodedKey, keyPublic)
                // The answer comes back through this view's callbacks; responseSuccess continues
                // with the confirmation step.
                if (mPresenter != null) {
                mPresenter!!.validateLogin(enString, symm_key_encodeed, encodedIv)
                }

        }
    }

    override fun onPublicKeyResponseSuccess(data: String?) {
        // Stores the key under LibraryUtils.newKey("public_key"), the same key onViewCreated
        // checks, so it is not fetched again.
        LibrarySharedPreferenceManager.saveStringDataInPref(getActivityContext(),
            LibraryUtils.newKey("public_key"), data)
        hideProgress()
    }

    override fun onPublicKeyResponseFailure(message: String?) {
        // The key stays missing, and onViewCreated asks again the next time the view is created.
        Toast.makeText(mContext,"Can not login",Toast.LENGTH_SHORT).show()
    }

    /**
     * Second step after a good login: sets the login flags, stores customer_id and builds a
     * ConfirmationRequestBody from the returned authToken and customerId. It encrypts that body
     * with the same key and IV as the login request, then sends it to getConformation if online.
     */
    override fun responseSuccess(loginResponse: LoginResponse) {
        hideProgress()
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "login", true)
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_nyrr", true)

        LibrarySharedPreferenceManager.saveBooleanDataInPref(mContext,
            "loginTextChange", true)

        val keyPublic =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,
                Util.newKey("public_key"))
        SharedPreferenceManager.saveStringDataInPref(mContext,
            "customer_id",
            loginResponse.userDetails.customerId.toString())

        // The wrapped key is recomputed from the preference value read just above.
        symm_key_encodeed =
            EncryptionHelper.getInstance(mContext).encryptRSA(encodedKey, keyPublic)
            val mConfirmationRequestBody =
                ConfirmationRequestBody(loginResponse.userDetails.authToken,
                    deviceId.toString(),
                    deviceType.toString(),
                    loginResponse.userDetails.customerId.toString())
            val jsonStringData = Gson().toJson(mConfirmationRequestBody)
            val enString = EncryptionHelper.getInstance(mContext)
                .encryptAESWithIV(jsonStringData, encodedKey, encodedIv)
            if (NetworkUtils.isOnline(mContext)) {
                // Here mPresenter is used with !!, so setupMVP must have run before this callback
                // arrives.
                mPresenter!!.getConformation(enString,
                    symm_key_encodeed,
                    encodedIv)
            } else {
                Toast.makeText(mContext, "No internet connectivity found", Toast.LENGTH_LONG)
                    .show()
            }
        ViewUtils.hideKeyboard(mContext)
    }

    private fun callPublicApiKey() {
        // Fetching is skipped without notice when offline or before setupMVP; onViewCreated tries
        // again on the next view creation.
        if (NetworkUtils.isOnline(mContext)) {
            if (mPresenterKey != null) {
                mPresenterKey!!.getPublicApiKey()
            }
        }
    }

    override fun responseFailure(error: String?) {
        hideProgress()
        // requireContext throws if this callback arrives after the fragment is detached.
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
    }

    override fun responseConformationSuccess(confirmationUser: ConfirmationUserResponse?) {
        hideProgress()
        // Both flags are written before the response is inspected, so later visits route through
        // goToFragment even when this response does not navigate.
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "spactor_participant", true)
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "show_pop", false)
        if (confirmationUser != null) {
            // Only a non-null response whose runnerEvent equals "physicalRunner" opens
            // ConformationFragment; any other value just hides progress and stays on the form.
            if (confirmationUser.runnerEvent == "physicalRunner") {
                LibrarySharedPreferenceManager.saveBooleanDataInPref(mContext, "loginTextChange", true)
                moveToConfirmationFragment(confirmationUser)
            }
        }
    }

    override fun responseConformationFailure(error: String?) {
        hideProgress()
            // A failed confirmation still stores "spactor_participant" as true, with "show_pop"
            // true, so goToFragment then opens ConformationFragment without arguments.
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "spactor_participant", true)
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "show_pop", true)
        goToFragment()
    }

    /**
     * Passes the response as a Parcelable under "data" plus stravaUrl, and also saves it under
     * "runnerObj_2023" for later reads.
     */
    private fun moveToConfirmationFragment(data: ConfirmationUserResponse) {
        val mFragment: Fragment = ConformationFragment()
        val bundle = Bundle()
        bundle.putParcelable("data", data)
        bundle.putString("stravaUrl", stravaUrl)
        mFragment.arguments = bundle
        LibrarySharedPreferenceManager.saveDataInPref(mContext, "runnerObj_2023", data)

        val fragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // Adding to the back stack lets Back return to this form; requireActivity throws if the
        // fragment is detached.
        fragmentTransaction.replace(R.id.rl_container_main_activity_drawer, mFragment)
            .addToBackStack("Confirmation Fragment")
            .commit()
    }

    override fun onLoginFailure(str: String?) {
        hideProgress()
        Toast.makeText(requireContext(), str, Toast.LENGTH_SHORT).show()
    }

    override fun resetLoginSuccess(resetResponse: ResetResponse) {
        hideProgress()
        Toast.makeText(mContext, resetResponse.message.toString(), Toast.LENGTH_LONG).show()
    }

    @Throws(IOException::class)
    override fun resetLoginFailure(resetResponse: ResponseBody) {
        hideProgress()
        // ResponseBody.string() reads the whole body once and can throw IOException, declared
        // above, so the body must not be consumed earlier.
        Toast.makeText(mContext, resetResponse.string(), Toast.LENGTH_LONG).show()
    }

    /**
     * Check for validation
     */
    private fun isValidForm(email: String, password: String): Boolean {
        val mUser = LoginUser(email, password)
        // isEmptyFields is true only when both fields have text; the rule checks in
        // isPasswordValid live in LoginUser.
        val isEmptyFields = email.isNotEmpty() && password.isNotEmpty()
        val isValidEmail = mUser.isEmailValid()
        val isValidPassword = mUser.isPasswordValid(password)
        // Progress is hidden here whenever the form is rejected, so the caller's progress bar
        // stays visible only for a valid form.
        if (!isEmptyFields) {
            Toast.makeText(requireContext(), "Enter credentials to login", Toast.LENGTH_SHORT)
                .show()
            hideProgress()
        } else if (!isValidEmail || !isValidPassword) {
            Toast.makeText(requireContext(), "Invalid Email or Password.", Toast.LENGTH_SHORT)
                .show()
            hideProgress()
        }
        return isValidEmail && isValidPassword && isEmptyFields
    }

    /**
     * The IVRView callbacks below take no action in this fragment.
     */
    override fun onRegisterResponseSuccess(str: String?) {
    }

    override fun onRegisterFailure(str: String?) {
    }


    override fun onLoginResponseSuccess(loginResponce: VRLoginResponce?) {

    }

    override fun onTokenResponseSuccess(response: TokenResponse?) {

    }

    override fun onTokenFailure(str: String?) {

    }

    /**
     * Find Device Id
     */
    private fun setUpDeviceIdAndType() {
        // A saved "IMEI_NO" value wins; otherwise Build.SERIAL is used, and when that is null or
        // equals Build.UNKNOWN ignoring case, Settings.Secure.ANDROID_ID. Recent platform versions
        // give ordinary apps Build.UNKNOWN for Build.SERIAL, so there ANDROID_ID is the usual
        // result.
        deviceId = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,
            "IMEI_NO")
        if (deviceId == null) {
            deviceId = Build.SERIAL;
            if (deviceId == null || Build.UNKNOWN.equals(deviceId, true)) {
                deviceId = Settings.Secure.getString(context?.contentResolver,
                    Settings.Secure.ANDROID_ID);
            }
        }
        // hardcoded in android is 5
        deviceType = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,
            "device")
        // Any saved "device" value is kept; "5" is used only when none is stored.
        if (deviceType == null) {
            deviceType = "5"
        }
    }

    /**
     * Api for login
     */
    private fun onLoginClicked(mConfirmationRequestBody: ConfirmationRequestBody) {
        // Same wrapping steps as responseSuccess, but the encrypted ConfirmationRequestBody goes
        // to the presenter's login call; the keyboard is hidden whether or not the request was
        // sent.
        val keyPublic =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,
                Util.newKey("public_key"))
        symm_key_encodeed =
            EncryptionHelper.getInstance(mContext).encryptRSA(encodedKey, keyPublic)
        val jsonStringData = Gson().toJson(mConfirmationRequestBody)
        val enString = EncryptionHelper.getInstance(mContext)
            .encryptAESWithIV(jsonStringData, encodedKey, encodedIv)
        if (NetworkUtils.isOnline(mContext)) {
            mPresenter!!.login(enString, symm_key_encodeed, encodedIv)
        } else {
            Toast.makeText(mContext, "No internet connectivity found", Toast.LENGTH_LONG).show()
        }
        ViewUtils.hideKeyboard(mContext)
    }


    override fun showProgress() {
        // Progress stays visible until a callback or a rejected form calls hideProgress.
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

}
