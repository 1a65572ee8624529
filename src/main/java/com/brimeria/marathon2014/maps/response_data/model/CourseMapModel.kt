/*
 * Fetches hotspot overlay categories with Retrofit and passes the outcome to the presenter given
 * at construction. getHotspots enqueues an asynchronous request. Its callback sends a non-empty
 * category list to onHotspotsResponseSuccess and every other outcome to onHotspotsResponseFailure
 * with the HTTP or error message. The presenter reference is the only state: onDestroy clears it
 * on a real teardown, and callbacks that arrive after that reach nobody.
 */
package com.brimeria.marathon2014.maps.response_data.model

import android.content.Context
import android.util.Log

import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.maps.response_data.beans.HotspotsMain
import com.brimeria.marathon2014.maps.response_data.presenter.INearByPlacesPresenter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

class CourseMapModel(private var mPresenter: INearByPlacesPresenter?) : INearByPlacesModel {

    override fun getHotspots(url: String?) {
        // A new service is built on each call. Because getHotspotData uses @Url, the url argument
        // is resolved against this base, or replaces it when it is absolute.
        val clientService = ApiClient.getClient("http://hotspots-api.example/MarathonProduct_MW_london/webresources/common/").create(CourseMapServices::class.java)
        clientService.getHotspotData(url).enqueue(object : Callback<HotspotsMain> {
            override fun onResponse(call: Call<HotspotsMain>, response: Response<HotspotsMain>) {
                if (response.isSuccessful) {
                    if (mPresenter != null) {
                        try {
                            val checkpointsResponseModel = response.body()
                            // A null body or an empty category list counts as a failure and
                            // reports the HTTP status message instead.
                            if (checkpointsResponseModel != null && checkpointsResponseModel.overlayCategories.isNotEmpty()) {
                                Log.d("@@hotspots data", checkpointsResponseModel.toString())
                                if (mPresenter != null)
                                    mPresenter?.onHotspotsResponseSuccess(checkpointsResponseModel.overlayCategories)
                            } else {
                                mPresenter?.onHotspotsResponseFailure(response.message())
                            }
                        } catch (e: Exception) {
                            // Exceptions thrown while delivering to the presenter are only logged.
                            Log.d("TAG", "onAttach: ${e.message}")
                        }
                    }
                } else {
                    Log.d("@@isSuccess not", response.toString())
                    if (mPresenter != null)
                        mPresenter?.onHotspotsResponseFailure(response.message())
                }
            }

            // Reached when no HTTP response arrives, such as on a network error; the throwable's
            // message, which may be null, is passed on.
            override fun onFailure(call: Call<HotspotsMain>, t: Throwable) {
                Log.d("@@onFailure data", "failed" + t.message)
                if (mPresenter != null)
                    mPresenter?.onHotspotsResponseFailure(t.message)
            }
        })
    }

    /**
     * The presenter is kept across a configuration change, so a pending callback can still deliver
     * to it.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration)
            mPresenter = null
    }

    /**
     * Returns null once onDestroy has cleared the presenter.
     */
    override fun getAppContext(): Context? =
        if (mPresenter != null) {
            mPresenter?.getAppContext()
        } else null

    interface CourseMapServices {
        @GET
        fun getHotspotData(@Url url: String?): Call<HotspotsMain>
    }

}
