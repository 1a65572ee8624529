/*
 * A compound view that inflates its runner-details layout into itself when constructed, then shows
 * a runner's name, bib and race progress. setRunnerDetails is the single entry point: it writes
 * both text fields and passes the completion percentage and virtual-run flag from RunnerInfo to
 * the embedded progress view.
 */
package com.brimeria.marathon2014.tracking_split_details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.databinding.TrackingViewRunnerDetailsBinding

class TrackingRunnerDetailsV2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by init during construction, so it is in place before any setter can run.
     */
    private lateinit var binding: TrackingViewRunnerDetailsBinding

    init {
        init(context)
    }

    private fun init(context: Context) {
        binding = TrackingViewRunnerDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setRunnerDetails(runnerName: String?, bib: String?, mRunnerInfo: RunnerInfo?) {
        binding.tvRunnerName.setText(runnerName)
        binding.tvBib.setText(bib)
        setProgress(mRunnerInfo)
    }

    /**
     * Nothing reaches the progress view when mRunnerInfo or its isVirtualRun is null, so the
     * previous progress display stays as it was.
     */
    private fun setProgress(mRunnerInfo: RunnerInfo?) {
        // Falls back to "0" when no completion percentage is available
        mRunnerInfo?.percentCompleted?.let { percentCompleted ->
            mRunnerInfo.isVirtualRun?.let { isVirtualRun ->
                binding.viewProgress.setProgressDetails(percentCompleted, isVirtualRun)
            }
        } ?: mRunnerInfo?.isVirtualRun?.let { isVirtualRun ->
            binding.viewProgress.setProgressDetails("0", isVirtualRun)
        }
    }
}
