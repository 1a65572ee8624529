package com.brimeria.marathon2014.about

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.about.presenter.AboutPresenter
import com.brimeria.marathon2014.about.presenter.IAboutPresenter
import com.brimeria.marathon2014.about.view.IAboutView
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.FragmentAboutBinding

/**
 * Shows the About screen through a ViewFlipper whose children are 0 for content, 1 for progress
 * and 2 for error. The presenter fills in the text and links, and clicks open external apps.
 */
class AboutFragment : AbstractFragment(), IAboutView, View.OnClickListener {
    private lateinit var binding: FragmentAboutBinding
    private var mPresenter: IAboutPresenter? = null
    private var mShareSubject: String? = null
    private var mFeedBackId: String? = null
    private var mMailSubject: String? = null
    private var mPlayStoreUrl: String? = null
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned here, so any method that touches it must run after onCreateView.
        binding=FragmentAboutBinding.inflate(inflater,container,false)
        val root: View = binding.root
        // Click listeners are wired before the presenter can call back, so setVisitLink can later
        // replace the visit-website listener.
        setupView(root)
        return root
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is fetched only once the view exists, because the presenter callbacks write into
        // the binding.
        getData()
    }

    /**
     * Called to do initial creation of a fragment.  This is called after
     * [.onAttach] and before
     * [.onCreateView].
     *
     *
     * Note that this can be called while the fragment's activity is
     * still in the process of being created.  As such, you can not rely
     * on things like the activity's content view hierarchy being initialized
     * at this point.  If you want to do work once the activity itself is
     * created, see [.onActivityCreated].
     *
     *
     * Any restored child fragments will be created before the base
     * `Fragment.onCreate` method returns.
     *
     * @param savedInstanceState If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is still null in onCreate, so this announcement is skipped on first creation
        // and only the one in onResume is heard.
        if (view != null) view!!.announceForAccessibility(getString(R.string.heading_about))
        // The presenter is created before onCreateView, so getData in onViewCreated finds it
        // non-null.
        setupMVP()
    }

    /**
     * Called immediately before the fragment becomes visible.
     */
    override fun onResume() {
        super.onResume()
        if (view != null) view!!.announceForAccessibility(getString(R.string.heading_about))
        // Screen tracking is skipped while offline.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidAboutScreen)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The refresh icon in the error layout is given this listener in setupOnClickListener.
            R.id.iv_common_refresh -> refreshData()
            R.id.cl_feedback -> onFeedbackClicked()
            R.id.cl_rate -> onRateAndReviewClicked()
            R.id.cl_share -> onShareClicked()
            R.id.cl_third_party_notice -> onThirdPartyNotice()
            R.id.cl_terms_use -> onTermsOfUseClick()
            R.id.cl_privacy_policy -> onPolicyClick()
            R.id.cl_data_protection_policy -> onDataProtectionPolicy()
        }
    }

    private fun onThirdPartyNotice() {
        val savedStringOnlyDataFromPrefForData =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext, Util.newKey("ThirdPartyNotice")
            )
        // Both null and empty links show a toast instead of launching a view intent with an empty
        // URI.
        if (savedStringOnlyDataFromPrefForData.isNullOrEmpty()) {
            Toast.makeText(mContext, "Notices link not available", Toast.LENGTH_SHORT).show()
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(savedStringOnlyDataFromPrefForData)))
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidAboutThirdPartyPolicy)
        }
    }

    private fun onDataProtectionPolicy() {
        val savedStringOnlyDataFromPrefForData =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext, Util.newKey("data_protection_policy")
            )
        if (savedStringOnlyDataFromPrefForData.isNullOrEmpty()) {
            Toast.makeText(mContext, "Data Protection link not available", Toast.LENGTH_SHORT)
                .show()
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(savedStringOnlyDataFromPrefForData)))
            AnalyticsUtil.trackEvent(
                mContext,
                AnalyticEvents.AndroidAboutDataProtectionPolicy
            )
        }
    }

    private fun onTermsOfUseClick() {
        val savedStringOnlyDataFromPrefForData =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                Util.newKey("TermsOfUse_Link")
            )
        // Only null is checked here, so an empty saved link still reaches startActivity.
        if (savedStringOnlyDataFromPrefForData != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(savedStringOnlyDataFromPrefForData)))
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidAboutTermsOfUse)
        } else {
            Toast.makeText(mContext, "Terms of Use link not available", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showError(message: String?) {
        // Child 2 is the error layout.
        binding.viewFlipperAbout.setDisplayedChild(2)
        binding.errorLayout.tvCommonErrorMessage.text = message
    }

    /**
     * Call when fragment attached to some activity
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host activity that is not a listener is allowed; the toolbar GIF is simply left
            // unchanged.
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
                mMenuVisibilityListener!!.setToolbarGif(true)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
    }

    override fun setDescription(aboutDescription: String) {
        binding.tvAboutDescription.text = aboutDescription
        binding.tvAboutDescription.contentDescription = aboutDescription
    }

    override fun setFeedback(feedbackEmail: String, feedbackSubject: String) {
        mFeedBackId = feedbackEmail
        mMailSubject = feedbackSubject
    }

    override fun setRateReview(playStoreUrl: String) {
        mPlayStoreUrl = playStoreUrl
    }

    override fun setShare(mailSubject: String) {
        mShareSubject = mailSubject
    }

    override fun setVisitLink(visitLink: String) {
        // This replaces the fragment-level listener set in setupOnClickListener, so a
        // visit-website click never reaches onClick; the presenter supplies the URL.
        binding.clVisitwebsite.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(visitLink)))
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidAboutMarathonPageLink)
        }
    }

    override fun showData() {
        binding.viewFlipperAbout.setDisplayedChild(0)
    }

    override fun showProgress() {
        binding.viewFlipperAbout.setDisplayedChild(1)
    }

    /**
     * Setup model-view-presenter
     */
    private fun setupMVP() {
        mPresenter = AboutPresenter(this)
    }

    /**
     * Setup view for fragment.
     *
     * @param view : root view.
     */
    private fun setupView(view: View) {
        // NameNotFoundException only leaves the version label unset; the click listeners are still
        // wired below.
        try {
            // Builds the label from the localized prefix and versionName, for example "Version"
            // plus " 1.2" gives "Version 1.2".
            val version = (resources.getString(R.string.about_version) + " "
                    + mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName)
            binding.tvVersion.text = version
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        setupOnClickListener()
    }

    /**
     * Add click listeners.
     */
    private fun setupOnClickListener() {
        binding.clFeedback.setOnClickListener(this)
        binding.clRate.setOnClickListener(this)
        binding.clShare.setOnClickListener(this)
        binding.clThirdPartyNotice.setOnClickListener(this)
        binding.clTermsUse.setOnClickListener(this)
        binding.clPrivacyPolicy.setOnClickListener(this)
        binding.clVisitwebsite.setOnClickListener(this)
        binding.clDataProtectionPolicy.setOnClickListener(this)
        binding.errorLayout.ivCommonRefresh.setOnClickListener(this)
    }

    /**
     * Call get data from network
     */
    private fun getData() {
        val language = LanguageUtils.getCurrentLanguage(mContext)
        // Does nothing if setupMVP has not run yet.
        if (mPresenter != null) mPresenter!!.getData(
            GlobalCodes.MARATHON_NAME,
            language
        )
    }

    /**
     * Called when user clicks on refresh button.
     */
    private fun refreshData() {
        // Refresh happens only while the context is alive, so the presenter does not reload into a
        // dead screen.
        if (Util.isAlive(mContext)) {
            getData()
        }
    }

    /**
     * Called when share card is clicked.
     */
    private fun onShareClicked() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = resources.getString(R.string.common_share_text_type)
        // mShareSubject stays null until the presenter calls setShare, so sharing before data
        // arrives sends no text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, mShareSubject)
        startActivity(
            Intent.createChooser(
                shareIntent,
                mContext.resources.getString(R.string.common_share_chooser_text)
            )
        )
        // The share chooser opens even when offline; only the analytics event depends on
        // connectivity.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidAboutShareButton)
        }
    }

    /**
     * Called when rate and review card is clicked.
     */
    private fun onRateAndReviewClicked() {
        if (NetworkUtils.isOnline(mContext)) {
            if (mPlayStoreUrl != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mPlayStoreUrl))
                // The launch is skipped when no app can handle the store URL, but the event below
                // is still tracked.
                if (intent.resolveActivity(mContext.packageManager) != null) {
                    startActivity(intent)
                }
                // This event is logged whether or not an activity was started.
                AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidAboutRateAndReview)
            }
        } else {
            ViewUtils.displayCustomToast(
                mContext!!,
                resources.getString(R.string.error_no_internet_connectivity)
            )
        }
    }

    /**
     * Called when feedback card is clicked.
     */
    private fun onFeedbackClicked() {
        // Email is sent only after the presenter has supplied both the address and the subject.
        // Clicks before then do nothing apart from analytics.
        if (mMailSubject != null && mFeedBackId != null) {
            Util.sendEmail(mContext, mMailSubject!!, mFeedBackId!!)
        }
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidAboutFeedBack)
        }
    }

    private fun onPolicyClick() {
        val savedStringOnlyDataFromPrefForData =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext, Util.newKey("PrivacyPolicy")
            )
        // Unlike the other links, a missing privacy link gives no toast and fails silently.
        if (savedStringOnlyDataFromPrefForData != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(savedStringOnlyDataFromPrefForData)))
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidAboutPrivacyPolicy)
        }
    }
}
