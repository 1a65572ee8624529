/*
 * Declares a leaderboard fetch on top of IBaseModel that returns nothing, so results must come
 * back by other means.
 */
package com.brimeria.marathon2014.leaderboard.response_data.model

import com.brimeria.marathon2014.common.response_data.IBaseModel

interface ILeaderboardModel: IBaseModel {
    fun getLeaderBoardData(checkPoint: String?, eventId: String?, categoryId: String?, selectedLanguage: String?, marathonName: String?)
}
