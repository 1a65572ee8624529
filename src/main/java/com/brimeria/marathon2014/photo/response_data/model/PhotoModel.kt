/*
 * Keeps a nullable presenter reference and passes app context requests on to it.
 */
package com.brimeria.marathon2014.photo.response_data.model

import android.content.Context
import com.brimeria.marathon2014.common.response_data.IBaseModel
import com.brimeria.marathon2014.photo.response_data.presenter.IPhotoPresenter

/**
 * Model of the photos screen; it holds the presenter across a configuration change and drops it
 * on a final destroy.
 */
class PhotoModel(private var mPresenter: IPhotoPresenter?) : IBaseModel {

    override fun onDestroy(isChangingConfiguration: Boolean) {
        // Only a final destroy clears the presenter; after that the model reaches no presenter.
        if (!isChangingConfiguration) {
            mPresenter = null
        }
    }

    override fun getAppContext(): Context? {
        // Returns null once the presenter has been dropped.
        return mPresenter?.getAppContext()
    }
}
