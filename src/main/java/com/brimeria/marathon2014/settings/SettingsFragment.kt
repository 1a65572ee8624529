/*
 * Shows a settings screen with toggles for push notifications, distance unit, theme, language and
 * fun facts, and saves each choice in shared preferences. onCreateView inflates the layout, caches
 * the views in fields, sets the starting toggle states and wires the first listeners, then builds
 * the push presenter; onViewCreated attaches the remaining listeners. Turning push on or off goes
 * through pushRegister or pushDeRegister to the presenter, whose PresenterView callbacks hide the
 * progress overlay, restore the checkbox and update "PUSH_DONE". On API 33 and above,
 * notificationPermissionLauncher requests POST_NOTIFICATIONS, and mGoForSettings lets onResume
 * continue registration after the user comes back from the system settings page.
 */
package com.brimeria.marathon2014.settings

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.DeviceDataUtils
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.landing.LandingSelectionActivity
import com.brimeria.marathon2014.push.PushInterfaces
import com.brimeria.marathon2014.push.model.PushModel
import com.brimeria.marathon2014.push.presenter.PushPresenter
import com.brimeria.marathon2014.virtualrun.supporter.SupporterLoginFragment
import com.brimeria.marathon2014.virtualrun.supporter.SupporterMessageFragment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Acts as the push presenter's view to receive register and deregister results, and as the click
 * listener for the countdown widgets row and the supporter login row.
 */
class SettingsFragment : AbstractFragment(), PushInterfaces.PresenterView, View.OnClickListener {

    /**
     * Set by the permission launcher callback just before it opens the app's system details page;
     * onResume reads it to retry registration, and clears it only after device data was stored.
     */
    private var mGoForSettings: Boolean = false
    /**
     * Holds the last notification-permission outcome: true below API 33 from
     * hasNotificationPermission, otherwise the grant result passed to the launcher callback.
     */
    var hasNotificationPermissionGranted = false

    /**
     * Progress overlay that takes pushSwitch's place while a register or deregister request is
     * pending.
     */
    private var rlPushProg: RelativeLayout? = null
    private var rlThemeProg: RelativeLayout? = null
    private var themeSwitch: SwitchCompat? = null
    private var mPresenterPush: PushInterfaces.ViewPresenter? = null

    private var pushSwitch: AppCompatCheckBox? = null
    private var pushMile: AppCompatCheckBox? = null

    private var llQuickLinks: LinearLayout? = null
    private var llCountdownWidgets: LinearLayout? = null
    private var llsupportersLogin: LinearLayout? = null

    private var rlLanguageSettings: LinearLayout? = null
    private var tvLanguage: TextView? = null

    private var switchLang: SwitchCompat? = null
    private var switchFunfact: SwitchCompat? = null
    private var ivLanguage: ImageView? = null
    private var languageDescription: TextView? = null
    private var tvTextTheme: TextView? = null
    private var ivSupporterLoginArrow: ImageView? = null
    private var tvSupporteLogin: TextView? = null
    private var tvSupporterLoginDesc: TextView? = null
    /**
     * Wrapper around the distance-unit row; setupView shows or hides it from
     * GlobalCodes.MILE_TOGGLE_ENABLE.
     */
    private var incDistanceLayout: View? = null

    private var isThemeChange: Boolean = false
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Last unit the user picked, either km or mile, as written to the "Distance_Unit" preference.
     */
    private var mSelectedValue: String? = null
    /**
     * Pattern for UTC timestamps with milliseconds and a literal trailing Z, used by
     * checkDatedifference.
     */
    private val yyyyMMddTHHmmssSSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val km = "km"
    private val mile = "mi"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mContext is inherited from AbstractFragment and is set here to the host activity; the
        // many mContext!! calls below depend on this running before any view setup.
        this.mContext = activity as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_settings_layout, container, false)

        // Must run first, because the later setup calls read the cached view fields through !! and
        // would throw if they were still null.
        setupView(view)

        setUpOnClickListener()

        setUpToggles()

        checkDisable()


        // mPresenterPush is null until this call; pushRegister and pushDeRegister call it with ?.,
        // so a request made earlier would be silently skipped.
        setupMVP()

        return view
    }

    private fun setUpToggles() {

        // Setup Language Toggle
        checkSelectedLanguage(LanguageUtils.getCurrentLanguage(mContext!!))

        // Attached after the first checkSelectedLanguage call, so the setChecked made there while
        // setting the initial state does not trigger a language change and restart.
        switchLang?.setOnCheckedChangeListener { v, isChecked ->
            if (NetworkUtils.isOnline(mContext)) {
                AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSettingsChangeLanguage)
            }
            // The language LanguageUtils reports is applied, and restart clears the task so that
            // every screen is rebuilt with it.
            val newLanguage = LanguageUtils.getCurrentLanguage(mContext!!)
            Log.d("@SettingsFragment", "Change Language: $newLanguage");
            checkSelectedLanguage(newLanguage)
            LanguageUtils.changeAppLanguage(mContext, newLanguage)
            restart()
        }

        // Setup push toggle
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "PUSH_DONE")) {
            rlPushProg!!.visibility = View.INVISIBLE
            pushSwitch!!.isChecked = true
        } else {
            pushSwitch!!.isChecked = false
        }

        //Setup distance toggle
        val distanceUnit = Util.getDistanceUnit(requireContext());
        // Checked means miles. "MILE_DONE" is saved again from the stored unit so both preferences
        // agree: a stored "km" gives an unchecked box and MILE_DONE false.
        pushMile!!.isChecked = (distanceUnit == "mi")
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "MILE_DONE", distanceUnit == "mi")
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking is sent only when a network connection is available.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidSettingScreen)
        }

        // Runs when returning from the system settings page that the launcher callback opened. If
        // POST_NOTIFICATIONS is now granted on API 33+ and device data can be stored, registration
        // starts with the progress overlay shown. Otherwise the flag stays set, so the next resume
        // tries again.
        if (mGoForSettings) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if ((ContextCompat.checkSelfPermission(
                        mContext!!,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    if (DeviceDataUtils.setDeviceData(mContext)) {
                        rlPushProg!!.visibility = View.VISIBLE
                        pushSwitch!!.visibility = View.GONE
                        pushRegister(mContext!!)
                        mGoForSettings = false
                    }
                }
            }

        }

    }

    private fun setupMVP() {
        // The presenter is created with this fragment as its view, the model is created with the
        // presenter, and the model is then set on the presenter, so results flow from model to
        // presenter to the callbacks below.
        val mPresenter = PushPresenter(this)
        val mModel = PushModel(mPresenter)

        mPresenter.setModel(mModel)

        mPresenterPush = mPresenter
    }

    /**
     * Swaps the overlay back to the checkbox and saves PUSH_DONE as true, so the next tap on
     * pushSwitch takes the deregister path.
     */
    override fun pushRegisterSuccess() {
        rlPushProg!!.visibility = View.GONE
        pushSwitch!!.visibility = View.VISIBLE
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "PUSH_DONE", true)
        pushSwitch!!.isChecked = true
    }

    /**
     * Registration failed, so PUSH_DONE is left unchanged and the checkbox goes back to unchecked
     * after a short error toast.
     */
    override fun pushRegisterError() {
        rlPushProg!!.visibility = View.GONE
        pushSwitch!!.visibility = View.VISIBLE
        Toast.makeText(
            mContext,
            mContext!!.resources.getString(R.string.error_unable_to_register_push),
            Toast.LENGTH_SHORT
        ).show()
        pushSwitch!!.isChecked = false
    }

    /**
     * Clearing PUSH_DONE sends the next tap on pushSwitch back through
     * checkPermissionsForPushRegister.
     */
    override fun pushDeRegisterSuccess() {
        pushSwitch!!.visibility = View.VISIBLE
        rlPushProg!!.visibility = View.GONE
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "PUSH_DONE", false)
        pushSwitch!!.isChecked = false
    }

    /**
     * The device is still registered, so the checkbox is forced back to checked; a generic message
     * is shown and the error argument is not used.
     */
    override fun pushDeRegisterError(error: String?) {
        rlPushProg!!.visibility = View.GONE
        pushSwitch!!.visibility = View.VISIBLE
        Toast.makeText(mContext, getString(R.string.error_no_data_available), Toast.LENGTH_SHORT).show()
        pushSwitch!!.isChecked = true
    }

    override fun sendRunnerSuccess() {
        //Do Nothing
    }

    override fun sendRunnerError() {
        //Do Nothing
    }

    /**
     * Caches every view used later. Each field is dereferenced with !! elsewhere, so the layout
     * has to contain all these ids.
     */
    private fun setupView(view: View) {
        rlPushProg = view.findViewById(R.id.rl_push_prog)
        rlThemeProg = view.findViewById(R.id.rl_theme_prog)
        llQuickLinks = view.findViewById(R.id.ll_quick_links)
        llCountdownWidgets = view.findViewById(R.id.ll_customwidgets)
        pushSwitch = view.findViewById(R.id.pushSwitch)
        pushMile = view.findViewById(R.id.mileSwitch)
        themeSwitch = view.findViewById(R.id.themeSwitch)
        rlLanguageSettings = view.findViewById(R.id.ll_language_settings);
        tvLanguage = view.findViewById(R.id.menu_language);
        switchLang = view.findViewById(R.id.switch_language);
        switchFunfact = view.findViewById(R.id.switch_funfact);
        ivLanguage = view.findViewById(R.id.language_spanish);
        languageDescription = view.findViewById(R.id.language_description);
        tvTextTheme = view.findViewById(R.id.tv_text_theme)
        llsupportersLogin = view.findViewById(R.id.ll_supporter_login)
        tvSupporteLogin = view.findViewById(R.id.heading_supporter_login)
        tvSupporterLoginDesc = view.findViewById(R.id.description_supporter_login)
        ivSupporterLoginArrow = view.findViewById(R.id.iv_supporter_links)
        incDistanceLayout = view.findViewById<View>(R.id.inc_distance_layout);

        // Whether the distance row appears comes from a constant in GlobalCodes, not from a saved
        // preference.
        val mile_TOGGLE_ENABLE = GlobalCodes.MILE_TOGGLE_ENABLE;
        if (mile_TOGGLE_ENABLE) {
            incDistanceLayout!!.visibility = View.VISIBLE;
        } else {
            incDistanceLayout!!.visibility = View.GONE;
        }

    }

    /**
     * Sets the language toggle state, flag and description from the current language.
     */
    private fun checkSelectedLanguage(lang: String) {
        val supportLanguage = GlobalCodes.DUAL_LANGUAGE_SUPPORT;
        if (supportLanguage) {
            rlLanguageSettings!!.visibility = View.GONE;
            // The comparison ignores case. A match with PRIMARY_LANGUAGE shows the English flag,
            // unchecks the switch and sets the Spanish description; any other value shows the
            // Spanish flag, checks the switch and sets the English description.
            if (lang.equals(GlobalCodes.PRIMARY_LANGUAGE, true)) {
                ivLanguage!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext!!,
                        R.drawable.language_flag_english
                    )
                );
                switchLang!!.setChecked(false);
                languageDescription!!.text =
                    mContext!!.resources.getString(R.string.settings_language_description_spanish)
            } else {
                ivLanguage!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext!!,
                        R.drawable.language_flag_spanish
                    )
                );
                switchLang!!.setChecked(true);
                languageDescription!!.text =
                    mContext!!.resources.getString(R.string.settings_language_description_english)
            }
        } else {
            rlLanguageSettings!!.visibility = View.GONE;
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes the current back stack, so the drawer activity
     * starts as the only screen and its views are rebuilt.
     */
    private fun restart() {
        startActivity(
            Intent(mContext, MainActivityWithDrawer::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
        )
    }

    private fun setUpOnClickListener() {
        // The countdown widgets row is hidden, but it still uses this fragment as its click
        // listener, and onClick handles its ll_customwidgets id.
        llCountdownWidgets!!.visibility = View.GONE

        llCountdownWidgets!!.setOnClickListener(this);

        // Quick links uses its own lambda instead of onClick. It opens LandingSelectionActivity
        // with the "Settings" extra 1, the same as the ll_quick_links branch in onClick.
        llQuickLinks!!.setOnClickListener {
            if (NetworkUtils.isOnline(activity)) {
                AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidSettingsChangeQuickLinks);
            }
            val intent = Intent(mContext, LandingSelectionActivity::class.java)
            intent.putExtra("Settings", 1)
            startActivity(intent)

        }

        llsupportersLogin!!.setOnClickListener(this)
    }

    /**
     * Registration needs a device identifier. With none available, READ_PHONE_STATE is requested
     * under code 101 and the result continues in onRequestPermissionsResult. Otherwise device data
     * is stored, and registration proceeds only if that succeeds.
     */
    private fun checkPermissionsForPushRegister() {

        if (DeviceDataUtils.getUniqueDeviceID(mContext) == null) {
            if (mContext!!.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 101)
            } else {
                if (DeviceDataUtils.setDeviceData(mContext)) {
                    pushRegister(mContext!!)
                }
            }
        } else {
            if (DeviceDataUtils.setDeviceData(mContext)) {
                pushRegister(mContext!!)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 101 matches the READ_PHONE_STATE request above. A denial, an empty result array or
        // a failure to store device data hides the overlay and leaves the checkbox unchecked.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && DeviceDataUtils.setDeviceData(mContext)
            ) {
                pushRegister(mContext!!)
            } else {
                rlPushProg!!.visibility = View.GONE
                pushSwitch!!.visibility = View.VISIBLE
                pushSwitch!!.isChecked = false
            }
        }
    }

    /**
     * The presenter is called only when the system reports notifications enabled for the app;
     * otherwise showAlert points the user to the app's settings. A failing analytics call is
     * caught and logged, so it cannot interrupt registration.
     */
    private fun pushRegister(context: Context) {
        if (NotificationManagerCompat.from(mContext!!).areNotificationsEnabled()) {
            mPresenterPush?.pushRegister(context)
            try {
                AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSettingsPushNotificationON)
            } catch (ex: Exception) {
                Log.d("TAG", "onAttach: " + ex.message)
            }
        } else {
            showAlert()
        }
    }

    /**
     * Mirrors pushRegister for turning push off: the presenter is called only when notifications
     * are enabled, and showAlert is used otherwise.
     */
    private fun pushDeRegister(context: Context) {
        if (NotificationManagerCompat.from(mContext!!).areNotificationsEnabled()) {
            mPresenterPush?.pushDeRegister(context)
            try {
                AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSettingsPushNotificationOFF)
            } catch (ex: Exception) {
                Log.d("TAG", "onAttach: " + ex.message)
            }
        } else {
            showAlert()
        }
    }

    /**
     * Both unit handlers write only the "Distance_Unit" string; the caller in onViewCreated saves
     * the matching "MILE_DONE" boolean next to it.
     */
    private fun onKMSelected() {
        mSelectedValue = km
        SharedPreferenceManager.saveStringDataInPref(mContext, "Distance_Unit", mSelectedValue)
        Log.d("selectedValue ", ": $mSelectedValue")

    }

    private fun onMileSelected() {
        mSelectedValue = mile
        SharedPreferenceManager.saveStringDataInPref(mContext, "Distance_Unit", mSelectedValue)
        Log.d("selectedValue ", ": $mSelectedValue")
    }


    private fun hasNotificationPermission(): Boolean {

        // On API 33+ this starts the system permission request; once permission has already been
        // granted or finally denied, the launcher callback receives the result without a prompt.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            false // result arrives later in the launcher callback
        } else {
            hasNotificationPermissionGranted = true
            true // no runtime notification permission below API 33
        }
    }


    /**
     * If the host activity implements ToolbarMenuVisibilityListener, it is kept and asked to show
     * the toolbar gif; any exception is only logged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
                mMenuVisibilityListener?.setToolbarGif(true)
            }

        } catch (ex: Exception) {
            Log.d("TAG", "onAttach: " + ex.message)
        }
    }

    /**
     * Handles clicks on rows that use this fragment as listener and ignores any other id. The
     * widgets branch sets "SettingSkipToHome" on the application context before opening
     * LandingSelectionActivity with the "Settings" extra 2.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_customwidgets -> {
                if (NetworkUtils.isOnline(activity)) {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidSettingsChangeTimer);
                }
                val appContext = mContext!!.applicationContext;
                SharedPreferenceManager.saveBooleanDataInPref(appContext, "SettingSkipToHome", true)

                val intent = Intent(mContext, LandingSelectionActivity::class.java)
                intent.putExtra("Settings", 2)
                startActivity(intent)
            }
            R.id.ll_quick_links -> {
                if (NetworkUtils.isOnline(activity)) {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidSettingsChangeQuickLinks);
                }
                val intent = Intent(mContext, LandingSelectionActivity::class.java)
                intent.putExtra("Settings", 1)
                startActivity(intent)
            }
            R.id.ll_supporter_login -> {
                if (NetworkUtils.isOnline(activity)) {
                    AnalyticsUtil.trackEvent(activity, AnalyticEvents.AndroidSettingsVirtualSupporterClick);
                }
                // A token that is null, empty or the literal string "null" counts as not logged in
                // and opens SupporterLoginFragment; any other value opens
                // SupporterMessageFragment.
                val supporter_token = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext!!.applicationContext,
                    "supporterToken"
                )
                val fragment: Fragment
                if (supporter_token.isNullOrEmpty() || supporter_token == "null") {
                    fragment = SupporterLoginFragment()
                } else {
                    fragment = SupporterMessageFragment()
                }
                // The chosen fragment replaces the drawer activity's main container and is added
                // to the back stack, so Back returns to this screen.
                val fm = parentFragmentManager

                val ft = fm.beginTransaction()
                ft.replace(
                    R.id.rl_container_main_activity_drawer,
                    fragment
                )
                ft.addToBackStack(null)
                ft.commit()

            }
            else -> {

            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved fun-fact state is applied before its click listener is attached below.
        switchFunfact!!.setChecked(
            SharedPreferenceManager.getSavedBooleanDataFromPref(
                mContext,
                "fun-fact-on-off"
            )
        )

        isThemeChange = SharedPreferenceManager.getSavedBooleanDataFromPref(
            mContext,
            "isthemeChange"
        )
        // The theme switch is checked here before its change listener is attached further down.
        // Attaching the listener first would make this setChecked save the theme again and
        // relaunch the drawer activity on every view creation.
        if (isThemeChange) {
            themeSwitch!!.setChecked(true);
            tvTextTheme!!.text = getString(R.string.settings_light_theme_desc)
        }

        // If the system has notifications turned off, the checkbox shows unchecked even when
        // PUSH_DONE is true.
        if (!NotificationManagerCompat.from(mContext!!).areNotificationsEnabled()) {
            pushSwitch!!.isChecked = false;
        }

        // When the click listener runs, isChecked already holds the new state. Checked stores "mi"
        // and MILE_DONE true, unchecked stores "km" and MILE_DONE false, and each choice is
        // announced for accessibility.
        pushMile!!.setOnClickListener {
            if (pushMile!!.isChecked) {
                pushMile!!.setContentDescription("Mile selected")
                pushMile!!.announceForAccessibility("Mile selected")
                onMileSelected()
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "MILE_DONE", true)
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSettingsMile)
                }
            } else {
                pushMile!!.setContentDescription("Kilometer selected")
                pushMile!!.announceForAccessibility("Kilometer selected")
                onKMSelected()
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "MILE_DONE", false)
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSettingsKm)
                }
            }
        }

        // With notifications off at the system level, the toggle the click just made is undone and
        // a permission request starts instead. Otherwise the overlay replaces the checkbox and
        // PUSH_DONE picks the path: false leads to checkPermissionsForPushRegister and eventually
        // pushRegisterSuccess, while true leads to pushDeRegister.
        pushSwitch!!.setOnClickListener {
            val areNotificationsEnabled =
                NotificationManagerCompat.from(mContext!!).areNotificationsEnabled()
            if (!areNotificationsEnabled) {
                pushSwitch!!.setChecked(!pushSwitch!!.isChecked)
                hasNotificationPermission()

            } else {

                rlPushProg!!.visibility = View.VISIBLE
                pushSwitch!!.visibility = View.GONE
                if (!SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "PUSH_DONE")) {
                    checkPermissionsForPushRegister()
                } else {
                    pushDeRegister(mContext!!)
                }
            }
        }



        // Tapping the language description clears "isthemeChange", forces light mode and starts
        // the drawer activity.
        languageDescription!!.setOnClickListener {
            SharedPreferenceManager.saveBooleanDataInPref(mContext, "isthemeChange", false)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            startActivity(Intent(mContext, MainActivityWithDrawer::class.java))
        }


        // Theme changes take effect only when online: checked saves true and sets night mode,
        // unchecked saves false and sets light mode, and both then start the drawer activity.
        // Offline, the switch moves but nothing is saved or applied.
        themeSwitch!!.setOnCheckedChangeListener { compoundButton, b ->
            if (NetworkUtils.isOnline(mContext)) {
                if (b) {
                    SharedPreferenceManager.saveBooleanDataInPref(
                        mContext,
                        "isthemeChange",
                        true
                    )
                    AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSettingsChangeThemeON)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    startActivity(Intent(mContext, MainActivityWithDrawer::class.java))
                } else {
                    SharedPreferenceManager.saveBooleanDataInPref(
                        mContext,
                        "isthemeChange",
                        false
                    )
                    AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSettingsChangeThemeOFF)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    startActivity(Intent(mContext, MainActivityWithDrawer::class.java))
                }
            }
        }
        // The click has already toggled the switch, so the value saved is the new state; analytics
        // is sent only when online.
        switchFunfact!!.setOnClickListener {

            SharedPreferenceManager.saveBooleanDataInPref(
                mContext,
                "fun-fact-on-off",
                switchFunfact!!.isChecked()
            )
            if (NetworkUtils.isOnline(activity)) {
                if (switchFunfact!!.isChecked()) {
                    AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSettingsFunFactONClick);
                } else {
                    AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSettingsFunFactOFFClick);
                }
            }
        }
    }
    /**
     * Registered in a property initializer, so it runs while the fragment is constructed, before
     * it reaches the created state, as registerForActivityResult requires. On grant, device data
     * is stored and registration follows. On a denial where no rationale is due, the first denial
     * only sets "FIRST_TIME_SETTING_PERMISSION"; later ones set mGoForSettings and open the app's
     * system details page.
     */
    val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        hasNotificationPermissionGranted = isGranted
        if (!isGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // After a denial, no rationale is due both on the first refusal and once further
                // prompts are blocked; the saved flag is what tells the first case from the later
                // ones.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    val savedBooleanDataFromPref = SharedPreferenceManager.getSavedBooleanDataFromPref(
                        mContext,
                        "FIRST_TIME_SETTING_PERMISSION"
                    )
                    if (!savedBooleanDataFromPref) {
                        SharedPreferenceManager.saveBooleanDataInPref(
                            mContext,
                            "FIRST_TIME_SETTING_PERMISSION",
                            true
                        )
                    } else {
                        mGoForSettings = true
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.parse("package:" + requireActivity().packageName)
                        intent.data = uri
                        startActivity(intent)
                    }


                }
            }

        } else {
            if (DeviceDataUtils.setDeviceData(mContext)) {
                pushRegister(mContext!!)
            }
        }
    }

    /**
     * The supporter login row is made clickable and given its arrow icon whenever the view is
     * created.
     */
    private fun checkDisable() {

        llsupportersLogin!!.setClickable(true)
        ivSupporterLoginArrow!!.setImageResource(R.drawable.ic_right_arrow)

    }

    /**
     * Formats the current time with the timestamp pattern and returns true only when it is earlier
     * than the fixed UTC timestamp passed below.
     */
    private fun checkDatedifference(): Boolean {
        val data1 =
            getDateDifference(
                Util.convertDateToyyyyMMddhhmmssSSSZ(System.currentTimeMillis()),
                yyyyMMddTHHmmssSSSZ,
                "2021-10-03T06:30:00.000Z"
            )
        return data1
    }

    private fun getDateDifference(
        joinDate: String,
        formateType: String,
        prevDate: String
    ): Boolean {
        // If the first date fails to parse, the result is false. If only the second fails,
        // before(null) throws, the exception is caught and the result stays false.
        val data1 = getDDMMYYDateFormatDifference(joinDate, formateType)
        val data2 = getDDMMYYDateFormatDifference(prevDate, formateType)
        var isDateDiff = false
        if (data1 != null)
            try {
                isDateDiff = data1.before(data2)
            } catch (e: Exception) {

            }

        return isDateDiff
    }


    /**
     * Parses the date string in the given format as UTC.
     */
    private fun getDDMMYYDateFormatDifference(
        dateString: String,
        formateType: String
    ): Date? {
        return getUTCSDate(dateString, formateType)
    }

    /**
     * A new formatter is made for each call and set to UTC, so a string such as
     * "2020-01-01T00:00:00.000Z" is read as UTC time; any ParseException is logged and null is
     * returned.
     */
    private fun getUTCSDate(dateString: String, formateType: String): Date? {
        val dateToDateTime = SimpleDateFormat(formateType)
        dateToDateTime.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date?

        try {
            date = dateToDateTime.parse(dateString.toString())

        } catch (e: ParseException) {
            Log.d("TAG", "onAttach: " + e.message)
            date = null
        }

        return date
    }


    /**
     * The positive button opens the app's system details page in a new task, kept out of history
     * and recents. The dialog is shown only when the "PUSH_DONE" lookup, called with true as its
     * third argument, returns true.
     */
    private fun showAlert() {
        val builder: AlertDialog.Builder
        builder = AlertDialog.Builder(mContext!!)
        builder.setMessage(resources.getString(R.string.pleaseenablenotifcationaccess))
        builder.setPositiveButton(
            R.string.Cont
        ) { dialog, which ->
            dialog.dismiss()
            val mIntent = Intent()
            mIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            mIntent.addCategory(Intent.CATEGORY_DEFAULT)
            mIntent.data = Uri.parse("package:" + mContext!!.packageName)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            mContext!!.startActivity(mIntent)
        }
        builder.setNegativeButton(
            R.string.cancel
        ) { dialog, which -> dialog.dismiss() }


        val dialog = builder.create()
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(
                mContext,
                "PUSH_DONE", true
            )
        ) {
            dialog.show()
        }

    }

    /**
     * Builds a cancelable dialog whose OK button opens the app's system details page through the
     * fragment's activity.
     */
    private fun showSettingDialog() {
        val builder = AlertDialog.Builder(
            requireActivity()
        )
        builder.setCancelable(true)
        builder.setTitle("Notification Permission")
        builder.setMessage("Notification permission is required, Please allow notification permission from setting")
        builder.setPositiveButton(
            R.string.common_ok
        ) { dialog, which -> // opens the app's details screen in system settings
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.parse("package:" + requireActivity().packageName)
            intent.data = uri
            startActivity(intent)
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.show()
    }

    /**
     * Explains why the permission is needed; OK starts the POST_NOTIFICATIONS request again on API
     * 33+, and Cancel only closes the dialog.
     */
    private fun showNotificationPermissionRationale() {
        val builder = AlertDialog.Builder(
            requireActivity()
        )
        builder.setCancelable(true)
        builder.setTitle("Alert")
        builder.setMessage("Notification permission is required, to show notification")
        builder.setPositiveButton(
            R.string.common_ok
        ) { dialog, which ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.show()
    }

    /**
     * The factory returns a new fragment with no arguments bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(): SettingsFragment {
            val fragment = SettingsFragment()
            return fragment
        }
    }
}
