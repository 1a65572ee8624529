/*
 * Runs the shared runner search and tracking screen of the base fragment through the London
 * presenter, model, adapters and detail fragment. The base fragment calls createPresenter, then
 * the hooks below. createPresenter has to come first, because every request goes through the
 * nullable mPresenterLondon, and a call made while it is null is skipped. Search and checkpoint
 * replies come back through the London view interface and are passed to the base handlers. The row
 * adapters send their clicks back to this fragment's own handlers.
 */
package com.brimeria.marathon2014.virtualrun_London.track.tracking_and_search.view

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointInput
import com.brimeria.marathon2014.virtualrun.track.tracking_and_search.view.VRSearchRunnerFragment
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointInputLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointResultLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.model.VRSearchAndTrackingModelLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.presenter.VRSearchAndTrackingPresenterLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.view.IVRSearchAndTrackingViewLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.view.IVRSearchRunnerTrackingAndResultMain
import com.brimeria.marathon2014.virtualrun_London.track.tracking_and_search.view.adapters.VRSearchRunnerAdapter
import com.brimeria.marathon2014.virtualrun_London.track.tracking_and_search.view.adapters.VRTrackedRunnerAdapter
import com.brimeria.marathon2014.virtualrun_London.track.tracking_split_details.fragment.VRTrackingRunnerDetailsFragmentLondon

/**
 * The London twin of [VRSearchRunnerFragment]: the same screen and preferences, through the
 * London presenter, model, row adapters and detail views.
 */
class VRSearchRunnerFragmentLondon : VRSearchRunnerFragment(), IVRSearchAndTrackingViewLondon,
    IVRSearchRunnerTrackingAndResultMain {

    private var mPresenterLondon: VRSearchAndTrackingPresenterLondon? = null

    /**
     * The presenter is built first so the model can be given a reference to it; the presenter then
     * gets the model through setModel.
     */
    override fun createPresenter() {
        val presenter = VRSearchAndTrackingPresenterLondon(this)
        presenter.setModel(VRSearchAndTrackingModelLondon(presenter))
        mPresenterLondon = presenter
    }

    override fun onDestroy() {
        // The presenter is told whether the host is only being recreated for a configuration
        // change, before the base fragment tears itself down.
        mPresenterLondon?.onDestroy(mContext.isChangingConfigurations)
        super.onDestroy()
    }

    override fun showProgress() {}

    /**
     * The qualified super picks the base fragment's handling, so a reply arriving through the
     * London view interface is treated like a virtual-run reply.
     */
    override fun onSearchRunnerResponseSuccess(runners: List<VRUser>) = super<VRSearchRunnerFragment>.onSearchRunnerResponseSuccess(runners)

    override fun onSearchRunnerResponseFailure(error: String?) = super<VRSearchRunnerFragment>.onSearchRunnerResponseFailure(error)

    override fun onCheckPointsResponseFailure(error: String?) = super<VRSearchRunnerFragment>.onCheckPointsResponseFailure(error)

    override fun searchRunner(searchTerm: String, token_id: String) {
        // The progress bar is shown before the request goes out. If the presenter is still null,
        // the bar is shown and no request is made.
        binding.progressBar.root.visibility = android.view.View.VISIBLE
        // The request carries the current app language and GlobalCodes.MARATHON_NAME, along with
        // the fixed false and "name" arguments.
        mPresenterLondon?.searchRunner(searchTerm, token_id, LanguageUtils.getCurrentLanguage(mContext), false, "name", GlobalCodes.MARATHON_NAME)
    }

    override fun getCheckpoints(checkpointinput: VRCheckPointInput) {
        // A base checkpoint input is turned into a London one. Only its searchKey is carried over,
        // and it then goes through the London overload below.
        getCheckpoints(VRCheckPointInputLondon(checkpointinput.searchKey))
    }

    override fun getCheckpoints(checkpointinput: VRCheckPointInputLondon) {
        mPresenterLondon?.getCheckpoints(checkpointinput)
    }

    override fun onCheckPointsResponseSuccess(checkpointresult: VRCheckPointResultLondon) {
        // Only runnerInfo is taken from the London result and given to the base showCheckpoints.
        showCheckpoints(checkpointresult.runnerInfo)
    }

    /**
     * The base fragment opens this London detail fragment, which carries the runner info as its
     * argument.
     */
    override fun detailsFragment(info: RunnerInfo): Fragment = VRTrackingRunnerDetailsFragmentLondon.newInstance(info)

    override fun searchAdapter(runners: ArrayList<VRUser>): RecyclerView.Adapter<*> =
        VRSearchRunnerAdapter(runners, mContext)

    /**
     * Inside the anonymous listener, a plain this would mean the listener itself, so every
     * callback names the fragment explicitly. VRUserLondon is VRUser, so each runner passes
     * straight to the fragment's handlers.
     */
    override fun trackedAdapter(runners: ArrayList<VRUser>): RecyclerView.Adapter<*> =
        VRTrackedRunnerAdapter(runners, mContext, object : VRTrackedRunnerAdapter.OnItemClickListener {
            override fun onItemShowMap(runner: VRUserLondon) = this@VRSearchRunnerFragmentLondon.onItemShowMap(runner)
            override fun onItemClickDeleteRunner(runner: VRUserLondon?, position: Int) =
                this@VRSearchRunnerFragmentLondon.onItemClickDeleteRunner(runner, position)
            override fun onItemClickShowDetails(runner: VRUserLondon?, position: Int) =
                this@VRSearchRunnerFragmentLondon.onItemClickShowDetails(runner, position)
            override fun onSort(fromPosition: Int, toPosition: Int) = this@VRSearchRunnerFragmentLondon.onSort(fromPosition, toPosition)
            override fun askPermission() = this@VRSearchRunnerFragmentLondon.askPermission()
        })
}
