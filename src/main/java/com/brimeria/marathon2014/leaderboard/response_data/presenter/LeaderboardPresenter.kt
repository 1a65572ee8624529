/*
 * Connects the leaderboard model and view. getLeaderBoardData forwards to the model given through
 * setModel. Responses arriving at the success and failure callbacks are pushed onto a view that is
 * held only weakly, so they do nothing once that view is gone.
 */
package com.brimeria.marathon2014.leaderboard.response_data.presenter

import android.content.Context
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.leaderboard.response_data.beans.LeaderboardResponseBean
import com.brimeria.marathon2014.leaderboard.response_data.model.ILeaderboardModel
import com.brimeria.marathon2014.leaderboard.response_data.view.ILeaderboardView
import java.lang.ref.WeakReference

class LeaderboardPresenter(view: ILeaderboardView?): ILeaderboardPresenter {

    private var mModel: ILeaderboardModel? = null
    /**
     * Held weakly so the presenter does not keep the view alive; get() returns null after
     * collection, and every callback null-checks it.
     */
    private var mView: WeakReference<ILeaderboardView>? = null

    init {
        mView = WeakReference(view)
    }

    @Throws(NullPointerException::class)
    fun getView(): ILeaderboardView? {
        return if (mView != null) mView!!.get() else throw NullPointerException("View Unavailable")
    }

    override fun setView(view: ILeaderboardView?) {
        mView = WeakReference(view)

    }

    override fun getAppContext(): Context? {
        val view = getView()
        return view?.getAppContext()
    }

    override fun getActivityContext(): Context? {
        val view = getView()
        return view?.getActivityContext()
    }

    override fun onLeaderboardResponseSuccess(responseBean: LeaderboardResponseBean?) {

        val view = getView()
        if (view != null)
        {
            // showData runs before either field is checked, so even a bean with no split and no
            // results switches the view to its data state.
            view!!.showData()
            if (responseBean?.currentSplit != null)
            {
                view.setSplitData(responseBean!!.currentSplit!!)
            }
            // loadLeaderboard is skipped when the result list is null or empty, for example a
            // response with zero rows.
            if (responseBean?.result != null && responseBean.result!! != null && !responseBean.result!!.isEmpty())
            {
                view!!.loadLeaderboard(responseBean!!.result!!)
            }
        }
    }

    override fun onLeaderboardResponseFailure(message: String?) {

        val view = getView()
        if (view != null)
        {
            if (message != null)
            {
                view!!.showError(message)
            }
            else
            {
                // A null message falls back to the no-data string resource; if the activity
                // context is also gone, showError receives null.
                val context = getActivityContext()
                view!!.showError(context?.resources?.getString(R.string.error_no_data_available))
            }
        }
    }

    override fun getLeaderBoardData(
        checkPoint: String?,
        eventId: String?, categoryId: String?,
        selectedLanguage: String?,
        marathonName: String?
    ) {

        // Until setModel is called, requests are dropped without any callback to the view.
        if (mModel != null)
        {
            mModel!!.getLeaderBoardData(checkPoint, eventId, categoryId, selectedLanguage, marathonName)
        }
    }

    override fun onDestroy(changingConfiguration: Boolean) {

        if (mModel != null) {
            mModel!!.onDestroy(changingConfiguration)
        }
    }

    fun setModel(model: ILeaderboardModel?) {
        this.mModel = model
    }
}
