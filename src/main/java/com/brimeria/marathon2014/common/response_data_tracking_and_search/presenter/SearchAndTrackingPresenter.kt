/*
 * Connects a search-and-tracking view to its model. Request methods are forwarded to the model
 * given through setModel; until that call they are skipped without effect. Results arrive through
 * the on...Response methods, which pass them on to the view. The view is held through a
 * WeakReference, so each callback is dropped once the view is collected or onDestroy has run. A
 * missing runner list or a null error message is reported with the error_no_data_available string.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter

import android.content.Context
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerParent
import com.brimeria.marathon2014.common.response_data_tracking_and_search.model.ISearchAndTrackingModel
import com.brimeria.marathon2014.common.response_data_tracking_and_search.view.ISearchAndTrackingView
import java.lang.ref.WeakReference

class SearchAndTrackingPresenter(view : ISearchAndTrackingView?) : ISearchAndTrackingPresenter {
    fun getView() : ISearchAndTrackingView? {
        // Returns null once onDestroy has cleared mView, so callbacks arriving after destroy are
        // skipped, as they are for a collected view.
        return mView?.get()
    }

    override fun getAppContext(): Context? {
        return getView()?.getAppContext()
    }

    override fun getActivityContext(): Context? {
        return getView()?.getActivityContext()
    }

    private var mModel: ISearchAndTrackingModel? = null
    /**
     * setView replaces this reference and onDestroy sets it to null; after either a destroy or a
     * collection, getView returns null.
     */
    var mView: WeakReference<ISearchAndTrackingView>? = WeakReference(view)


    override fun setView(view: ISearchAndTrackingView?) {
        mView = WeakReference(view)
    }

    override fun searchRunner(searchTerm: String?, token_id: String?,selectedLanguage:String?,fromDynamicLink: Boolean, marathonName: String?,type: String?) {
        mModel?.searchRunner(searchTerm,token_id,selectedLanguage,fromDynamicLink,marathonName,type)
    }

    /**
     * A null RunnerList is reported as a failure carrying the no-data message, not as a successful
     * empty result.
     */
    override fun onSearchRunnerResponseSuccess(runners: RunnerParent,fromDynamicLink : Boolean) {
        val runnerList = runners.RunnerList
        if(runnerList!=null) {
            if(fromDynamicLink) {
                // A dynamic-link result goes to the dynamic-link callback only when the view
                // implements ISearchAndTrackingViewDynamicLink. Otherwise it falls back to the
                // ordinary success callback.
                if(getView()!=null &&
                    getView() is ISearchAndTrackingView.ISearchAndTrackingViewDynamicLink
                ) {
                    (getView() as ISearchAndTrackingView.ISearchAndTrackingViewDynamicLink?)?.onSearchRunnerUsingDynamicLinkResponseSuccess(runnerList, fromDynamicLink)
                }else{
                    getView()?.onSearchRunnerResponseSuccess(runnerList)
                }
            }else{
                getView()?.onSearchRunnerResponseSuccess(runnerList)
            }
        }else{
            // If the activity context is already gone, the message passed to the view is null.
            getView()?.onSearchRunnerResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
        }
    }

    override fun onSearchRunnerResponseFailure(error: String?) {
        if(error!=null){
            getView()?.onSearchRunnerResponseFailure(error)
        }else{
            getView()?.onSearchRunnerResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
        }
    }

    override fun getCheckpoints(checkpointInput: CheckpointInput?) {
        mModel?.getCheckpoints(checkpointInput)
    }

    override fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult) {
        getView()?.onCheckPointsResponseSuccess(checkpointResult)
    }

    override fun onCheckPointsResponseFailure(error: String?) {
        if(error!=null){
            getView()?.onCheckPointsResponseFailure(error)
        }else{
            getView()?.onSearchRunnerResponseFailure(getActivityContext()?.resources?.getString(R.string.error_no_data_available))
        }
    }


    /**
     * The model is told about the destroy in both cases but is released only on a real destroy. On
     * a configuration change it is kept, and setView must attach a view again before any results
     * are shown.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        mModel?.onDestroy(changingConfiguration)
        if (!changingConfiguration) {
            mModel = null
        }
    }

    fun setModel(mModel: ISearchAndTrackingModel?) {
        this.mModel = mModel
    }
}
