/*
 * Shows one runner's progress: an arc gauge filled from the percent completed, the event distance,
 * and either a short-name row or a from/to row, plus refresh and map buttons whose taps go to a
 * listener set through setProgressInterface. The runner data and a flag arrive as arguments built
 * by newInstance. They are read back in onViewCreated and passed to updateUI, which a host may
 * also call later with newer data. View references are filled by setupView during onCreateView.
 * Before that, every view reference is null and the safe calls skip each update.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.progress_bar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ColorArcProgressBar
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo

class ProgressFragment : Fragment(), View.OnClickListener {

    private var tvMaxDistance: TextView? = null
    private var colorArcProgressBar: ColorArcProgressBar? = null
    private var mProgressBarInterface: ProgressBarInterface? = null
    private var ivMaps: ImageView? = null
    private var mIndividualRunnerCheckpoint: RunnerInfo? = null
    private var tvShortName: TextView? = null
    private var llShortName: LinearLayout? = null
    private var llShowFromTo: LinearLayout? = null
    private var mOnlyNetworkCall: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(individualRunnerCheckpoint: RunnerInfo?, only_network_call: Boolean): ProgressFragment {
            val fragment = ProgressFragment()
            val bundle = Bundle()
            bundle.putParcelable("checkpointData", individualRunnerCheckpoint)
            bundle.putBoolean("only_network_call", only_network_call)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_progress, container, false)
        setupView(rootView)
        return rootView
    }

    /**
     * Caches the views that updateUI touches. The refresh button always listens, while the map
     * button's listener can later be removed or restored by setButtonInactive and setButtonActive.
     */
    private fun setupView(rootView: View) {

        val ivRefresh = rootView.findViewById<ImageView>(R.id.iv_refresh)
        ivMaps = rootView.findViewById(R.id.iv_maps)
        colorArcProgressBar = rootView.findViewById(R.id.progress_bar_tracking)
        tvMaxDistance = rootView.findViewById(R.id.tv_max_distance)

        tvShortName = rootView.findViewById(R.id.tv_short_name)
        llShortName = rootView.findViewById(R.id.ll_shortname)
        llShowFromTo = rootView.findViewById(R.id.ll_show_from_to)

        ivRefresh.setOnClickListener(this)
        ivMaps?.setOnClickListener(this)

    }

    /**
     * Runs after onCreateView has called setupView, so the view references are already set when
     * updateUI is first reached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRunnersData(arguments)
    }

    /**
     * Public so a host can push newer data. The argument replaces the stored runner even when it
     * is null, and showMapEnabledOrDisabled reads that stored value rather than the parameter.
     */
    fun updateUI(individualRunnerCheckpoint: RunnerInfo?) {
        mIndividualRunnerCheckpoint = individualRunnerCheckpoint
        if (individualRunnerCheckpoint != null) {
            // The gauge and the distance change only when both values are present. Otherwise they
            // keep whatever an earlier call showed.
            if (individualRunnerCheckpoint.EventInKm != null && individualRunnerCheckpoint.percentCompleted != null) {
                 individualRunnerCheckpoint.percentCompleted
                    ?.let { colorArcProgressBar?.setCurrentValues(it.toFloat()) }
                tvMaxDistance?.text =  individualRunnerCheckpoint.EventInKm
            }

            // When only_network_call is true, the map button is hidden outright instead of being
            // enabled or disabled by checkpoint estimation.
            if (!mOnlyNetworkCall) {
                showMapEnabledOrDisabled()
            } else {
                ivMaps?.visibility = View.GONE
            }

            // A global switch picks which of the two header rows is visible and hides the other.
            if (GlobalCodes.PROGRESS_FRAGMENT_WITH_SHORT_NAME) {
                llShortName?.visibility = View.VISIBLE
                llShowFromTo?.visibility = View.GONE
                // A null or empty short name clears the label, so text from an earlier updateUI
                // call does not linger.
                if (individualRunnerCheckpoint.shortName != null && individualRunnerCheckpoint.shortName?.length!! > 0) {
                    tvShortName?.text = individualRunnerCheckpoint.shortName
                } else {
                    tvShortName?.text = ""
                }
            } else {
                llShortName?.visibility = View.GONE
                llShowFromTo?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Decides the map button by comparing estimation with true, ignoring case. For example, "TRUE"
     * enables it, while "false" or null disables it. An empty list disables the button, and a null
     * runner or list leaves it as it was.
     */
    private fun showMapEnabledOrDisabled() {
        if (mIndividualRunnerCheckpoint != null && mIndividualRunnerCheckpoint?.checkPoint != null) {
            val checkPointList = mIndividualRunnerCheckpoint?.checkPoint
            if (checkPointList != null) {
                if (!checkPointList.isEmpty()) {
                    val size = checkPointList.size
                    var isEstimationEnabled = true
                    // Each iteration overwrites the flag, so the last checkpoint decides
                    for (i in 0 until size) {
                        isEstimationEnabled =
                            checkPointList[i].estimation != null && checkPointList[i].estimation.equals("true", true)
                    }
                    if (isEstimationEnabled) {
                        setButtonActive(ivMaps)
                    } else {
                        setButtonInactive(ivMaps)
                    }
                } else {
                    setButtonInactive(ivMaps)
                }
            }
        }
    }

    fun setProgressInterface(progressInterface: ProgressBarInterface?) {
        mProgressBarInterface = progressInterface
    }

    /**
     * With the listener removed, map taps no longer reach onClick, so onMapClick is not fired.
     */
    private fun setButtonInactive(ivActionImage: ImageView?) {
        ivActionImage?.setImageDrawable(resources.getDrawable(R.drawable.split_details_map_inactive))
        ivActionImage?.setOnClickListener(null)
    }

    private fun setButtonActive(imageView: ImageView?) {
        imageView?.setImageDrawable(resources.getDrawable(R.drawable.split_details_map))
        imageView?.setOnClickListener(this)
    }

    /**
     * Dispatches by view id. When no interface has been set, taps are dropped.
     */
    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.iv_refresh -> mProgressBarInterface?.onRefreshClick()
            R.id.iv_maps -> mProgressBarInterface?.onMapClick()
        }
    }

    interface ProgressBarInterface {
        fun onRefreshClick()
        fun onMapClick()
    }

    /**
     * Without arguments, the fields keep their current values and updateUI still runs with them.
     */
    private fun getRunnersData(bundle: Bundle?) {
        if (bundle != null) {
            mIndividualRunnerCheckpoint = bundle.getParcelable("checkpointData")
            mOnlyNetworkCall = bundle.getBoolean("only_network_call")
        }
        updateUI(mIndividualRunnerCheckpoint)
    }

}
