/*
 * Declares the view callback that receives a successfully loaded photo response, extending the
 * shared base view.
 */
package com.brimeria.marathon2014.photo.response_data.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.photo.response_data.beans.PhotoResponse

interface IPhotoView : IBaseView {
    fun onPhotoResponseSuccess(photoResponse: PhotoResponse)
}
