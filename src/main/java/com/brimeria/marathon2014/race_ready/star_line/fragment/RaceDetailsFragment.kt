/*
 * Reads the parcelled race list once in onCreate and keeps it in a field, so each time the view is
 * rebuilt, for example on return from the details screen, the adapter gets the same list without
 * reading the arguments again. The adapter reports taps through onItemClickShowDetails. That
 * method wraps the tapped race in a fresh argument bundle and swaps the details fragment into the
 * shared container.
 */
package com.brimeria.marathon2014.race_ready.star_line.fragment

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
import com.brimeria.marathon2014.databinding.FragmentRacedayDetailsBinding
import com.brimeria.marathon2014.race_ready.star_line.adapter.RaceDetailsAdapter
import com.brimeria.marathon2014.race_ready.star_line.resposeData.beans.RaceReadyResponse

/**
 * "Get to the start line" race list, one row per race from the "raceready_data" argument that
 * RaceReadyMainActivity passes on. A row opens that race's start details
 * (RaceDetailsSelectionFragment) on top, so back returns to this list.
 */
class RaceDetailsFragment : AbstractFragment(), RaceDetailsAdapter.OnItemClickListener {

    private var _binding: FragmentRacedayDetailsBinding? = null
    private var raceList: List<RaceReadyResponse> = emptyList()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no list under the key, the field stays an empty list, so the
        // adapter always gets a non-null list and shows no rows.
        arguments?.let {
            raceList = it.getParcelableArrayList<RaceReadyResponse>("raceready_data")
                ?: emptyList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRacedayDetailsBinding.inflate(inflater, container, false)
        _binding = binding
        binding.tvMarathonnm.text = getString(R.string.app_name)
        binding.rvRacedaydetails.layoutManager = LinearLayoutManager(mContext)
        // Passing this as the listener is what routes row taps to onItemClickShowDetails.
        binding.rvRacedaydetails.adapter = RaceDetailsAdapter(mContext, raceList, this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidRaceReadyStarLineDetailScreen)
        }
    }

    override fun onDestroyView() {
        // The replace in onItemClickShowDetails destroys this view while the fragment stays on the
        // back stack, so dropping the binding here stops the old view tree from being held.
        _binding = null
        super.onDestroyView()
    }

    override fun onItemClickShowDetails(raceReadyObj: RaceReadyResponse, position: Int) {
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidRaceReadyStarLineDetailsListItem)
        }
        val selectionFragment = RaceDetailsSelectionFragment()
        selectionFragment.arguments = Bundle().apply {
            putParcelable("raceready_selection_data", raceReadyObj)
        }
        // addToBackStack(null) records the replace, so back pops the details and re-creates this
        // view from raceList.
        parentFragmentManager.beginTransaction()
            .replace(R.id.rl_container, selectionFragment)
            .addToBackStack(null)
            .commit()
    }
}
