/*
 * Declares the leaderboard presenter contract: request leaderboard data with five optional
 * filters, receive the success or failure outcome, and attach the view that shows it.
 */
package com.brimeria.marathon2014.leaderboard.response_data.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.leaderboard.response_data.beans.LeaderboardResponseBean
import com.brimeria.marathon2014.leaderboard.response_data.view.ILeaderboardView

interface ILeaderboardPresenter : IBasePresenter {

    fun getLeaderBoardData(
        checkPoint: String?,
        eventId: String?,
        categoryId: String?,
        selectedLanguage: String?,
        marathonName: String?
    )

    fun onLeaderboardResponseSuccess(responseBean: LeaderboardResponseBean?)

    fun onLeaderboardResponseFailure(message: String?)

    fun setView(view: ILeaderboardView?)
}
