package com.brimeria.marathon2014.leaderboard.response_data.beans

/**
 * Body of the LeaderBoardInfo request.
 */
data class LeaderboardRequestBody(
    var checkPoint: String?,
    var eventId: String?,
    var categoryId: String?,
    var marathonName: String?,
    var tokenId: String?,
    var language: String?
)
