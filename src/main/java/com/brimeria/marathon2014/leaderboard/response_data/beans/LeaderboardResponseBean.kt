package com.brimeria.marathon2014.leaderboard.response_data.beans

import com.brimeria.marathon2014.common.response_data.beans.Status

/**
 * LeaderBoardInfo response: one result per section, the split currently shown, and the status
 * whose message is reported on failure.
 */
data class LeaderboardResponseBean(
    var result: ArrayList<LeaderboardResult>? = null,
    var currentSplit: String? = null,
    var status: Status? = null
)
