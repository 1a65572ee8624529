/*
 * Declares the course map's network calls and MVP contract. The view calls ViewPresenter, and the
 * presenter forwards each request to PresenterModel. The model runs the CourseMapServices calls
 * and reports results through ModelPresenter. The presenter relays them to PresenterView. Each
 * request (event list, route, hotspots) has one success callback and one failure callback with
 * matching arguments.
 */
package com.brimeria.marathon2014.common.response_data.course_map

import android.content.Context
import com.brimeria.marathon2014.common.response_data.IBaseModel
import com.brimeria.marathon2014.common.response_data.IBasePresenter
import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.response_data.course_map.beans.EventsList
import com.brimeria.marathon2014.common.response_data.course_map.beans.MapRoute
import com.brimeria.marathon2014.maps.response_data.beans.HotspotsMain
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * MVP contract of the course map: view, presenter and model talk only through these interfaces.
 */
interface CourseMapInterfaces {

    /**
     * Relative paths resolve against the Retrofit base URL. Retrofit leaves out any query
     * parameter whose value is null.
     */
    interface CourseMapServices {
        @GET("eventList")
        fun getEventList(
            @Query("marathonName") appName: String?,
            @Query("lang") languageOfMap: String?
        ): Call<EventsList>

        /**
         * The event's link is the full address of its route data.
         */
        @GET
        fun getMapRoute(@Url url: String?): Call<MapRoute>

        @GET("hotspots")
        fun getHotspotData(
            @Query("event") event: String?,
            @Query("lang") selectedLanguage: String?,
            @Query("marathonName") marathonName: String?
        ): Call<HotspotsMain>
    }

    interface PresenterView : IBaseView {
        fun onEventListResponseSuccess(eventsList: EventsList?)
        fun onEventListResponseFailure(t: Throwable?)
        /**
         * The event is passed back with its route, so the receiver knows which event the route
         * belongs to.
         */
        fun onRouteDataResponseSuccess(mapRoute: MapRoute?, event: CommonEventBean?)
        fun onRouteDataResponseFailure(t: Throwable?)
        /**
         * The event name is passed back with the hotspots for the same reason.
         */
        fun onHotspotsResponseSuccess(hotspots: HotspotsMain?, eventName: String?)
        fun onHotspotsResponseFailure(t: Throwable?)
    }

    interface ViewPresenter : IBasePresenter {
        fun setView(view: PresenterView?)
        fun getEventList(selectedLanguage: String?)
        fun getRouteData(event: CommonEventBean?)
        fun getHotspots(event: String?, selectedLanguage: String?)
        /**
         * Takes the configuration-change flag, the same way the push presenter's onDestroy does.
         */
        fun onDestroy(changingConfiguration: Boolean?)
    }

    interface ModelPresenter {
        fun getAppContext(): Context?
        fun getActivityContext(): Context?
        fun onEventListResponseSuccess(eventsList: EventsList?)
        fun onEventListResponseFailure(t: Throwable?)
        fun onRouteDataResponseSuccess(mapRoute: MapRoute?, event: CommonEventBean?)
        fun onRouteDataResponseFailure(t: Throwable?)
        fun onHotspotsResponseSuccess(hotspots: HotspotsMain?, eventName: String?)
        fun onHotspotsResponseFailure(t: Throwable?)
    }

    interface PresenterModel : IBaseModel {
        fun getEventList(selectedLanguage: String?)
        fun getRouteData(event: CommonEventBean?)
        fun getHotspots(event: String?, selectedLanguage: String?)
        fun onDestroy(changingConfiguration: Boolean?)
    }
}
