/*
 * Fetches the course route, the hotspot overlays and the event list over HTTP with asynchronous
 * Retrofit calls, and reports each result back to the presenter through matching success or
 * failure callbacks. Each request method builds a service for one base URL, enqueues a call, and
 * sorts the outcome into a 2xx response with a body, a 2xx response without a body, a non-2xx
 * response, or a transport failure. The presenter reference is the only shared state: every
 * callback reads it, and onDestroy clears it unless the screen is being recreated, so responses
 * that arrive afterwards are dropped.
 */
package com.brimeria.marathon2014.common.response_data.course_map.model

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.response_data.course_map.CourseMapInterfaces
import com.brimeria.marathon2014.common.response_data.course_map.beans.EventsList
import com.brimeria.marathon2014.common.response_data.course_map.beans.MapRoute
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.maps.response_data.beans.HotspotsMain

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CourseMapModel(
    private var mPresenter: CourseMapInterfaces.ModelPresenter?
) : CourseMapInterfaces.PresenterModel {

    /**
     * Captured once at construction from the presenter's activity context and used only for
     * toasts; it is null if no presenter was given.
     */
    private val mContext: Context? = mPresenter?.getActivityContext()

    /**
     * The route is requested by the event's link, and the original event is passed back with the
     * result so the presenter can match the route to its event.
     */
    override fun getRouteData(event: CommonEventBean?) {

        val serviceCall =
            ApiClient.getClient("http://course-map.example/webresources/common/").create(
                CourseMapInterfaces.CourseMapServices::class.java
            )
                ?.getMapRoute(event?.link)
        // If the service or the call could not be built, nothing is enqueued and the presenter
        // never gets a callback for this request.
        if (serviceCall != null) {
            serviceCall.enqueue(object : Callback<MapRoute?> {
                override fun onResponse(call: Call<MapRoute?>, response: Response<MapRoute?>) {
                    // Retrofit's isSuccessful covers HTTP 200 to 299, and the body can still be
                    // null in that case.
                    if (response.isSuccessful) {
                        val demoResponse: MapRoute? = response.body()
                        try {
                            demoResponse?.let {
                                Log.d("@@Data Size", it.toString())
                                if (mPresenter != null) {
                                    mPresenter?.onRouteDataResponseSuccess(it, event)
                                }
                            } ?: run {
                                if (mPresenter != null) {
                                    Toast.makeText(
                                        mContext,
                                        R.string.error_no_internet_connectivity,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } catch (e: Exception) {
                            Log.d("TAG", "onAttach: " + e.message)
                        }
                    } else {
                        // For a non-2xx response, the presenter gets a Throwable carrying the HTTP
                        // status message, for example the message of a 404 response.
                        val statusCode = response.code()
                        Log.d(
                            "TMW Error",
                            response.message() + " statusCode " + statusCode
                        )
                        if (mPresenter != null) {
                            mPresenter?.onRouteDataResponseFailure(Throwable(response.message()))
                        }
                    }
                }

                // The transport error t is not passed on; the presenter always receives the fixed
                // "No Data Found" message here.
                override fun onFailure(call: Call<MapRoute?>, t: Throwable) {
                    if (mPresenter != null) {
                        mPresenter?.onRouteDataResponseFailure(Throwable("No Data Found"))
                    }
                }
            })
        }
    }

    /**
     * Success requires a body whose overlayCategories list is non-empty. An empty list is reported
     * as a failure with the response message, and the event string is echoed back on success.
     */
    override fun getHotspots(event: String?, selectedLanguage: String?) {

        val serviceCall =
            ApiClient.getClient(GlobalCodes.BASE_URL_CMS)?.create(
                CourseMapInterfaces.CourseMapServices::class.java
            )
                ?.getHotspotData(event, selectedLanguage, GlobalCodes.MARATHON_NAME)

        serviceCall?.enqueue(object : Callback<HotspotsMain?> {
            override fun onResponse(call: Call<HotspotsMain?>, response: Response<HotspotsMain?>) {
                if (response.isSuccessful) {
                    val demoResponse = response.body()

                    try {
                        if (demoResponse != null && demoResponse.overlayCategories.size > 0) {
                            Log.d("@@hotspots data", demoResponse.toString())
                            mPresenter?.onHotspotsResponseSuccess(demoResponse, event)
                        } else {
                            mPresenter?.onHotspotsResponseFailure(Throwable(response.message()))
                        }
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                        mPresenter?.onHotspotsResponseFailure(Throwable(response.message()))
                    }
                } else {
                    Log.d("@@isSuccess not", response.toString())
                    mPresenter?.onHotspotsResponseFailure(Throwable(response.message()))
                }
            }

            // Unlike the other two requests, this one forwards the original transport Throwable to
            // the presenter.
            override fun onFailure(call: Call<HotspotsMain?>, t: Throwable) {
                Log.d("@@onFailure data", "failed" + t.message)
                mPresenter?.onHotspotsResponseFailure(t)
            }
        })
    }

    /**
     * Delegates to the presenter and returns null once onDestroy has cleared it.
     */
    override fun getAppContext(): Context? {
        return mPresenter?.getAppContext()
    }

    override fun getEventList(selectedLanguage: String?) {
        val client =
            ApiClient.getClient(GlobalCodes.BASE_URL_GENERIC)
                ?.create(CourseMapInterfaces.CourseMapServices::class.java)
        // The named arguments pass the fixed marathon name and the caller's language to the
        // service method.
        val call =
            client?.getEventList(appName = GlobalCodes.MARATHON_NAME, languageOfMap = selectedLanguage)
        call?.enqueue(object : Callback<EventsList?> {
            override fun onResponse(call: Call<EventsList?>, response: Response<EventsList?>) {
                if (response.isSuccessful) {
                    val demoResponse: EventsList? = response.body()
                    try {
                        demoResponse?.let {
                            Log.d("@@Data Size", it.toString())
                            if (mPresenter != null) {
                                mPresenter?.onEventListResponseSuccess(it)
                            }
                        } ?: run {
                            if (mPresenter != null) {
                                Toast.makeText(
                                    mContext,
                                    R.string.error_no_internet_connectivity,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("TAG", "onAttach: " + e.message)
                    }
                } else {
                    val statusCode = response.code()
                    Log.d(
                        "TMW Error",
                        response.message() + " statusCode " + statusCode
                    )
                    if (mPresenter != null) {
                        mPresenter?.onEventListResponseFailure(Throwable(response.message()))
                    }
                }
            }

            // The transport error is only logged; the presenter receives the fixed "No Data Found"
            // message.
            override fun onFailure(call: Call<EventsList?>, t: Throwable) {
                Log.d("TMW onFailure", t.message.toString())
                if (mPresenter != null) {
                    mPresenter?.onEventListResponseFailure(Throwable("No Data Found"))
                }
            }
        })
    }

    /**
     * Only true keeps the presenter, so null is handled like false: for null or false the
     * presenter is cleared, and for true it stays so that calls still in flight can reach it after
     * recreation.
     */
    override fun onDestroy(changingConfiguration: Boolean?) {
        if (changingConfiguration != true) {
            mPresenter = null
        }
    }

    /**
     * The non-null variant behaves the same way: false clears the presenter and true keeps it.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration) {
            mPresenter = null
        }
    }
}
