/*
 * Shows one tracked runner inside a pager. The host calls getData with the whole runner list and
 * the checkpoint records, and the page picks its own runner and record, drawing them once both the
 * data and the view exist. displayRunner fills the header and feature buttons, sets up the compare
 * switch, replaces the graph and splits children and may open the spectator guide. Pull to refresh
 * sends a checkpoint request through the search presenter. On success the new record is written
 * back into the stored checkpoint list and everything is redrawn. The compare choice lives in
 * preferences under tracking_compare_flag and is cleared in onDestroy; certificate requests answer
 * through certificateView.
 */
package com.brimeria.marathon2014.tracking_split_details.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.camera_frames.interfaces.VictoryClickListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.certificate.CertificateResponse
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.SearchKey
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.response_data_tracking_and_search.model.SearchAndTrackingModel
import com.brimeria.marathon2014.common.response_data_tracking_and_search.model.TrackingCertificateModel
import com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter.SearchAndTrackingPresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter.TrackingCertificatePresenter
import com.brimeria.marathon2014.common.response_data_tracking_and_search.view.ISearchAndTrackingView
import com.brimeria.marathon2014.common.response_data_tracking_and_search.view.ITrackingCertificateView
import com.brimeria.marathon2014.common.screenshot.ScreenShotActivity
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.DeviceDataUtils
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.databinding.FragmentTrackingSplitDetailsMultipleRunnersBinding
import com.brimeria.marathon2014.databinding.ShareResultsDialogBinding
import com.brimeria.marathon2014.motivationalmsg.TrackingMotivationalMsgActivity
import com.brimeria.marathon2014.photo.PhotoActivity
import com.brimeria.marathon2014.tracking_and_search.view.SpectatorGuidewebActivity
import com.brimeria.marathon2014.tracking_split_details.TrackingFeaturesActivity
import com.brimeria.marathon2014.tracking_split_details.openMap
import com.brimeria.marathon2014.tracking_split_details.views.TrackingRunnerFeatures

/**
 * One page of the split-details pager: the runner header, the feature buttons, the pace graph and
 * the split table of one tracked runner. The host hands the data in through getData; a pull to
 * refresh asks FavouriteRunnerInfo again for this runner only.
 */
class TrackingSplitDetailsMultipleRunnersFragment : AbstractFragment(), ISearchAndTrackingView,
    TrackingRunnerFeatures.FeaturesClickListener {

    /**
     * Valid between onCreateView and onDestroyView. Callbacks reach it only through null checks,
     * so responses that arrive later skip the view work.
     */
    private var binding: FragmentTrackingSplitDetailsMultipleRunnersBinding? = null
    private var mSearchPresenter: SearchAndTrackingPresenter? = null
    private var mCertificatePresenter: TrackingCertificatePresenter? = null

    private var mPosition: Int = 0
    /**
     * Both values come from the host through getData and drive the single automatic opening in
     * openGreenMileGuide.
     */
    private var mSelectedBib: String? = null
    private var mSelectedGreenMile: String? = null
    /**
     * Together these two flags gate the compare switch. mFromRaceAmbassador also chooses which
     * stored checkpoint list a refresh updates.
     */
    private var mFromTracking = false
    private var mFromRaceAmbassador = false
    /**
     * The runner at mPosition and its matched record. Header values, features and intents prefer
     * mRunnerInfo and fall back to mRunnerIndividual.
     */
    private var mRunnerIndividual: RunnerIndividual? = null
    private var mRunnerInfo: RunnerInfo? = null
    /**
     * Set once getData has run, so that onViewCreated can draw data that arrived before the view
     * existed.
     */
    private var mHasData = false
    /**
     * Keeps the spectator guide to one automatic opening per fragment instance, since
     * displayRunner runs again after every refresh.
     */
    private var mGreenMileOpened = false

    /**
     * Held so onDestroyView can dismiss them and showShareDialog can replace an open share dialog.
     */
    private var shareDialog: Dialog? = null
    private var medalDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = FragmentTrackingSplitDetailsMultipleRunnersBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Presenters are ready before any data is drawn; setupPresenters keeps existing ones when
        // the view is recreated.
        setupPresenters()
        val b = binding ?: return
        b.viewFeatures.setFeaturesClickListener(this)
        b.swipeContainer.setOnRefreshListener { refreshRunner() }
        // loadCompare replaces this listener later; it is set here as well so the switch reacts
        // even before any data is drawn.
        b.switchCompact.setOnCheckedChangeListener { _, isChecked -> onCompareToggled(isChecked) }
        // Flipper child 1 shows until showGraphAndSplits picks the content (0) or the error text
        // (2).
        b.viewflipperSplits.displayedChild = 1
        // getData may have arrived before the view existed.
        if (mHasData) displayRunner()
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidTrackingSplitDetailsScreen)
        }
    }

    override fun onDestroyView() {
        // Both dialogs are closed together with the view, so none stays attached to a window the
        // fragment no longer shows.
        hideShareDialog()
        medalDialog?.dismiss()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Compare mode belongs to this screen only.
        activity?.let { SharedPreferenceManager.saveBooleanDataInPref(it, "tracking_compare_flag", false) }
        // The presenters outlive view recreation and are released only here.
        mSearchPresenter?.onDestroy(false)
        mCertificatePresenter?.onDestroy(false)
        super.onDestroy()
    }

    private fun setupPresenters() {
        // Each presenter is made only once. The search presenter reports to this fragment, and the
        // certificate presenter to certificateView, which already exists from construction.
        if (mSearchPresenter == null) {
            val presenter = SearchAndTrackingPresenter(this)
            presenter.setModel(SearchAndTrackingModel(presenter))
            mSearchPresenter = presenter
        }
        if (mCertificatePresenter == null) {
            val presenter = TrackingCertificatePresenter(certificateView)
            presenter.setModel(TrackingCertificateModel(presenter))
            mCertificatePresenter = presenter
        }
    }

    /**
     * Picks the runner at position and its checkpoint record (matched by chip code, then by bib)
     * and shows them. selectedBib and selectedGreenMile come from a spectator-guide link: when the
     * bib is this runner's, the spectator guide opens once.
     */
    fun getData(
        position: Int,
        selectedBib: String?,
        selectedGreenMile: String?,
        runners: ArrayList<RunnerIndividual>?,
        fromTracking: Boolean,
        fromRaceAmbassador: Boolean,
        checkpoints: ArrayList<RunnerInfo>?
    ) {
        mPosition = position
        mSelectedBib = selectedBib
        mSelectedGreenMile = selectedGreenMile
        mFromTracking = fromTracking
        mFromRaceAmbassador = fromRaceAmbassador
        // A null list or an out-of-range position gives no runner, and findRunnerInfo then gives
        // no record. The page still draws, with empty header values and the error split view.
        mRunnerIndividual = runners?.getOrNull(position)
        mRunnerInfo = findRunnerInfo(mRunnerIndividual, checkpoints)
        mHasData = true
        // Drawing waits for both a view and an attached activity. Otherwise onViewCreated draws
        // later, because mHasData is now true.
        if (binding != null && activity != null) displayRunner()
    }

    /**
     * Matches by chip code first and falls back to the bib, skipping a key whenever the runner's
     * value for it is empty, so blank keys never match blank records. Example: a runner with an
     * empty chip code and bib 123 skips the first search and takes the first record whose bib is
     * 123. A null runner or list gives null.
     */
    private fun findRunnerInfo(runner: RunnerIndividual?, checkpoints: List<RunnerInfo>?): RunnerInfo? {
        if (runner == null || checkpoints == null) return null
        return checkpoints.firstOrNull { Util.notEmpty(runner.chipcode) && it.chipcode == runner.chipcode }
            ?: checkpoints.firstOrNull { Util.notEmpty(runner.bibNumber) && it.bibNumber == runner.bibNumber }
    }

    private fun displayRunner() {
        val b = binding ?: return
        val context = activity ?: return
        val info = mRunnerInfo
        val runner = mRunnerIndividual
        // Each header value takes the checkpoint record's field first and the runner's field
        // second.
        b.viewRunnerDetails.setRunnerDetails(
            info?.shortName ?: runner?.shortName,
            info?.name ?: runner?.name,
            info?.nation ?: runner?.nation,
            info?.bibNumber ?: runner?.bibNumber,
            info?.event ?: runner?.event,
            info?.gender ?: runner?.gender,
            info?.chipcode ?: runner?.chipcode,
            mFromRaceAmbassador,
            info?.isVirtualRun ?: runner?.isVirtualRun,
            info?.percentCompleted ?: runner?.percentCompleted,
            info?.color ?: runner?.color
        )
        // Without a record the feature buttons are not set and keep whatever state they already
        // had.
        if (info != null) {
            b.viewFeatures.setFeatures(
                context, info.viewOnMap, info.viewPhotos, info.shareResults, info.createCard,
                info.shareTracking, info.victoryClick, info.shareBib, info.lastCrossed,
                info.percentCompleted, info.isVirtualRun, info.spectatorGuide, info.probios,
                info.probiosLink
            )
        }
        // These calls run on the first display and after every refresh, so the compare switch, the
        // child fragments and the guide check all follow the latest record.
        loadCompare()
        showGraphAndSplits()
        openGreenMileGuide()
    }

    /**
     * The compare switch is offered for a followed runner when the user's own record ("me") is
     * stored; TrackingGraph and CheckpointAdapter read that record themselves.
     */
    private fun loadCompare() {
        val b = binding ?: return
        val context = activity ?: return
        var me: RunnerInfo? = null
        try {
            // The stored list under TRACKED_RUNNERS_CHECKPOINT_VR is read and its first entry
            // taken as "me". Missing or unreadable data is logged, leaves me null and hides the
            // switch.
            val saved = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR)
            if (saved != null) {
                val list: ArrayList<RunnerInfo>? = Gson().fromJson(saved, LoadCompareRunnerInfoListType().type)
                me = list?.firstOrNull()
            }
        } catch (e: Exception) {
            Log.d("TAG", "loadCompare: " + e.message)
        }
        // Compare needs all of these: opened from tracking, not from the race ambassador side,
        // both records present, a followed runner who is not on a virtual run, and a bib that
        // differs from me's, so no one is compared with themselves.
        val canCompare = mFromTracking && !mFromRaceAmbassador && me != null && mRunnerInfo != null &&
                mRunnerInfo?.isVirtualRun != true && me.bibNumber != mRunnerInfo?.bibNumber
        if (canCompare) {
            b.lytCompare.visibility = View.VISIBLE
            // The label uses me's name, or the you_text string when that name is null.
            b.tvComparetxt.text = getString(R.string.tracking_compare_with, me?.name ?: getString(R.string.you_text))
            // The listener is removed while the stored state is restored, so setting isChecked
            // does not run onCompareToggled. That call would write the flag, send analytics and
            // rebuild the children.
            b.switchCompact.setOnCheckedChangeListener(null)
            b.switchCompact.isChecked = SharedPreferenceManager.getSavedBooleanDataFromPref(context, "tracking_compare_flag")
            b.switchCompact.setOnCheckedChangeListener { _, isChecked -> onCompareToggled(isChecked) }
        } else {
            b.lytCompare.visibility = View.GONE
        }
    }

    private fun onCompareToggled(isChecked: Boolean) {
        val context = activity ?: return
        // The choice is stored first and analytics are sent only when online. Then the graph and
        // split children are replaced with fresh instances.
        SharedPreferenceManager.saveBooleanDataInPref(context, "tracking_compare_flag", isChecked)
        if (NetworkUtils.isOnline(context)) {
            AnalyticsUtil.trackEvent(context,
                if (isChecked) AnalyticEvents.AndroidTrackingCompareToggleON else AnalyticEvents.AndroidTrackingCompareToggleOFF)
        }
        showGraphAndSplits()
    }

    private fun showGraphAndSplits() {
        val b = binding ?: return
        // childFragmentManager is used only while the fragment is attached.
        if (!isAdded) return
        val info = mRunnerInfo
        // The graph child is replaced on every call, even with no record. commitAllowingStateLoss
        // keeps a call made after the state was saved, such as a late refresh response, from
        // throwing.
        childFragmentManager.beginTransaction()
            .replace(R.id.rl_graph_container, TrackingRunnerGraphDetailsFragmentV2.newInstance(info, mRunnerIndividual))
            .commitAllowingStateLoss()
        // A missing record or an empty checkpoint list shows the error text on flipper child 2 and
        // leaves the splits container as it was.
        if (info == null || info.checkPoint.isNullOrEmpty()) {
            b.root.findViewById<TextView>(R.id.tv_splits_error).text = getString(R.string.tracking_no_split_info_error_msg)
            b.viewflipperSplits.displayedChild = 2
            return
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_splits_container, TrackingRunnerSplitsFragment.newInstance(info))
            .commitAllowingStateLoss()
        b.viewflipperSplits.displayedChild = 0
    }

    private fun openGreenMileGuide() {
        // This needs both link values and no earlier opening. Example: with selectedBib 123, only
        // the page whose runner has bib 123 opens the guide, and only once.
        if (mGreenMileOpened || Util.isEmpty(mSelectedGreenMile) || Util.isEmpty(mSelectedBib)) return
        val bib = mRunnerInfo?.bibNumber ?: mRunnerIndividual?.bibNumber
        if (bib == mSelectedBib) {
            mGreenMileOpened = true
            openSpectatorGuide()
        }
    }

    // region pull to refresh
    private fun refreshRunner() {
        val context = activity ?: return
        val runner = mRunnerIndividual
        // Without a runner or a network the spinner is stopped at once, because no response will
        // come to stop it.
        if (runner == null || !NetworkUtils.isOnline(context)) {
            binding?.swipeContainer?.isRefreshing = false
            return
        }
        AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidSplitDetailsRefresh)
        val input = CheckpointInput()
        input.marathonName = GlobalCodes.MARATHON_NAME
        input.flag = "false"
        input.unit = Util.getDistanceUnitForAPI(context)
        input.lang = LanguageUtils.getCurrentLanguage(context)
        // A token id is sent only for marathons in TOKEN_MARATHON_LIST, read from preferences with
        // a fixed fallback; otherwise tokenId stays null.
        input.tokenId = if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME))
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, "token_id_2019") ?: "YOUR_TOKEN_ID"
        else null
        // Only this page's runner is requested, by chip code and virtual-run flag.
        input.searchKey = listOf(SearchKey(runner.chipcode, runner.isVirtualRun))
        mSearchPresenter?.getCheckpoints(input)
    }

    /**
     * Keeps the stored checkpoint list in step: the refreshed record replaces the one with the same
     * chip code in the list the host reads (the "me" list when opened from the race ambassador side).
     */
    override fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult) {
        // The spinner is stopped first, so it ends even when the activity is gone or no record
        // matches.
        binding?.swipeContainer?.isRefreshing = false
        val context = activity ?: return
        // A response without this runner's record, matched by chip code then bib, is ignored and
        // the old data stays.
        val fresh = findRunnerInfo(mRunnerIndividual, checkpointResult.RunnerInfo) ?: return
        try {
            // Race ambassador pages update the VR list; all other pages update the regular tracked
            // list.
            val key = if (mFromRaceAmbassador) GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR else GlobalCodes.TRACKED_RUNNERS_CHECKPOINT
            val saved = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, key)
            val list: ArrayList<RunnerInfo> = (if (saved != null)
                Gson().fromJson<ArrayList<RunnerInfo>>(saved, OnCheckPointsResponseSuccessRunnerInfoListType().type)
            else null) ?: ArrayList()
            // Replaces or appends by chip code. With stored chip codes 1 and 2, a fresh record for
            // 2 replaces index 1 and one for 3 is added at the end. When nothing was stored, the
            // list holds only the fresh record.
            val index = list.indexOfFirst { it.chipcode == fresh.chipcode }
            if (index >= 0) list[index] = fresh else list.add(fresh)
            SharedPreferenceManager.saveStringDataInPref(context, key, Gson().toJson(list))
        } catch (e: Exception) {
            // A failing read or write is only logged; the page is still redrawn with the fresh
            // record below.
            Log.d("TAG", "onCheckPointsResponseSuccess: " + e.message)
        }
        mRunnerInfo = fresh
        displayRunner()
    }

    override fun onCheckPointsResponseFailure(error: String?) {
        binding?.swipeContainer?.isRefreshing = false
        val context = activity ?: return
        // The page keeps the data it already shows; only the toast reports the failure.
        Toast.makeText(context, error ?: getString(R.string.error_no_data_available), Toast.LENGTH_SHORT).show()
    }
    // endregion

    // region features
    override fun onFeatureClick(id: Int) {
        // Branches take values from the record first and the runner second. Branches that depend
        // on the host do nothing when the activity lacks the interface.
        val context = activity ?: return
        val info = mRunnerInfo
        val runner = mRunnerIndividual
        when (id) {
            // The map opens only when both the record and the runner exist.
            R.id.tv_map -> if (info != null && runner != null) openMap(context, info, runner)
            R.id.tv_photos, R.id.tv_photos_toronto -> {
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingViewPhotos)
                val intent = Intent(context, PhotoActivity::class.java)
                // The photos address is the base stored under Util.newKey("ViewFoto"), followed by
                // the bib, a slash and the last name.
                intent.putExtra("photos_url",
                    SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, Util.newKey("ViewFoto")) +
                            (info?.bibNumber ?: runner?.bibNumber) + "/" + (info?.lastName ?: runner?.lastName))
                startActivity(intent)
            }
            R.id.tv_spectator_guide -> {
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingSplitDetailsSpectator)
                openSpectatorGuide()
            }
            R.id.tv_motivational_msgs -> {
                val intent = Intent(context, TrackingMotivationalMsgActivity::class.java)
                intent.putExtra("chipCode", info?.chipcode ?: runner?.chipcode)
                // The first name is the text before the first space of the trimmed name; a single
                // word is kept whole.
                intent.putExtra("firstName", (info?.name ?: runner?.name)?.trim()?.substringBefore(" "))
                startActivity(intent)
            }
            R.id.tv_share_bib -> {
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingSplitsDetailsShareBib)
                openFeature(id)
            }
            R.id.tv_create_cheer_card -> {
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingSplitDetailsCheerCard)
                openFeature(id)
            }
            R.id.tv_featured_bio -> openFeature(id)
            R.id.tv_victory_click -> {
                // The record, which may be null, reaches the host only when it implements
                // VictoryClickListener.
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingSplitsDetailsVictoryClick)
                (context as? VictoryClickListener)?.onVictoryClick(info)
            }
            R.id.tv_share_results -> {
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingSplitDetailShareResult)
                showShareDialog()
            }
            R.id.tv_shares_runner -> {
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackSplitDetailsShareRunner)
                val name = info?.name ?: runner?.name ?: ""
                (context as? ScreenShotActivity)?.shareScreenShot(getString(R.string.tracking_deeplink_share_subject, name))
            }
            R.id.tv_digital_certificate -> {
                // This return leaves onFeatureClick entirely, so without a record no certificate
                // is requested.
                if (info == null) return
                AnalyticsUtil.trackScreen(context, AnalyticScreens.AndroidTrackingDigitalCertificateScreen)
                // The answer arrives in certificateView.
                mCertificatePresenter?.getCertificateUrl(info.event, info.name, info.time, GlobalCodes.MARATHON_NAME)
            }
            R.id.tv_digital_medal -> showMedalDialog()
        }
    }

    /** Share bib, cheer card and featured bio open in TrackingFeaturesActivity. */
    private fun openFeature(id: Int) {
        // fragment_id carries the tapped feature's id. Bib and name come from the record first,
        // and featureBioUrl is added only when the record has a probiosLink.
        val context = activity ?: return
        val bundle = Bundle()
        bundle.putInt("fragment_id", id)
        bundle.putString("runner_bib", mRunnerInfo?.bibNumber ?: mRunnerIndividual?.bibNumber)
        bundle.putString("split_runner_name", mRunnerInfo?.name ?: mRunnerIndividual?.name)
        mRunnerInfo?.probiosLink?.let { bundle.putString("featureBioUrl", it) }
        val intent = Intent(context, TrackingFeaturesActivity::class.java)
        intent.putExtra("fragment_bundle", bundle)
        startActivity(intent)
    }

    private fun openSpectatorGuide() {
        val context = activity ?: return
        val intent = Intent(context, SpectatorGuidewebActivity::class.java)
        // The guide receives the runner's bib and this device's id from DeviceDataUtils.
        intent.putExtra("BibNo", mRunnerInfo?.bibNumber ?: mRunnerIndividual?.bibNumber)
        intent.putExtra("UUID", DeviceDataUtils.getUniqueDeviceID(context))
        startActivity(intent)
    }

    /**
     * The result badge (shareBadge) is loaded into a dialog; ShareResultCallback reveals it once
     * loaded, or closes the dialog through hideShareDialog when the load fails.
     */
    private fun showShareDialog() {
        val context = activity ?: return
        // Without a badge address no dialog opens; the user sees a toast instead.
        val badge = mRunnerInfo?.shareBadge
        if (Util.isEmpty(badge)) {
            Toast.makeText(context, R.string.error_no_data_available, Toast.LENGTH_SHORT).show()
            return
        }
        // Any earlier share dialog is closed first, so shareDialog always refers to the one on
        // screen.
        hideShareDialog()
        val dialogBinding = ShareResultsDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        // The content stays hidden and the progress indicator shows until the image callback
        // settles it.
        dialogBinding.llMain.visibility = View.GONE
        dialogBinding.progress.visibility = View.VISIBLE
        dialogBinding.ivCancel.setOnClickListener { hideShareDialog() }
        dialogBinding.btnShare.setOnClickListener {
            AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingShareResultButton)
            // Share passes the badge image view to ViewUtils to be saved and shared.
            ViewUtils.saveAndShareImage(context, dialogBinding.ivShareResult, "")
        }
        shareDialog = dialog
        dialog.show()
        // The load starts after show(); the callback gets this fragment so it can reach
        // hideShareDialog.
        Picasso.get().load(badge).into(dialogBinding.ivShareResult,
            ShareResultCallback(dialogBinding.llMain, dialogBinding.progress, this))
    }

    fun hideShareDialog() {
        // Dismisses the dialog only if it is showing and always drops the reference, so repeated
        // calls do nothing.
        shareDialog?.let { if (it.isShowing) it.dismiss() }
        shareDialog = null
    }

    /** Medal popup of a finished runner: share it as a picture, or open the smart-medal app link. */
    private fun showMedalDialog() {
        val context = activity ?: return
        AnalyticsUtil.trackScreen(context, AnalyticScreens.AndroidTrackingDigitalMedalClickScreen)
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(context, R.layout.vr_medal, null)
        view.findViewById<TextView>(R.id.tv_name).text = mRunnerInfo?.name ?: mRunnerIndividual?.name
        // The name comes from the record, then the runner; the bib image view gets a fixed medal
        // drawable.
        view.findViewById<ImageView>(R.id.et_bib_number).setImageResource(R.drawable.split_details_medal)
        val llMedal = view.findViewById<LinearLayout>(R.id.ll_medal_screenshot)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        view.findViewById<Button>(R.id.tv_download).setOnClickListener {
            AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingDigitalMedalShareButton)
            ViewUtils.saveAndShareImage(context, llMedal, "")
        }
        view.findViewById<TextView>(R.id.tv_go_to_app).setOnClickListener {
            AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackDigitalMedalGoToAppButton)
            // Opens the address stored under Util.newKey("android_smart_medal_url"), then closes
            // the popup.
            Util.openUrlInChromeClient(context,
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, Util.newKey("android_smart_medal_url")))
            dialog.dismiss()
        }
        dialog.setContentView(view)
        // Kept so onDestroyView can dismiss the popup together with the view.
        medalDialog = dialog
        dialog.show()
    }
    // endregion

    // region certificate
    /**
     * The certificate presenter's view. It is a separate object because its nullable context
     * properties clash with IBaseView's getters on this fragment.
     */
    private val certificateView = object : ITrackingCertificateView {
        override val appContext: Context?
            get() = activity?.applicationContext

        override val activityContext: Context?
            get() = activity

        override fun onCertificateUrlResponse(response: CertificateResponse?) {
            // Callbacks that arrive while the fragment is detached are ignored.
            val context = activity ?: return
            val url = response?.certificate
            // A missing or empty certificate address ends in a toast. Otherwise the share event is
            // tracked and the link opens through Util.openUrlInChromeClient.
            if (Util.isEmpty(url)) {
                Toast.makeText(context, R.string.error_no_data_available, Toast.LENGTH_SHORT).show()
                return
            }
            AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingDigitalCertificateShare)
            Util.openUrlInChromeClient(context, url)
        }

        override fun onCertificateUrlFailure(error: String?) {
            val context = activity ?: return
            // Shows the presenter's error text, or the generic no-data message when there is none.
            Toast.makeText(context, error ?: getString(R.string.error_no_data_available), Toast.LENGTH_SHORT).show()
        }
    }
    // endregion
}
