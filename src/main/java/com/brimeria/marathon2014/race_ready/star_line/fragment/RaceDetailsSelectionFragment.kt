/*
 * Reads one race once in onCreate, then builds the header, the detail rows and the directions
 * controls from it in onCreateView. startPoint is the single gate for the coordinates.
 * onCreateView uses it to decide whether the button and map image show, and openDirections calls
 * it again to build the destination. A race without valid coordinates therefore never reaches the
 * maps intent.
 */
package com.brimeria.marathon2014.race_ready.star_line.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.databinding.FragmentRacedaySelectionDetailsBinding
import com.brimeria.marathon2014.race_ready.star_line.adapter.RaceDetailsSelectionAdapter
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyResponse

/**
 * Start details of one race (the "raceready_selection_data" argument): its name, the detail rows
 * (date, start time, start point, baggage, ...) and a directions button that hands the race's
 * start coordinates to a maps app. The button is hidden when the race has no usable coordinates.
 */
class RaceDetailsSelectionFragment : AbstractFragment() {

    private var _binding: FragmentRacedaySelectionDetailsBinding? = null
    private var race: RaceReadyResponse? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves race null, and the view then shows an empty title, no detail
        // rows and no directions controls.
        arguments?.let {
            race = it.getParcelable<RaceReadyResponse>("raceready_selection_data")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRacedaySelectionDetailsBinding.inflate(inflater, container, false)
        _binding = binding
        val raceObj = race
        binding.tvMarathonNm.text = raceObj?.eventName ?: ""
        binding.rvRaceseelction.layoutManager = LinearLayoutManager(mContext)
        binding.rvRaceseelction.adapter = RaceDetailsSelectionAdapter(mContext, raceObj?.details ?: emptyList())
        // Button and map image share one visibility and one click action, so they appear together
        // or stay hidden together.
        val hasStart = startPoint(raceObj) != null
        binding.btnRacegetdirection.visibility = if (hasStart) View.VISIBLE else View.GONE
        binding.imvRacemap.visibility = if (hasStart) View.VISIBLE else View.GONE
        binding.btnRacegetdirection.setOnClickListener { openDirections() }
        binding.imvRacemap.setOnClickListener { openDirections() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.ARaceReadyStarLineSelectionScreen)
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Opens driving/walking directions to the start in a maps app (or the browser), for example
     * latitude "19.0760" and longitude "72.8777" give http://maps.google.com/maps?daddr=19.076,72.8777.
     */
    private fun openDirections() {
        // Derives the point again from the stored race instead of caching it, and returns before
        // analytics or any intent when parsing fails.
        val start = startPoint(race) ?: return
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidRaceReadyStarLineGetDirections)
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=${start.first},${start.second}"))
        // Wrapping the intent in a chooser asks each time which app should open the link, instead
        // of using a remembered default.
        startActivity(Intent.createChooser(intent, getString(R.string.common_choose_an_app)))
    }

    /**
     * Trims and parses both strings and returns null when either is missing, is not a number or is
     * out of range. For example, latitude " 45.5 " with longitude "-73.6" gives (45.5, -73.6),
     * while a latitude of "95" or "n/a" gives null.
     */
    private fun startPoint(raceObj: RaceReadyResponse?): Pair<Double, Double>? {
        val lat = raceObj?.latitude?.trim()?.toDoubleOrNull() ?: return null
        val lng = raceObj?.longitude?.trim()?.toDoubleOrNull() ?: return null
        // Values beyond ±90 latitude or ±180 longitude are not a point on the globe, so the race
        // is treated as having no start.
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) return null
        return Pair(lat, lng)
    }
}
