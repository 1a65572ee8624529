/*
 * Declares the success and failure callbacks a photos model reports to, on top of the base
 * presenter calls.
 */
package com.brimeria.marathon2014.photo.response_data.presenter

import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.photo.response_data.beans.PhotoResponse

/**
 * Callbacks the model uses to report the photos result.
 */
interface IPhotoPresenter : IBasePresenter {
    fun onPhotoResponseSuccess(photoResponse: PhotoResponse)
    fun onPhotoResponseFailure(error: String?)
}
