/*
 * Hosts the top-level screens behind a navigation drawer. Drawer taps, quick links,
 * spectator-corner clicks, push intents and reminder intents all go through displayView.
 * displayView either picks a fragment, starts an activity or opens a link. A fragment goes to
 * showTopLevelFragment, which clears the back stack, replaces the container, records currentMenuId
 * and sets the action-bar title. A pushed screen turns the hamburger into an up arrow through
 * changeHamburger, and a back-stack listener restores it when the stack empties. onBackPressed
 * checks the drawer, the back stack and currentMenuId, in that order.
 */
package com.brimeria.marathon2014.common.activty_drawer

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.ActionBar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.navigation.NavigationView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.about.AboutFragment
import com.brimeria.marathon2014.augmented_medal.FaceLandmarksActivity
import com.brimeria.marathon2014.camera_frames.CamerPreviewActivity
import com.brimeria.marathon2014.camera_frames.fragments.Selfie
import com.brimeria.marathon2014.cheer_cards_native.fragments.CheerCardNativeFragment
import com.brimeria.marathon2014.cms_pages.CmsPagesWithTabFragment
import com.brimeria.marathon2014.cms_pages.EventsRaceDayCMSFragment
import com.brimeria.marathon2014.common.FragmentMainActivityInterface
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.fragments.FunFactDialogFragment
import com.brimeria.marathon2014.common.response_data.features.fun_fact.FunFactIntentService
import com.brimeria.marathon2014.common.response_data.features.fun_fact.beans.Data
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.ActivityMainWithDrawerBinding
import com.brimeria.marathon2014.databinding.CustomDialogNewPopupBinding
import com.brimeria.marathon2014.featured_bios.FeatureBioFragment
import com.brimeria.marathon2014.inpersonlogin.ConformationFragment
import com.brimeria.marathon2014.inpersonlogin.InPersonLoginFragment
import com.brimeria.marathon2014.inpersonlogin.RegisterEmailFragment
import com.brimeria.marathon2014.landing.QuickLinksList
import com.brimeria.marathon2014.landing.fragments.LandingFragmentWithWidgets
import com.brimeria.marathon2014.maps.MapsMainFragment
import com.brimeria.marathon2014.maps.NearbyPlacesMapsMainFragment
import com.brimeria.marathon2014.photo.PhotoActivity
import com.brimeria.marathon2014.push.PushInterfaces
import com.brimeria.marathon2014.push.model.PushModel
import com.brimeria.marathon2014.push.presenter.PushPresenter
import com.brimeria.marathon2014.race_ambassadors.TrackingRaceAmbassadorMainFragment
import com.brimeria.marathon2014.race_ready.star_line.fragment.RacedayFragemnt
import com.brimeria.marathon2014.settings.SettingsFragment
import com.brimeria.marathon2014.sharebib.ShareBibTemplateFragment
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.spectator_corner.CelebrateRunFragment
import com.brimeria.marathon2014.spectator_corner.SpectatorCornerClickListener
import com.brimeria.marathon2014.survey.fragment.SurveyStartFragment
import com.brimeria.marathon2014.tuneInLive.TuneInLiveSelectionScreen
import com.brimeria.marathon2014.virtualrun.common.MovetoLogoutClickListener
import com.brimeria.marathon2014.virtualrun.login.VRLoginWithEmailIdFragment
import com.brimeria.marathon2014.virtualrun.login.VRRunSelectionScreenFragment
import com.brimeria.marathon2014.virtualrun_London.common.MovetoLogoutClickListenerLondon
import com.brimeria.marathon2014.virtualrun_London.login.VRLoginWithEmailIdFragmentLondon

/**
 * Drawer host. Every top-level screen replaces rl_container_main_activity_drawer. displayView
 * takes both the drawer menu ids and the home quick-link module ids (501 to 512, QuickLinksList).
 * Push notifications and the checklist reminder open this screen with their extras.
 */
class MainActivityWithDrawer : BaseActivity(), FragmentMainActivityInterface,
    ToolbarMenuVisibilityListener, SpectatorCornerClickListener, MovetoLogoutClickListener,
    MovetoLogoutClickListenerLondon, PushInterfaces.PresenterView,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set at the start of onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainWithDrawerBinding
    var mActionBar: ActionBar? = null
    /**
     * Created before the back-stack listener is added, because setHamburger reads it from that
     * listener and from showTopLevelFragment.
     */
    private lateinit var mDrawerToggle: MainActivityWithDrawerToggle
    /**
     * Null until setupPushMVP runs. pushRegister and onDestroy use safe calls, so before that they
     * do nothing.
     */
    private var mPresenterPush: PushInterfaces.ViewPresenter? = null

    /**
     * The drawer id of the top-level screen shown, so Back can tell whether home is showing.
     */
    private var currentMenuId = 0
    /**
     * Not saved in the instance state, so a recreated activity starts with false again.
     */
    private var postRaceAlertShown = false

    /**
     * Broadcasts without a Data extra, or that arrive while the activity is finishing, show
     * nothing. The dialog is tagged "fun_fact".
     */
    private val funFactReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val funFact = intent?.getParcelableExtra<Data>(FunFactIntentService.FUN_FACT_BROADCAST_STRING)
            if (funFact != null && !isFinishing) {
                FunFactDialogFragment().newInstance(funFact).show(supportFragmentManager, "fun_fact")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainWithDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.Intoolbar.toolbar
        setSupportActionBar(toolbar)
        // Read after setSupportActionBar, so it is the toolbar's action bar.
        mActionBar = supportActionBar
        mDrawerToggle = MainActivityWithDrawerToggle(this, binding.drawerLayout, toolbar)
        binding.drawerLayout.addDrawerListener(mDrawerToggle)
        // Matches the indicator to the drawer's current open or closed state.
        mDrawerToggle.syncState()
        // With the hamburger switched off the navigation icon is an up arrow, which acts as Back.
        mDrawerToggle.toolbarNavigationClickListener = View.OnClickListener { onBackPressed() }
        binding.navView.setNavigationItemSelectedListener(this)
        binding.Intoolbar.ivToolbarGif.setOnClickListener {
            startActivity(Intent(this, SOSMainActivity::class.java))
        }
        // A pushed screen (login chains, tune-in-live streams) turns the hamburger off; it
        // comes back once the back stack is empty again.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) setHamburger(true)
        }
        changeLoginMenuText()
        setupPushMVP()

        // Runs only on a fresh start. After recreation the FragmentManager restores the shown
        // fragment, and handling the extras again would repeat the push or reminder action.
        if (savedInstanceState == null) {
            // Home is committed first, so a screen chosen from the extras is committed after it
            // and replaces it. When the extras choose nothing, home stays.
            displayView(R.id.menu_home)
            handleIntentExtras(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent lets later getIntent calls see the newest extras.
        setIntent(intent)
        // Unlike in onCreate, the extras are handled here even though a screen is already showing.
        handleIntentExtras(intent)
    }

    /**
     * The fun fact (fetched by the home screen) is shown only while this screen is in front, so
     * the dialog is never committed after the state was saved.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            funFactReceiver, IntentFilter(FunFactIntentService.FUN_FACT_BROADCAST_ACTION)
        )
    }

    override fun onPause() {
        // Unregisters before super, mirroring the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(funFactReceiver)
        super.onPause()
    }

    override fun onDestroy() {
        // Tells the push presenter whether the activity is only being recreated for a
        // configuration change.
        mPresenterPush?.onDestroy(isChangingConfigurations)
        super.onDestroy()
    }

    /**
     * The checklist reminder opens Race Ready, where the checklist lives. A push with a link opens
     * the link; one whose module name is a quick link opens that screen; a runner status push
     * (pushType other than "normal"/"BROADCAST") opens tracking.
     */
    private fun handleIntentExtras(intent: Intent?) {
        // With no intent or no extras there is nothing to route.
        val extras = intent?.extras ?: return
        // The reminder is checked first and returns, so push extras in the same intent are
        // ignored.
        if (extras.containsKey("raceready_notifiaction")) {
            // Race Ready reads this flag and opens its checklist tab straight away.
            SharedPreferenceManager.saveBooleanDataInPref(this, "from_checkList_notification", true)
            displayView(R.id.menu_race_ready)
            return
        }
        if (!extras.containsKey("pushMessage")) return
        val pushType = extras.getString("pushType")
        val moduleName = extras.getString("module_name")
        val url = extras.getString("url")
        // Case-insensitive match on either module name; the first catalogue entry that matches
        // wins.
        val quickLink = QuickLinksList.getQuickLinksList().firstOrNull {
            it.moduleNmSwedish.equals(moduleName, true) || it.moduleNames.equals(moduleName, true)
        }
        when {
            Util.notEmpty(url) -> Util.openUrlInChromeClient(mContext, url)
            quickLink != null -> displayView(quickLink.moduleId)
            pushType == "EXIT" || pushType == "FINISH" || pushType == "STARTED" || pushType == "CROSS" ->
                displayView(R.id.menu_race_ambassadors)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Closes the drawer before switching screens.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        displayView(item.itemId)
        // Returning true shows the tapped item as selected.
        return true
    }

    /**
     * Shows the screen for a drawer menu id or a quick-link module id (501 to 512). Ids without a
     * screen in the commit do nothing yet.
     */
    fun displayView(viewId: Int) {
        // Module ids map onto their drawer ids through the quick-link catalogue.
        val menuId = QuickLinksList.getQuickLinksList().firstOrNull { it.moduleId == viewId }?.modulefragid ?: viewId
        // Checked once per call. Analytics events are sent only while online; navigation happens
        // either way.
        val online = NetworkUtils.isOnline(mContext)
        var fragment: Fragment? = null
        when (menuId) {
            R.id.menu_home -> fragment = LandingFragmentWithWidgets()
            R.id.menu_race_ambassadors -> fragment = TrackingRaceAmbassadorMainFragment()
            R.id.menu_leaderboard -> fragment = com.brimeria.marathon2014.leaderboard.LeaderboardFragment()
            R.id.menu_race_ambassadors_list -> fragment = com.brimeria.marathon2014.race_ambassadors.RaceAmbassadorsFragment()
            R.id.menu_map -> {
                if (online) AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidMapMenu)
                fragment = MapsMainFragment()
            }
            R.id.menu_events -> {
                if (online) AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidEventsRaceDayClick)
                fragment = EventsRaceDayCMSFragment()
            }
            R.id.menu_expo_floor_plan -> {
                if (online) AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidExperiencefloorMap)
                fragment = CmsPagesWithTabFragment.newInstance("expo_floor_plan")
            }
            R.id.menu_tune_in_live -> fragment = TuneInLiveSelectionScreen()
            R.id.menu_celebrate_run -> fragment = CelebrateRunFragment()
            R.id.menu_featured_bios -> fragment = FeatureBioFragment.newInstance(
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("featureBioUrl"))
            )
            R.id.menu_faq -> {
                if (online) AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidFaqClick)
                fragment = CmsPagesWithTabFragment.newInstance("faq")
            }
            // Branches that start an activity or open a link leave fragment null. The current
            // screen, currentMenuId and title then stay as they were.
            R.id.menu_disclaimer -> startActivity(Intent(this, com.brimeria.marathon2014.cms_pages.CMSPageActivity::class.java))
            R.id.menu_balance_store -> {
                if (online) AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidNEWBALANCESTOREbutton)
                Util.openUrlInChromeClient(
                    mContext,
                    SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("combined_storeURL"))
                )
            }
            R.id.menu_media -> {
                if (online) AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidRUNNERPHOTObutton)
                // PhotoActivity sets "selfieActivty" when it closes, and Selfie then returns home.
                fragment = Selfie.newInstance()
                val intent = Intent(this, PhotoActivity::class.java)
                intent.putExtra(
                    "photos_url",
                    SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("ViewFoto"))
                )
                startActivity(intent)
            }
            R.id.menu_virtual_run -> fragment = loginHubFragment()
            R.id.menu_vr_tracking -> fragment =
                if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("virtualRunLogin"))?.startsWith("london") == true)
                    com.brimeria.marathon2014.virtualrun_London.track.tracking_and_search.view.VRSearchRunnerFragmentLondon()
                else com.brimeria.marathon2014.virtualrun.track.tracking_and_search.view.VRSearchRunnerFragment()
            R.id.menu_clear_run_data -> fragment = com.brimeria.marathon2014.virtualrun.login.VRClearFragment()
            R.id.menu_register -> fragment = RegisterEmailFragment()
            R.id.menu_ar_medal -> startActivity(Intent(this, FaceLandmarksActivity::class.java))
            R.id.menu_framecam -> {
                if (online) AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidSelfieMenu)
                // Like menu_media, Selfie sits underneath while the camera activity runs on top.
                fragment = Selfie.newInstance()
                startActivity(Intent(this, CamerPreviewActivity::class.java))
            }
            R.id.menu_cheer_cards_native -> fragment = CheerCardNativeFragment.newInstance(null)
            R.id.menu_race_ready -> fragment = RacedayFragemnt()
            R.id.menu_settings -> fragment = SettingsFragment.newInstance()
            R.id.menu_about -> {
                if (online) AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidAboutClick)
                fragment = AboutFragment()
            }
            R.id.menu_survey -> {
                if (online) AnalyticsUtil.trackEvent(this, AnalyticEvents.AndroidSustainabilitySurveyMenu)
                fragment = SurveyStartFragment()
            }
            R.id.menu_share_bib -> fragment = ShareBibTemplateFragment.newInstance()
            R.id.menu_places_of_interest -> fragment = NearbyPlacesMapsMainFragment()
            R.id.menu_race_highlights -> fragment = com.brimeria.marathon2014.race_highlight.RaceHighlightFragment()
        }
        // Only a non-null fragment changes the top-level screen.
        fragment?.let { showTopLevelFragment(it, menuId) }
    }

    /**
     * The confirmation pages, with the runners the in-person login saved ("runnerObj_2023"),
     * once that login ran ("spactor_participant"); an open
     * virtual-run session (VR login sets "login" but not "login_nyrr") goes to run selection;
     * an open London session ("login_london") goes to the London run selection; otherwise the
     * login the server's module key "virtualRunLogin" names (generic: e-mail and code; london:
     * e-mail and code; london_booking: e-mail, booking reference and date of birth), else the
     * in-person login.
     */
    private fun loginHubFragment(): Fragment {
        // The first matching branch wins. If both "spactor_participant" and "login" are set, the
        // confirmation pages are shown.
        return when {
            SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "spactor_participant") -> ConformationFragment().also {
                it.arguments = Bundle().apply { putParcelable("data", LibrarySharedPreferenceManager.getSavedDataInPref(mContext, "runnerObj_2023",
                    com.brimeria.marathon2014.inpersonlogin.beans.ConfirmationUserResponse::class.java)) }
            }
            SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "login") &&
                    !SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "login_nyrr") -> VRRunSelectionScreenFragment()
            SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "login_london") ->
                com.brimeria.marathon2014.virtualrun_London.login.VRRunSelectionScreenFragmentLondon()
            else -> when (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, Util.newKey("virtualRunLogin"))) {
                "generic" -> VRLoginWithEmailIdFragment()
                "london" -> VRLoginWithEmailIdFragmentLondon()
                "london_booking" -> com.brimeria.marathon2014.virtualrun_London.login.VRLoginWithEmailIdRefNumDobFragmentLondon()
                else -> InPersonLoginFragment()
            }
        }
    }

    private fun showTopLevelFragment(fragment: Fragment, menuId: Int) {
        currentMenuId = menuId
        val fragmentManager = supportFragmentManager
        // A null name with POP_BACK_STACK_INCLUSIVE pops every pushed entry, so the new screen
        // sits at the root. The pop is queued ahead of the replace below.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Plain commit throws IllegalStateException after onSaveInstanceState, so this must run
        // while the activity's state is not yet saved.
        fragmentManager.beginTransaction().replace(R.id.rl_container_main_activity_drawer, fragment).commit()
        // Called directly because the back-stack listener fires only when the stack actually
        // changes.
        setHamburger(true)
        // The title is the drawer item's title. An id with no drawer item leaves the previous
        // title.
        binding.navView.menu.findItem(menuId)?.title?.let {
            ViewUtils.customizeActionBar(mContext, it.toString(), mActionBar)
        }
    }

    /**
     * false swaps the hamburger for an up arrow and locks the drawer while the given screen is
     * pushed; true restores the hamburger.
     */
    fun changeHamburger(isHamburger: Boolean, fragment: Fragment) {
        // Only logged; the fragment argument has no other effect.
        Log.d("@Drawer", "changeHamburger: $isHamburger for ${fragment.javaClass.simpleName}")
        setHamburger(isHamburger)
    }

    private fun setHamburger(isHamburger: Boolean) {
        // With the indicator off, the toggle shows the home-as-up arrow. Its click goes to the
        // toolbarNavigationClickListener set in onCreate, which calls onBackPressed.
        mDrawerToggle.isDrawerIndicatorEnabled = isHamburger
        mActionBar?.setDisplayHomeAsUpEnabled(!isHamburger)
        // LOCK_MODE_LOCKED_CLOSED also blocks opening the drawer by edge swipe while a screen is
        // pushed.
        binding.drawerLayout.setDrawerLockMode(
            if (isHamburger) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
        // Redraws the indicator for the new mode.
        mDrawerToggle.syncState()
    }

    fun hideToolbarShadow(hide: Boolean) {
        binding.Intoolbar.llShadow.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /**
     * The login entry reads "Confirmation" once the in-person login set "loginTextChange", like
     * the home quick link.
     */
    fun changeLoginMenuText() {
        val title = if (LibrarySharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "loginTextChange")) {
            getString(R.string.txt_confirm_form)
        } else {
            getString(R.string.login_text_harm)
        }
        // Safe call: nothing happens if the menu has no such item.
        binding.navView.menu.findItem(R.id.menu_virtual_run)?.title = title
    }

    fun pushRegister(context: Context) {
        mPresenterPush?.pushRegister(context)
    }

    private fun setupPushMVP() {
        // The presenter takes this activity as its view and holds the model it creates. Results
        // come back through pushRegisterSuccess, pushRegisterError and the other callbacks below.
        val pushPresenter = PushPresenter(this)
        pushPresenter.setModel(PushModel(pushPresenter))
        mPresenterPush = pushPresenter
    }

    /**
     * Shown once per host when the post-race alert module key is on ("1").
     */
    fun showPostRaceAlertPopup() {
        if (postRaceAlertShown || isFinishing) return
        // Set before the dialog is built, so any later call returns early even if this one fails.
        postRaceAlertShown = true
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val popupBinding = CustomDialogNewPopupBinding.inflate(layoutInflater)
        popupBinding.tvStatement.text = getString(R.string.thank_you_for_participating)
        popupBinding.ivCloseIcon.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(popupBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is six sevenths of the screen width. Multiplying first keeps integer division
        // from giving 0: on a 1080 px screen, 6480 / 7 = 925 px.
        dialog.window?.setLayout(6 * resources.displayMetrics.widthPixels / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * TODO: the app-update popup (app_version_popup, pref "update_available_popup_shown") needs the
     * store's latest version, and the commit holds no source for it, so nothing is shown yet.
     */
    fun getPlayVersionDialog() {
        Log.d("@Drawer", "getPlayVersionDialog: no latest-version source")
    }

    override fun onSpectatorCornerClick(viewId: Int) {
        displayView(viewId)
    }

    override fun moveToLoginFragment_vr() {
        // Opens the generic login directly, under the virtual-run menu id, without going through
        // loginHubFragment.
        showTopLevelFragment(VRLoginWithEmailIdFragment(), R.id.menu_virtual_run)
    }

    override fun moveToLoginFragment_vr_london() {
        // Same as above, but opens the London login.
        showTopLevelFragment(VRLoginWithEmailIdFragmentLondon(), R.id.menu_virtual_run)
    }

    override fun setToolbarGif(show: Boolean) {
        binding.Intoolbar.ivToolbarGif.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getFragManager(): FragmentManager? {
        return supportFragmentManager
    }

    override fun getMenu(): Menu? {
        return binding.navView.menu
    }

    override fun getAppContext(): Context {
        return mContext.applicationContext
    }

    override fun getActivityContext(): Context {
        return mContext
    }

    override fun pushRegisterSuccess() {
        // Records the successful registration in preferences under "PUSH_DONE".
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "PUSH_DONE", true)
    }

    override fun pushRegisterError() {
        Log.d("@Drawer", "pushRegisterError")
    }

    override fun sendRunnerSuccess() {
        //Do Nothing
    }

    override fun sendRunnerError() {
        //Do Nothing
    }

    override fun pushDeRegisterSuccess() {
        //Do Nothing
    }

    override fun pushDeRegisterError(error: String?) {
        //Do Nothing
    }

    /**
     * Back closes the drawer first, then pops a pushed screen, then returns home, and finishes
     * only from home.
     */
    override fun onBackPressed() {
        // Example: on Maps with the drawer closed and nothing pushed, the first Back shows home
        // and the second finishes.
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> binding.drawerLayout.closeDrawer(GravityCompat.START)
            supportFragmentManager.backStackEntryCount > 0 -> super.onBackPressed()
            currentMenuId != R.id.menu_home -> displayView(R.id.menu_home)
            else -> finish()
        }
    }
}
