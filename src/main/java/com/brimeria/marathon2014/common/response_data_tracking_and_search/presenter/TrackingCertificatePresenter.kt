/*
 * Connects a certificate view to its model. getCertificateUrl forwards the request to the model
 * assigned by setModel. The outcome arrives through getCertificateResponse or getCerticateFailure,
 * which pass it to the view unchanged, null included. The view is held weakly, so results are
 * dropped once it is collected or onDestroy has run.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.presenter

import android.content.Context
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.certificate.CertificateResponse
import com.brimeria.marathon2014.common.response_data_tracking_and_search.model.ITrackingCertificateModel
import com.brimeria.marathon2014.common.response_data_tracking_and_search.view.ITrackingCertificateView
import java.lang.ref.WeakReference

class TrackingCertificatePresenter(view : ITrackingCertificateView?) : ITrackingCertificatePresenter {
    fun getView() : ITrackingCertificateView? {
        // Returns null once onDestroy has cleared mView, or when the view was garbage-collected,
        // and the call is skipped.
        return mView?.get()
    }

    private var mModel: ITrackingCertificateModel? = null
    var mView: WeakReference<ITrackingCertificateView>? = WeakReference(view)

    override fun setView(view: ITrackingCertificateView?) {
        mView = WeakReference(view)
    }

    override fun getCertificateUrl(
        eventName: String?,
        name: String?,
        timetaken: String?,marathonName: String?
    ) {
        // Nothing is requested until setModel has supplied a model, or after a full onDestroy has
        // released it.
        mModel?.getCertificateUrl(eventName,name,timetaken,marathonName)
    }

    override fun getCertificateResponse(response: CertificateResponse?) {
        getView()?.onCertificateUrlResponse(response)
    }

    override fun getCerticateFailure(error : String?) {
        getView()?.onCertificateUrlFailure(error)
    }


    /**
     * Both contexts are read from the view, so they are null whenever getView is.
     */
    override fun getAppContext(): Context? {
        return getView()?.appContext
    }

    override fun getActivityContext(): Context? {
        return getView()?.activityContext
    }


    /**
     * A configuration change keeps the model but still detaches the view. setView has to be called
     * again before results can reach the new view.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        mView = null
        mModel?.onDestroy(changingConfiguration)
        if (!changingConfiguration) {
            mModel = null
        }
    }

    fun setModel(mModel: ITrackingCertificateModel?) {
        this.mModel = mModel
    }
}
