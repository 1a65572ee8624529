package com.brimeria.marathon2014.race_ambassadors.response_data.presenter

import android.content.Context
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointInput
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.CheckpointResult
import com.brimeria.marathon2014.race_ambassadors.response_data.model.IRaceAmbassadorModel
import com.brimeria.marathon2014.race_ambassadors.response_data.model.RaceAmbassadorModel
import com.brimeria.marathon2014.race_ambassadors.response_data.view.IRaceAmbassadorView
import java.lang.ref.WeakReference

/*
*
* RaceAmbassadorPresenter implements the IRaceAmbassadorPresenter interface, which defines the contract
* between the IRaceAmbassadorView and the RaceAmbassadorPresenter.
*
*
* */

internal class RaceAmbassadorPresenter(view: IRaceAmbassadorView) : IRaceAmbassadorPresenter {

    /**
     * Held weakly so a pending network callback does not keep the view alive.
     */
    private var mView: WeakReference<IRaceAmbassadorView>? = WeakReference(view)

    /**
     * The model is built here, so it reads the activity context from this presenter during
     * construction.
     */
    private var mModel: IRaceAmbassadorModel? = RaceAmbassadorModel(this)


    /*
    *
    * This method is responsible to return the IRaceAmbassadorView implementation,
    * by calling get() method of a WeakReference instance stored in variable mView.
    *
    * if the WeakReference is not equal to null class reference
    * and the reference can be retrieved by calling get() on WeakReference class.
    *
    * If either of these conditions is not met, the method throws a NullPointerException
    *
    *
    * */
    @Throws(NullPointerException::class)
    fun getView(): IRaceAmbassadorView? {
        // Returns the view or throws; it never returns null, so the ?. calls on its result never
        // skip anything.
        if (null != mView) {
            val view: IRaceAmbassadorView? = mView?.get()
            if (view != null) {
                return view
            }
        }
        throw NullPointerException("View unavailable")
    }

    override fun getAppContext(): Context? {
        return getView()?.getAppContext()
    }

    override fun onDestroy(changingConfiguration: Boolean) {
        // Calling this throws NotImplementedError.
        TODO("not implemented")
    }

    override fun showProgress() {

    }

    /*
    *
    *  It takes the checkpoint input as a parameter, and it checks if it is not null.
    *  If it is not null, it calls the getCheckpoints method of the mModel object,
    *  which fetches the checkpoints from the API.
    *
    * */
    override fun getCheckpoints(checkpointInput: CheckpointInput?) {
        // A null input is ignored without any callback, so the view gets neither success nor
        // failure.
        if (null != checkpointInput) {
            mModel?.getCheckpoints(
                checkpointInput
            )
        }
    }

    override fun onCheckPointsResponseSuccess(checkpointResult: CheckpointResult?) {
        // Throws NullPointerException if the view has been collected; the model's try block logs
        // it.
        getView()?.onCheckPointsResponseSuccess(checkpointResult)
    }


    override fun onCheckPointsResponseFailure(error: String?) {
        getView()?.onCheckPointsResponseFailure(error)
    }

    override fun getActivityContext(): Context? {
        // Also throws if the view is gone, which the model's constructor would not catch.
        return getView()?.getActivityContext()
    }
}
