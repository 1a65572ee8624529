/*
 * Extends the base view with the two outputs the leaderboard presenter drives: the current split
 * label and the list of result rows.
 */
package com.brimeria.marathon2014.leaderboard.response_data.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.leaderboard.response_data.beans.LeaderboardResult
import java.util.ArrayList

interface ILeaderboardView: IBaseView {

    fun setSplitData(seekbar: String)
    fun loadLeaderboard(results: ArrayList<LeaderboardResult>)
}
