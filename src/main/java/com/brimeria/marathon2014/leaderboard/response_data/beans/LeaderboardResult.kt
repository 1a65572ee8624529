package com.brimeria.marathon2014.leaderboard.response_data.beans

import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual

/**
 * One leaderboard section: its title (gender) and its runners.
 */
data class LeaderboardResult(
    var gender: String? = null,
    var list: ArrayList<RunnerIndividual>? = null
)
