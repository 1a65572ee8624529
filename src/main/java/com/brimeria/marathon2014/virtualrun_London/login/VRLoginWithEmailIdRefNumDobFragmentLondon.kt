/*
 * Logs a runner into the London virtual run with email, booking reference number and date of
 * birth, and then routes them to the run selection screen. onCreateView inflates the binding,
 * wires two presenters and the click listeners, fetches the server's public key if none is stored,
 * and creates a fresh symmetric key and IV. A login tap serialises the form with Gson, encrypts it
 * with that key and IV, RSA-wraps the key with the stored public key and hands all three to the
 * presenter. The presenter answers through the view callbacks here, which persist tokens and
 * profile fields to preferences. For virtual-run accounts they then chain start/end times and
 * supporter live status before navigating; for other accounts they navigate at once.
 */
package com.brimeria.marathon2014.virtualrun_London.login

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.shared_pref.EncryptionHelper
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.DeviceDataUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.VrFragmentLoginWithEmailidRefnumDobBinding
import com.brimeria.marathon2014.landing.response_data.model.LandingPageTimerModel
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageTimerView
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.VRLondonLoginResponseLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.LoginRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRLoginWithEmaildIdRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStartEndTimeLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.supporter.SupporterLiveStatusLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.model.VRModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.IVRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.presenter.VRPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.view.IVRViewLondon

import java.util.Calendar

class VRLoginWithEmailIdRefNumDobFragmentLondon : AbstractFragment(),View.OnClickListener,
    ILandingPageTimerView, IVRViewLondon {
    /**
     * Random key string from setupEncryption, created once per view inflation and reused for every
     * login tap until the view is inflated again; it is the AES key and also the plaintext that
     * gets RSA-encrypted.
     */
    private var encodedKey: String? = null
    /**
     * Random IV string from setupEncryption, passed to the AES step and sent unencrypted to the
     * presenter alongside the wrapped key.
     */
    private var encodedIv: String? = null
    /**
     * Holds the most recent RSA-encrypted form of encodedKey, overwritten on every login tap.
     */
    private var symm_key_encodeed: String? = null

    /**
     * Set only when the host context implements the listener interface; otherwise it stays null
     * and every ?. call on it does nothing.
     */
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null

    /**
     * Handles login, OTP, event time and supporter tracking requests; its results come back
     * through the IVRViewLondon callbacks below.
     */
    private var mPresenter: IVRPresenterLondon? = null
    /**
     * Used only to fetch the public key, whose result arrives in onPublicKeyResponseSuccess or
     * onPublicKeyResponseFailure.
     */
    private var mPresenterKey: ILandingPageTimerPresenter? = null
    /**
     * Keeps the last non-null login response; a null response never clears an earlier one.
     */
    private var loginResponse: VRLondonLoginResponseLondon?=null

    /**
     * Assigned in onCreateView, so touching binding before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VrFragmentLoginWithEmailidRefnumDobBinding
    private val binding get() = _binding

    /**
     * Called to do initial creation of a fragment.  This is called after
     * [.onAttach] and before
     * [.onCreateView].
     *
     * Note that this can be called while the fragment's activity is
     * still in the process of being created.  As such, you can not rely
     * on things like the activity's content view hierarchy being initialized
     * at this point.  If you want to do work once the activity itself is
     * created, see [.onActivityCreated].
     *
     * Any restored child fragments will be created before the base
     * `Fragment.onCreate` method returns.
     *
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN pans the window so the focused input field stays visible above the soft
        // keyboard instead of resizing the layout.
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * [.onCreate] and [.onActivityCreated].
     *
     *
     * If you return a View from here, you will later be called in
     * [.onDestroyView] when the view is being released.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {

        // The binding must be assigned before setUpViews, because setUpViews and showProgress read
        // views through it.
        _binding=VrFragmentLoginWithEmailidRefnumDobBinding.inflate(inflater, container, false)
        val view=binding.root
        setUpViews(view)
        // Runs on every view creation, so each inflated view gets a new key and IV pair.
        setupEncryption(mContext)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Initialize the contents of the Activity's standard options menu.  You
     * should place your menu items in to <var>menu</var>.  For this method
     * to be called, you must have first called [.setHasOptionsMenu].  See
     * [Activity.onCreateOptionsMenu]
     * for more information.
     *
     * @param menu The options menu in which you place your items.
     *
     * @see .setHasOptionsMenu
     *
     * @see .onPrepareOptionsMenu
     *
     * @see .onOptionsItemSelected
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Asks the host toolbar to show its animated image whenever the options menu is built.
        mMenuVisibilityListener?.setToolbarGif(true)
    }
    /**
     * Called when a fragment is first attached to its context.
     * [.onCreate] will be called after this.
     *
     * @param context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface is ignored and leaves the listener
            // null.
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }
    override fun showProgress() {
        // The progress overlay is an included layout, so its root view is what gets shown or
        // hidden.
        binding.progressBar.root.visibility =View.VISIBLE
    }
    fun hideProgress(){
        binding.progressBar.root.visibility =View.GONE
    }
    private fun setUpViews(view: View){
        // Copy and paste are disabled on the email and booking reference fields.
        ViewUtils.disableCopyPaste(binding.etEmailId)
        ViewUtils.disableCopyPaste(binding.etBookingReferenceNumber)
        binding.tvLogin.setTypeface(ResourcesCompat.getFont(mContext, R.font.poppins_bold))
        setupMVP();
        setupOnClickListener()
        // Reads the stored public key under the key name produced by LibraryUtils.newKey, the same
        // name onPublicKeyResponseSuccess writes to.
        val publicKeyDummy = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context,
            LibraryUtils.newKey("public_key"))
        // fetch the public key only when none is stored yet
        if (publicKeyDummy == null || publicKeyDummy.isEmpty()) {
            // The spinner stays up until one of the two public key callbacks hides it.
            showProgress()
            callPublicApiKey()
        }
    }
    private fun setupMVP() {
        // Each presenter is built with this fragment as its view, then given a model that holds a
        // back reference to that presenter, so requests flow fragment to presenter to model and
        // results flow back the same way.
        mPresenter = VRPresenterLondon(this)
        // The cast is needed because the field is typed as the interface, while setModel and the
        // model constructor need the concrete presenter.
        val iModelVrLondon = VRModelLondon(mPresenter as VRPresenterLondon)
        (mPresenter as VRPresenterLondon).setModel(iModelVrLondon)
        mPresenterKey = LandingPageTimerPresenter(this)
        val iLandingPageTimerModel = LandingPageTimerModel(mPresenterKey as LandingPageTimerPresenter)
        (mPresenterKey as LandingPageTimerPresenter).setModel(iLandingPageTimerModel)
    }
    private fun setupOnClickListener(){
        // Only these three views get this listener.
        binding.etEmailId.setOnClickListener(this)
        binding.tvLogin.setOnClickListener(this)
        binding.tvDob.setOnClickListener(this)
    }
    fun setupEncryption(mContext: Context) {
        // A 32-character random string from EncryptionHelper serves as the symmetric key; the !!
        // throws if getInstance returns null.
        encodedKey = EncryptionHelper.getInstance(mContext)!!.randomString(32)
        // A 16-character random string serves as the IV.
        encodedIv = EncryptionHelper.getInstance(mContext)!!.randomString(16)
    }
    override fun onClick(v: View){
        when(v.id){
            R.id.tv_dob ->{
                // Only opens the picker; the chosen date is written into tvDob as text and later
                // read back as the date of birth.
                openDatePicker()

            }
                R.id.tv_login ->{
                    // Offline taps show a toast and send nothing.
                    if(NetworkUtils.isOnline(mContext)) {
                        showProgress();
                        // Fields are taken as typed, with no validation here; the date of birth is
                        // whatever openDatePicker wrote, in dd-MM-yyyy form.
                        val loginRequest = LoginRequestLondon(binding.tvDob.getText().toString()
                            , binding.etBookingReferenceNumber.getText().toString()
                            ,"android"
                            ,binding.etEmailId.getText().toString()
                            , DeviceDataUtils.getUniqueDeviceID(requireContext()).toString()
                        )
                        // The booking reference is stored before the request is sent, so it is
                        // saved whether or not login succeeds.
                        SharedPreferenceManager.saveStringDataInPref(
                            requireContext(),
                            "bibRefNum",
                            loginRequest.bookingRefId
                        )
                        // request body is AES-encrypted; the AES key is RSA-encrypted with the server's public key
                        val data = Gson().toJson(loginRequest);
                        // AES-encrypts the JSON with the per-view key and IV.
                        val symm_key_data_aes = EncryptionHelper.getInstance(mContext)!!.encryptAESWithIV(data, encodedKey, encodedIv);


                        // Reads the public key through SharedPreferenceManager with a Util.newKey
                        // name, then RSA-encrypts the symmetric key with it.
                        val publicApiKey: String? = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            mContext,
                            Util.newKey("public_key")
                        );
                        val symm_key_encodeed = EncryptionHelper.getInstance(mContext)!!.encryptRSA(encodedKey, publicApiKey);
                        this.symm_key_encodeed=symm_key_encodeed

                        // The presenter gets the AES ciphertext, the RSA-wrapped key and the plain
                        // IV; the outcome returns through onLoginResponseSuccess or
                        // onLoginFailure.
                        mPresenter?.login(symm_key_data_aes, symm_key_encodeed, encodedIv)
                        if (NetworkUtils.isOnline(mContext)) {
                            // Analytics errors are swallowed so a tracking failure cannot break
                            // the login flow that was already started.
                            try {
                                AnalyticsUtil.trackEvent(
                                    activity,
                                    AnalyticEvents.AndroidVirtualRunLoginButton
                                );
                            } catch (e: Exception) {

                            }
                        }
                    }else {
                            Toast.makeText(
                                mContext,
                                mContext.resources.getString(R.string.error_no_internet_connectivity), Toast.LENGTH_SHORT
                            ).show()
                        }
                }

            R.id.tv_resend_otp ->{
                // The OTP request is sent only when the email field passes isValidEmail; otherwise
                // the tap does nothing.
                if (isValidEmail(binding.etEmailId.getText().toString()))
                    requestOTP()

            }
            R.id.et_running_no ,R.id.etregistration->{
                // Clears the inline error row that onLoginFailure shows.
                binding.tvError.text="";
                binding.ivError.visibility=View.GONE
                binding.llError.visibility=View.GONE
            }
        }
    }


    private fun callPublicApiKey() {
        mPresenterKey?.getPublicApiKey()
    }

    private fun requestOTP() {
        showProgress()
        // Hides the keyboard before sending, then builds the OTP request from the email, the
        // stored IMEI_NO preference value (null if never stored) and the platform string.
        ViewUtils.hideKeyboard(requireActivity())
        val londonloginRequest=VRLoginWithEmaildIdRequestLondon(binding.etEmailId.getText().toString()
            ,SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "IMEI_NO")
            ,"android"
        )


        // The result arrives in onLoginOTPResponseSuccess or onLoginOTPFailure.
        mPresenter?.requestOTP(londonloginRequest)
    }

    override fun onLoginFailure(message: String?) {
        hideProgress()
        // The message appears inline in the error row, and also in a modal dialog when it is
        // non-null.
        binding.llError.setVisibility(View.VISIBLE)
        binding.tvError.setVisibility(View.VISIBLE)
        binding.tvError.setText(message);
        if (message != null) {
            showAlertDialog(message, "OK")
        }
    }

    override fun onLoginResponseSuccess(loginResponce: VRLondonLoginResponseLondon?) {
        hideProgress()
        // A null response, null userDetails or a null flag all compare unequal to true, so tokens
        // and event fields are stored only for accounts flagged as virtual-run.
        if (loginResponce?.userDetails?.isVirtualRun==true) {
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "token", loginResponce?.token);
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext,"refreshToken", loginResponce?.refreshToken)
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext,"targetSplitDistanceOfEvent", loginResponce?.userDetails?.targetSplitDistanceOfEvent);
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"event", loginResponce?.userDetails?.event);
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"event_in_km", loginResponce?.userDetails?.eventInKm);
            LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"RUNNER_STATUS", loginResponce?.userDetails?.status);
        }
        // The flag is saved only when the response carries it; a missing flag leaves any earlier
        // stored value as it is.
        loginResponce?.userDetails?.isVirtualRun?.let { SharedPreferenceManager.saveBooleanDataInPref(mContext.applicationContext, "is_virtual_run_london", it) }
        SharedPreferenceManager.saveBooleanDataInPref(mContext.applicationContext, "login_london", true);
        // Name, gender and bib are saved on every success, even if they are null in the response.
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"runner_name", loginResponce?.userDetails?.name);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"runner_gender", loginResponce?.userDetails?.gender);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"bib", loginResponce?.userDetails?.bibNumber);
        // The chip code is written only when present, so a missing one never overwrites a stored
        // value.
        loginResponce?.userDetails?.chipcode?.let {
            LibrarySharedPreferenceManager.saveStringDataInPref(requireContext(),"runner_chipcode", it)
        }
        if (loginResponce != null) {
            loginResponse=loginResponce
        }
        val isVirtualRun=loginResponce?.userDetails?.isVirtualRun==true
        // Virtual-run accounts go through event times and supporter status before navigating;
        // others navigate straight away. For example, isVirtualRun=false skips both extra
        // requests.
        if (isVirtualRun){
            showProgress()
            mPresenter?.startAndEndTime()
        }else{
            moveToVRunSelectionFragment()
        }

    }

    override fun onTimerFailure(no_data_available: String?) {
        hideProgress()
        // Shows the server's message; a null message yields an empty toast.
        Toast.makeText(mContext,no_data_available,Toast.LENGTH_LONG).show()
    }

    override fun onTimerSucces(result: VRStartEndTimeLondon?) {
        // Stores the seven event time fields under PROFILE_ keys, each possibly null if eventTime
        // is absent.
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_CURRENT_TIME", result?.eventTime?.currentime)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_END_TIME", result?.eventTime?.endTime);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_END_TIME_BUFFER", result?.eventTime?.endTimeBuffer);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_START_TIME", result?.eventTime?.startTime);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_RACE_NOW_POPUP", result?.eventTime?.raceNowPopUp);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_RACE_NOW_DISABLE", result?.eventTime?.raceNowDisable);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"PROFILE_SUPPORTER_EMAIL_UPDATE_TILL", result?.eventTime?.supporterEmailUpdateTill);
        Log.d("profile supporter",result?.eventTime.toString())
        // Hiding and then showing the progress bar leaves it visible, because the next request
        // follows at once.
        hideProgress()

        showProgress()
        // Uses the token stored in onLoginResponseSuccess, which this path only reaches after the
        // virtual-run check saved it.
        mPresenter?.getSupporterLiveTracking(getToken())
    }

    override fun onSupporterLiveTrackingFailure(error: String?) {
        // A failed supporter status lookup still lets the runner move on to run selection.
        moveToVRunSelectionFragment()
    }

    override fun onSupporterLiveTrackingSuccess(runnerLiveSharingStatusResponse: SupporterLiveStatusLondon) {
        // The sharing status is stored only when the response reports success; navigation happens
        // in both cases.
        if (runnerLiveSharingStatusResponse.status) {
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "live_location_sharing_status", runnerLiveSharingStatusResponse.runnerLiveSharingStatus)
        }
        moveToVRunSelectionFragment()

    }

    override fun onResume() {
        super.onResume()
        // Resets the toolbar image on every resume; the screen view is tracked only when online.
        mMenuVisibilityListener?.setToolbarGif(true)
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidVirtualRunLoginScreen)
        }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs only when the fragment becomes visible; any exception from the toolbar or keyboard
        // calls is ignored.
        if (isVisibleToUser) {
            try {
                mMenuVisibilityListener?.setToolbarGif(true)
                Log.i("Toolbar", "IN SHOW Profile")

                ViewUtils.hideKeyboard(mContext)

            } catch (exception: Exception) {

            }
        }
    }
    private fun showAlertDialog(message: String, positive: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Reads the device display width, which sizes the dialog below.
        val display = wm.defaultDisplay // getting the screen size of device
        val width = display.width
        val view: View = View.inflate(mContext, R.layout.vr_race_popup, null)
        val tvRace = view.findViewById<TextView>(R.id.tv_race)
        val tvPositive = view.findViewById<TextView>(R.id.tv_positive)
        val tvNegative = view.findViewById<TextView>(R.id.tv_negative)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        tvRace.text = message
        tvPositive.text = positive
        // Only one button is used, so the negative one is hidden; the positive button and the
        // close icon both just dismiss.
        tvNegative.visibility = View.GONE
        tvPositive.setOnClickListener {
            dialog.dismiss()

        }
        ivClose.setOnClickListener { dialog.dismiss() }
        // The dialog can be closed only by its own buttons: back press and outside touches are
        // ignored.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is six sevenths of the screen in integer math; for example, 1080 px gives
        // 1080*6/7 = 925 px, with the height wrapping the content.
        dialog.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()

    }
    fun showKeyboard(context: Context, view: View) {
        // SHOW_IMPLICIT requests the keyboard as a soft request; a null manager skips the call.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onLoginOTPFailure(loginResponce: String?) {
        // Calls the interface's default handling first, then hides progress and shows the message.
        super.onLoginOTPFailure(loginResponce)
        hideProgress()
        Toast.makeText(mContext,loginResponce,Toast.LENGTH_LONG).show()
    }

    override fun onLoginOTPResponseSuccess(loginResponce: VRLoginResponceLondon?) {
        hideProgress()
        // Tokens and profile fields are stored for every OTP success, with no virtual-run check.
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "token", loginResponce?.token);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "refreshToken", loginResponce?.refreshToken)
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext, "targetSplitDistanceOfEvent", loginResponce?.userDetails?.targetSplitDistanceOfEvent);
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "login_london", true);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"runner_name", loginResponce?.userDetails?.name);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"runner_gender", loginResponce?.userDetails?.gender);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"event", loginResponce?.userDetails?.event);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"event_in_km", loginResponce?.userDetails?.eventInKm);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"bib", loginResponce?.userDetails?.bibNumber);
        LibrarySharedPreferenceManager.saveStringDataInPref(mContext.applicationContext,"RUNNER_STATUS", loginResponce?.userDetails?.status);

        loginResponce?.userDetails?.chipcode?.let {
            LibrarySharedPreferenceManager.saveStringDataInPref(requireContext(),"runner_chipcode", it)
        }
        // Requests event times and then navigates right away, without waiting for onTimerSucces.
        mPresenter?.startAndEndTime()
        moveToVRunSelectionFragment()
    }

    private fun moveToVRunSelectionFragment() {
        // A fresh run selection fragment replaces whatever occupies the main drawer container.
        val fragment=VRRunSelectionScreenFragmentLondon()
        // Adding the transaction to the back stack under "Virtual Run" means back navigation
        // returns to this login screen.
        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.rl_container_main_activity_drawer,fragment )
            .addToBackStack("Virtual Run")
            .commit()
    }

    private fun isValidEmail(email: CharSequence?): Boolean {
        // The empty check runs first, so a null or blank value returns false before the !! is
        // reached.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email!!).matches()
    }

    override fun onPublicKeyResponseSuccess(data: String?) {

        // Stored under the LibraryUtils.newKey name that setUpViews checks, so later views skip
        // the fetch while a key is saved.
        LibrarySharedPreferenceManager.saveStringDataInPref(getActivityContext(),
            LibraryUtils.newKey("public_key"),data)
        hideProgress()

    }

    override fun onPublicKeyResponseFailure(message: String?) {
        hideProgress()
        // Any failure shows the same fixed message and leaves no public key stored.
        Toast.makeText(mContext,"Can not login",Toast.LENGTH_SHORT).show()
    }

    private fun openDatePicker() {
        val c = Calendar.getInstance()
        val pDay = c[Calendar.DAY_OF_MONTH]
        val pMonth = c[Calendar.MONTH]
        val pYear = c[Calendar.YEAR]
        // Opens on today's date, clamped by the min and max set below.
        val datePickerDialog = DatePickerDialog(mContext, { view: DatePicker?, year: Int,
                                                            month: Int, dayOfmonth: Int->
            var monthImp = month

            // DatePicker months are zero-based, so one is added: March arrives as 2 and becomes 3.
            monthImp += 1

            // Single digits are zero-padded; for example, 5 March 1990 gives "05", "03" and
            // finally "05-03-1990".
            val monthString =
                if (monthImp.toString().length == 1) "0$monthImp" else monthImp.toString()
            val dayString =
                if (dayOfmonth.toString().length == 1) "0$dayOfmonth" else dayOfmonth.toString()
            binding.tvDob.text = "$dayString-$monthString-$year"
            ViewUtils.hideKeyboard(requireActivity())
        }, pYear, pMonth, pDay)
        val min = Calendar.getInstance()
        val max = Calendar.getInstance()

        //year value 105 ago
        min.add(Calendar.YEAR, -105)
        datePickerDialog.datePicker.minDate = min.timeInMillis
        //year value 15 ago
        max.add(Calendar.YEAR, -15)
        datePickerDialog.datePicker.maxDate = max.timeInMillis
        // Clicks the picker's first touchable child, then switches to spinner mode with the
        // calendar view hidden.
        datePickerDialog.datePicker.touchables[0].performClick()
        datePickerDialog.datePicker.setSpinnersShown(true)
        datePickerDialog.datePicker.setCalendarViewShown(false)
        datePickerDialog.show()
    }

    private fun getToken(): String?{
        // Returns the token saved by a login success, or null when none is stored.
        return LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(requireContext(),
            "token");
    }



}
