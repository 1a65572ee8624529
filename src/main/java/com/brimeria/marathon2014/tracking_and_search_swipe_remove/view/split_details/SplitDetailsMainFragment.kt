/*
 * Shows one runner's split details, drawn from the checkpoint record passed in the arguments. It
 * builds four child fragments over that record and offers share, cheer-card, motivational-message
 * and certificate tabs. onCreate builds two presenters: the search presenter reports to this
 * fragment and the certificate presenter reports to the separate certificateView object. A refresh
 * tap in the progress child sends a checkpoint request for the runner's chip code. A matching
 * record replaces mRunnerInfo, is pushed into every child through updateUI, and the tabs are
 * worked out again. The view flipper shows child 0 for the content, 1 while a refresh is pending
 * and 2 for the error text.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.split_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.brimeria.marathon2014.R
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
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.databinding.FragmentSplitDetailsMainBinding
import com.brimeria.marathon2014.motivationalmsg.TrackingMotivationalMsgActivity
import com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.elapsed_time_container.ElapsedTimeFragment
import com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.pace_graph.PaceGraphFragment
import com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.progress_bar.ProgressFragment
import com.brimeria.marathon2014.tracking_split_details.TrackingFeaturesActivity
import com.brimeria.marathon2014.tracking_split_details.openMap

/**
 * Single-runner split details inside SplitDetailsActivity: progress arc, pace graph, elapsed time
 * and the checkpoint list, with share tabs at the bottom. The arguments carry the runner's
 * checkpoint record under "checkpointData" and the runner under "individualRunnerData", the keys
 * the child fragments use.
 */
class SplitDetailsMainFragment : AbstractFragment(), View.OnClickListener, ISearchAndTrackingView,
    ProgressFragment.ProgressBarInterface {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every later use reads it through a null
     * check, so presenter callbacks that arrive after the view is gone skip the view work.
     */
    private var binding: FragmentSplitDetailsMainBinding? = null
    /**
     * The runner's checkpoint record. Each successful refresh replaces it, and it wins over
     * mRunnerIndividual wherever both carry a value.
     */
    private var mRunnerInfo: RunnerInfo? = null
    /**
     * The runner from the arguments. It supplies name, bib, chip code and virtual-run flag when
     * the checkpoint record is missing or lacks them.
     */
    private var mRunnerIndividual: RunnerIndividual? = null

    /**
     * Children made by showChildren and kept so a refresh can update them in place rather than
     * replace them. They stay null while there is no checkpoint record to build them from.
     */
    private var progressFragment: ProgressFragment? = null
    private var paceGraphFragment: PaceGraphFragment? = null
    private var elapsedTimeFragment: ElapsedTimeFragment? = null
    private var splitDetailsFragment: SplitDetailsFragment? = null

    /**
     * Created once in onCreate and released in onDestroy, so they outlive any recreation of the
     * view.
     */
    private var mSearchPresenter: SearchAndTrackingPresenter? = null
    private var mCertificatePresenter: TrackingCertificatePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either value may be absent. A missing checkpoint record sends showChildren to the error
        // screen and hides every tab.
        mRunnerInfo = arguments?.getParcelable("checkpointData")
        mRunnerIndividual = arguments?.getParcelable("individualRunnerData")
        val searchPresenter = SearchAndTrackingPresenter(this)
        searchPresenter.setModel(SearchAndTrackingModel(searchPresenter))
        mSearchPresenter = searchPresenter
        // certificateView is a property set up when the fragment object is constructed, so it
        // already exists when onCreate runs.
        val certificatePresenter = TrackingCertificatePresenter(certificateView)
        certificatePresenter.setModel(TrackingCertificateModel(certificatePresenter))
        mCertificatePresenter = certificatePresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = FragmentSplitDetailsMainBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.llShareBib.setOnClickListener(this)
        b.llShareResults.setOnClickListener(this)
        b.llShareCertificate.setOnClickListener(this)
        b.llShareRunner.setOnClickListener(this)
        b.llInspiredBooth.setOnClickListener(this)
        b.llMotivationalMsgs.setOnClickListener(this)
        b.tvShareRunner.text = getString(R.string.tracking_share_runner)
        b.textMotivationalMsgs.text = getString(R.string.tracking_motivational_msgs)
        // Takes the record's name first, then the runner's name; with neither, the text is set to
        // null.
        b.tvRunnerName.text = mRunnerInfo?.name ?: mRunnerIndividual?.name
        // Children and tabs are built after the listeners and labels are in place, and both read
        // mRunnerInfo as it stands at this point.
        showChildren()
        setBottomTabs()
    }

    override fun onResume() {
        super.onResume()
        // The screen is reported to analytics only while the device is online.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidSplitsDetailsScreen)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        mSearchPresenter?.onDestroy(false)
        mCertificatePresenter?.onDestroy(false)
        super.onDestroy()
    }

    /**
     * Without a checkpoint record no child is created: the error text is filled in and flipper
     * child 2 is shown. Otherwise the four children go in through one transaction, and their
     * references are kept for later updateUI calls. This runs from onViewCreated, and again after
     * the first successful refresh if no children existed.
     */
    private fun showChildren() {
        val b = binding ?: return
        val info = mRunnerInfo
        if (info == null) {
            b.root.findViewById<TextView>(R.id.tv_split_details_error).text = getString(R.string.tracking_no_split_info_error_msg)
            b.viewFlipperSplits.displayedChild = 2
            return
        }
        val progress = ProgressFragment.newInstance(info, false)
        // The progress child reports its refresh and map taps back to this fragment through
        // ProgressBarInterface.
        progress.setProgressInterface(this)
        val pace = PaceGraphFragment.newInstance(info)
        val elapsed = ElapsedTimeFragment.newInstance(info)
        val splits = SplitDetailsFragment.newInstance(info, mRunnerIndividual)
        childFragmentManager.beginTransaction()
            .replace(R.id.ll_top_progress_container, progress)
            .replace(R.id.ll_chart_container, pace)
            .replace(R.id.ll_elapsed_pace_container, elapsed)
            .replace(R.id.ll_split_details, splits)
            .commit()
        progressFragment = progress
        paceGraphFragment = pace
        elapsedTimeFragment = elapsed
        splitDetailsFragment = splits
        b.viewFlipperSplits.displayedChild = 0
    }

    /**
     * A tab shows only when the runner's record allows it; the certificate needs a finished runner.
     */
    private fun setBottomTabs() {
        val b = binding ?: return
        val info = mRunnerInfo
        // A null record hides every tab, because none of the flags then compares equal to true.
        b.llShareBib.visibility = if (info?.shareBib == true) View.VISIBLE else View.GONE
        b.llShareResults.visibility = if (info?.shareResults == true) View.VISIBLE else View.GONE
        b.llShareRunner.visibility = if (info?.shareTracking == true) View.VISIBLE else View.GONE
        b.llInspiredBooth.visibility = if (info?.createCard == true) View.VISIBLE else View.GONE
        // The nullable equals returns false when lastCrossed is null, so a runner with no record
        // or no crossing gets no certificate tab. The comparison ignores case, so "finish" and
        // "Finish" both count.
        val finished = info?.lastCrossed.equals("FINISH", ignoreCase = true)
        b.llShareCertificate.visibility = if (finished) View.VISIBLE else View.GONE
    }

    /**
     * Both helpers try the checkpoint record, then the runner, then fall back to an empty string,
     * so their results are never null.
     */
    private fun runnerBib(): String = mRunnerInfo?.bibNumber ?: mRunnerIndividual?.bibNumber ?: ""
    private fun runnerName(): String = mRunnerInfo?.name ?: mRunnerIndividual?.name ?: ""

    override fun onClick(v: View?) {
        // Every branch needs the host activity; taps while detached are ignored.
        val context = activity ?: return
        when (v?.id) {
            R.id.ll_share_bib -> {
                // The bib share reaches the host only if it implements
                // SplitsBottomTabClickListener; any other host gets just the analytics event. The
                // two screenshot branches below likewise act only when the host is a
                // ScreenShotActivity.
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingSplitDetailsShareBIB)
                (context as? SplitsBottomTabClickListener)?.onSplitsBottomTabClicked(R.id.ll_share_bib, runnerBib(), runnerName())
            }
            R.id.ll_share_results -> {
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingSplitDetailsShareResults)
                (context as? ScreenShotActivity)?.shareScreenShot()
            }
            R.id.ll_share_runner -> {
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackSplitDetailsShareRunner)
                (context as? ScreenShotActivity)?.shareScreenShot(getString(R.string.tracking_deeplink_share_subject, runnerName()))
            }
            R.id.ll_share_certificate -> {
                // Without a checkpoint record the tap does nothing. Otherwise the certificate is
                // requested for the record's event, name and time, and the answer arrives in
                // certificateView.
                val info = mRunnerInfo ?: return
                mCertificatePresenter?.getCertificateUrl(info.event, info.name, info.time, GlobalCodes.MARATHON_NAME)
            }
            R.id.ll_inspired_booth -> {
                AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingSplitDetailsCheerCard)
                val bundle = Bundle()
                // The cheer-card layout id travels as fragment_id inside the fragment_bundle
                // extra, the same keys the multiple-runner page uses for its features.
                bundle.putInt("fragment_id", R.id.tv_create_cheer_card)
                val intent = Intent(context, TrackingFeaturesActivity::class.java)
                intent.putExtra("fragment_bundle", bundle)
                startActivity(intent)
            }
            R.id.ll_motivational_msgs -> {
                val intent = Intent(context, TrackingMotivationalMsgActivity::class.java)
                intent.putExtra("chipCode", mRunnerInfo?.chipcode ?: mRunnerIndividual?.chipcode)
                // The first name is the text before the first space of the trimmed name. " Alex
                // Kim " gives "Alex", a single word is kept whole and a missing name gives an
                // empty string.
                intent.putExtra("firstName", runnerName().trim().substringBefore(" "))
                startActivity(intent)
            }
        }
    }

    // region ProgressFragment
    override fun onRefreshClick() {
        val context = activity ?: return
        val chipcode = mRunnerInfo?.chipcode ?: mRunnerIndividual?.chipcode
        // No request is sent without a chip code or a network, and the flipper is left as it was.
        if (Util.isEmpty(chipcode) || !NetworkUtils.isOnline(context)) return
        AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidSplitDetailsRefresh)
        val input = CheckpointInput()
        input.marathonName = GlobalCodes.MARATHON_NAME
        input.flag = "false"
        input.unit = Util.getDistanceUnitForAPI(context)
        input.lang = LanguageUtils.getCurrentLanguage(context)
        // A token id is sent only for marathons in TOKEN_MARATHON_LIST, read from preferences with
        // a fixed fallback; for any other marathon tokenId stays null.
        input.tokenId = if (GlobalCodes.TOKEN_MARATHON_LIST.contains(GlobalCodes.MARATHON_NAME))
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, "token_id_2019") ?: "YOUR_TOKEN_ID"
        else null
        // The request carries one search key: the chip code and the virtual-run flag, each taken
        // from the record first and the runner second.
        input.searchKey = listOf(SearchKey(chipcode, mRunnerInfo?.isVirtualRun ?: mRunnerIndividual?.isVirtualRun))
        // Flipper child 1 stays up until one of the checkpoint callbacks switches it.
        binding?.viewFlipperSplits?.displayedChild = 1
        mSearchPresenter?.getCheckpoints(input)
    }

    override fun onMapClick() {
        val context = activity ?: return
        val info = mRunnerInfo ?: return
        // When no runner came in the arguments, one is built from the record's name, chip code,
        // bib and virtual-run flag, so openMap always gets both objects.
        val runner = mRunnerIndividual ?: RunnerIndividual(
            name = info.name, chipcode = info.chipcode, bibNumber = info.bibNumber, isVirtualRun = info.isVirtualRun)
        openMap(context, info, runner)
    }
    // endregion

    override fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult) {
        val chipcode = mRunnerInfo?.chipcode ?: mRunnerIndividual?.chipcode
        // The response may hold several records; only the one with this runner's chip code is
        // used. No match is handled exactly like a failed request.
        val fresh = checkpointResult.RunnerInfo?.firstOrNull { it.chipcode == chipcode }
        if (fresh == null) {
            onCheckPointsResponseFailure(null)
            return
        }
        mRunnerInfo = fresh
        binding?.viewFlipperSplits?.displayedChild = 0
        binding?.tvRunnerName?.text = fresh.name
        // An exception from any update is logged and skips the updates after it.
        try {
            progressFragment?.updateUI(fresh)
            paceGraphFragment?.updateUI(fresh)
            elapsedTimeFragment?.updateUI(fresh)
            splitDetailsFragment?.updateUI(fresh)
        } catch (e: Exception) {
            Log.d("TAG", "onCheckPointsResponseSuccess: " + e.message)
        }
        // A fragment that started without a record has no children yet. mRunnerInfo was set above,
        // so showChildren can now build them instead of showing the error.
        if (progressFragment == null) showChildren()
        setBottomTabs()
    }

    override fun onCheckPointsResponseFailure(error: String?) {
        val context = activity ?: return
        // A record that is already shown stays on screen as child 0; without one, the error child
        // 2 is shown.
        binding?.viewFlipperSplits?.displayedChild = if (mRunnerInfo != null) 0 else 2
        Toast.makeText(context, error ?: getString(R.string.error_no_data_available), Toast.LENGTH_SHORT).show()
    }

    /**
     * The certificate presenter's view; a separate object because its nullable context properties
     * clash with IBaseView's getters on this fragment.
     */
    private val certificateView = object : ITrackingCertificateView {
        override val appContext: Context?
            get() = activity?.applicationContext

        override val activityContext: Context?
            get() = activity

        // A missing or empty certificate address ends in a toast. Otherwise the event is tracked
        // and the link opens through Util.openUrlInChromeClient.
        override fun onCertificateUrlResponse(response: CertificateResponse?) {
            val context = activity ?: return
            val url = response?.certificate
            if (Util.isEmpty(url)) {
                Toast.makeText(context, R.string.error_no_data_available, Toast.LENGTH_SHORT).show()
                return
            }
            AnalyticsUtil.trackEvent(context, AnalyticEvents.AndroidTrackingDigitalCertificateShare)
            Util.openUrlInChromeClient(context, url)
        }

        override fun onCertificateUrlFailure(error: String?) {
            val context = activity ?: return
            Toast.makeText(context, error ?: getString(R.string.error_no_data_available), Toast.LENGTH_SHORT).show()
        }
    }
}
