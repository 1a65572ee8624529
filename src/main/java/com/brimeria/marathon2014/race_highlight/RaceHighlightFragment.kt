/*
 * Loads the highlight videos through its presenter when the view is created, fills the list
 * adapter with them and plays one in the shared VideoView. The adapter reports taps back through
 * onItemClickShowDetails. Progress shows before the request and hides on either outcome, and an
 * offline start goes straight to the failure path.
 */
package com.brimeria.marathon2014.race_highlight

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.databinding.FragmentRacehighlightDetailsBinding
import com.brimeria.marathon2014.race_highlight.adapter.RaceHighlightAdapter
import com.brimeria.marathon2014.race_highlight.response_data.beans.RaceHighLightResponse
import com.brimeria.marathon2014.race_highlight.response_data.model.RaceHighlightModel
import com.brimeria.marathon2014.race_highlight.response_data.presenter.IRaceHighlightPresenter
import com.brimeria.marathon2014.race_highlight.response_data.presenter.RaceHighlightPresenter
import com.brimeria.marathon2014.race_highlight.response_data.view.IRaceHighlightView

/**
 * Race highlights: the RaceDayHighlights videos as a list; the first plays at once and a tapped
 * thumbnail plays in the same player, with its title and views above the list.
 */
class RaceHighlightFragment : AbstractFragment(), IRaceHighlightView, RaceHighlightAdapter.OnItemClickListener {

    /**
     * Null before onCreateView and after onDestroyView; the callbacks reach the views only through
     * safe calls or an early return.
     */
    private var binding: FragmentRacehighlightDetailsBinding? = null
    private var mPresenter: IRaceHighlightPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentRacehighlightDetailsBinding.inflate(inflater, container, false)
        binding = b
        b.tvRacehighlighttitle.text = getString(R.string.heading_race_highlights)
        b.rvRacevideolist.layoutManager = LinearLayoutManager(mContext)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes a new presenter and model pair for every view created.
        val presenter = RaceHighlightPresenter(this)
        presenter.setModel(RaceHighlightModel(presenter))
        mPresenter = presenter
        showProgress()
        if (NetworkUtils.isOnline(mContext)) {
            presenter.getLiveStreamingDetails(LanguageUtils.getCurrentLanguage(mContext), GlobalCodes.MARATHON_NAME)
        } else {
            // When offline, no request is sent and the failure toast carries the no-connectivity
            // text.
            onRaceHighlightResponseFailure(getString(R.string.error_no_internet_connectivity))
        }
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidRaceHighlightScreen)
        }
    }

    override fun showProgress() {
        binding?.rlProgress?.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding?.rlProgress?.visibility = View.GONE
    }

    override fun onRaceHighlightResponseSuccess(highLightData: List<RaceHighLightResponse>?) {
        // Ignores an answer that arrives after the view is destroyed.
        val b = binding ?: return
        hideProgress()
        val list = highLightData.orEmpty()
        // Sets the adapter even for an empty list, so any older list is replaced.
        b.rvRacevideolist.adapter = RaceHighlightAdapter(mContext, list, this)
        if (list.isEmpty()) {
            Toast.makeText(mContext, getString(R.string.error_no_data_available), Toast.LENGTH_SHORT).show()
        } else {
            // Starts the first video at once, without a tap.
            play(list[0])
        }
    }

    override fun onRaceHighlightResponseFailure(error: String?) {
        hideProgress()
        // Uses the fragment's stored context, so the toast does not need the view.
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show()
    }

    override fun onItemClickShowDetails(raceHighlightObj: RaceHighLightResponse?, position: Int) {
        raceHighlightObj?.let { play(it) }
    }

    private fun play(video: RaceHighLightResponse) {
        val b = binding ?: return
        b.tvVideoTitle.text = video.title
        // A missing view count shows as "0" in the formatted string.
        b.tvViewsCount.text = getString(R.string.race_highlight_views, video.views ?: "0")
        // Without a link, only the title and count change; the player keeps whatever video it had.
        if (video.video_link.isNullOrEmpty()) return
        // Creates a fresh controller, anchored to the player, each time a video starts.
        b.videoView.setMediaController(MediaController(mContext).also { it.setAnchorView(b.videoView) })
        b.videoView.setVideoURI(Uri.parse(video.video_link))
        b.videoView.requestFocus()
        // Starts playback once the URI is set; a tapped video replaces the one playing.
        b.videoView.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so later callbacks see null and return.
        binding = null
    }
}
