/*
 * Sits between the photos view and model: context requests go to the view, destroy goes to the
 * model, and model results go back to the view.
 */
package com.brimeria.marathon2014.photo.response_data.presenter

import android.content.Context
import com.brimeria.marathon2014.common.response_data.IBaseModel
import com.brimeria.marathon2014.photo.response_data.beans.PhotoResponse
import com.brimeria.marathon2014.photo.response_data.view.IPhotoView

/**
 * Passes photo results from the model to the view; the view is nullable, so results that arrive
 * without a view are dropped.
 */
class PhotoPresenter(private val mView: IPhotoView?) : IPhotoPresenter {

    private var mModel: IBaseModel? = null

    /**
     * Must be called before onDestroy can reach the model; until then destroy does nothing.
     */
    fun setModel(mModel: IBaseModel) {
        this.mModel = mModel
    }

    override fun getAppContext(): Context? {
        return mView?.getAppContext()
    }

    override fun getActivityContext(): Context? {
        return mView?.getActivityContext()
    }

    override fun onDestroy(isChangingConfiguration: Boolean) {
        mModel?.onDestroy(isChangingConfiguration)
    }

    override fun onPhotoResponseSuccess(photoResponse: PhotoResponse) {
        mView?.onPhotoResponseSuccess(photoResponse)
    }

    override fun onPhotoResponseFailure(error: String?) {
        // Sends failures to the view's general showError rather than a photo-specific callback.
        mView?.showError(error)
    }
}
