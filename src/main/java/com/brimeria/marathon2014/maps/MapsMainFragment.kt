/*
 * Shows a course map for a chosen event: it loads the list of events, fills a spinner with them,
 * and draws the selected event's route and hotspot overlays in a child CommonMapNewFragment. Each
 * of the three data sets is read from shared preferences when isLatestVersion reports its key
 * current and a saved string exists. Otherwise it is requested from the presenter, whose success
 * callbacks save the JSON back and mark its version. The presenter is built in onCreate and the
 * views and child map in onCreateView and onViewCreated, before the first fetch runs. A
 * ViewFlipper switches between the map, a progress state and an error message.
 */
package com.brimeria.marathon2014.maps

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.beans.ModuleTagVersionBean
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.fragments.CommonMapNewFragment
import com.brimeria.marathon2014.common.fragments.adapters.EventAdapter
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.response_data.course_map.CourseMapInterfaces
import com.brimeria.marathon2014.common.response_data.course_map.beans.EventsList
import com.brimeria.marathon2014.common.response_data.course_map.beans.MapRoute
import com.brimeria.marathon2014.common.response_data.course_map.model.CourseMapModel
import com.brimeria.marathon2014.common.response_data.course_map.presenter.CourseMapPresenter
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils.insertUnderscore
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.Util.Companion.isLatestVersion
import com.brimeria.marathon2014.maps.response_data.beans.HotspotsMain

/**
 * Acts as the view of the course-map presenter and as the spinner's selection listener, so both
 * presenter callbacks and user choices end in populateMapData or fetchHotspotsData.
 */
class MapsMainFragment : AbstractFragment(),
    CourseMapInterfaces.PresenterView,
    AdapterView.OnItemSelectedListener {

    private lateinit var spMap: Spinner
    private lateinit var mPresenter: CourseMapInterfaces.ViewPresenter
    private lateinit var tvErrorMessage: TextView
    /**
     * Child 0 holds the map, child 1 is shown by showProgress, and child 2 is shown by showError
     * together with tvErrorMessage.
     */
    private lateinit var viewFlipperMap: ViewFlipper

    private lateinit var mCommonMapNew: CommonMapNewFragment
    /**
     * Language code read once in onCreate; it is part of the event-list cache key and is sent with
     * event-list and hotspot requests.
     */
    private lateinit var mSelectedLanguage: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // mContext comes from AbstractFragment and is cast to Context wherever a helper needs
            // one; any exception in this block is only logged.
            mContext = activity as Activity
            mSelectedLanguage = LanguageUtils.getCurrentLanguage(mContext as Context)
            setupMVP()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking is sent only while the device is online.
        if (NetworkUtils.isOnline(mContext as Context)) {
            AnalyticsUtil.trackScreen(
                activity as Activity,
                AnalyticScreens.AndroidCourseMapsScreen
            )
        }
    }

    private fun setupMVP() {
        // Presenter and model reference each other: the model is given the presenter so it can
        // report results, and the fragment keeps the presenter as its ViewPresenter.
        val courseMapPresenter = CourseMapPresenter(this)
        courseMapPresenter.setModel(CourseMapModel(courseMapPresenter))
        mPresenter = courseMapPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_maps_main, container, false)
        setupViews(view)
        return view

    }

    private fun setupViews(view: View) {
        spMap = view.findViewById(R.id.maps_events_list)
        spMap.onItemSelectedListener = this@MapsMainFragment
        viewFlipperMap = view.findViewById(R.id.view_flipper_map)
        tvErrorMessage = view.findViewById(R.id.tv_common_error_message)
        // The refresh button restarts from the event list; while offline it does nothing, leaving
        // the current error shown.
        view.findViewById<ImageView>(R.id.iv_common_refresh).setOnClickListener {
            if (NetworkUtils.isOnline(mContext as Context)) {
                fetchEventsListData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Resets the shared selection index so a fresh view starts on the first event, since
            // sSelectedEvent lives in the companion object and outlives this instance.
            sSelectedEvent = 0
            // The child map fragment is placed into rl_main_layout before any data arrives; the
            // callbacks below call showMap and drawHotspots on it.
            mCommonMapNew = CommonMapNewFragment.newInstance(
                "course_map"
            )
            val childFragmentManager = childFragmentManager.beginTransaction()
            val resId = R.id.rl_main_layout
            childFragmentManager
                .replace(
                    resId,
                    mCommonMapNew
                )
                .commit()


            // Starts the load chain: first the event list, then, through populateEventsList, the
            // hotspots and the route.
            fetchEventsListData()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }


    private fun fetchHotspotsData(eventName: CommonEventBean?) {
        // A null event does nothing. The cached branch is taken only when the title's version is
        // current and a string is saved under the title.
        eventName?.run {
            if (isLatestVersion(mContext as Context, title) && getSavedStringOnlyDataFromPrefForData(
                    mContext as Context,
                    title.toString()
                ) != null
            )
                fetchHotspotsFromCache(this)
            else
                fetchHotspotsFromNetwork(this)
        }
    }

    private fun fetchHotspotsFromNetwork(eventName: CommonEventBean) {
        // Offline, the no-connection error replaces the map.
        if (NetworkUtils.isOnline(mContext as Context))
            mPresenter.getHotspots(
                eventName.title,
                mSelectedLanguage
            )
        else
            showError(mContext.getString(R.string.error_no_internet_connectivity))

    }

    private fun fetchHotspotsFromCache(eventName: CommonEventBean?) {
        try {
            // A present event is sent through fetchHotspotsFromNetwork; only a null event shows
            // the no-data error.
            if (eventName != null)
                fetchHotspotsFromNetwork(eventName)
            else
                showError(resources.getString(R.string.error_no_data_available))
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity != null)
            // The presenter is told whether the activity is only changing configuration, such as
            // on rotation.
            mPresenter.onDestroy(requireActivity().isChangingConfigurations)
    }

    override fun onEventListResponseSuccess(eventsList: EventsList?) {

        try {
            val gson = Gson()
            // Gson writes a null list as the text "null", which parses back to null on the next
            // cached read and so falls through to a network request.
            val json = gson.toJson(eventsList)
            SharedPreferenceManager.saveStringDataInPref(
                mContext as Context,
                insertUnderscore("maps_key_eventslist", mSelectedLanguage),
                json
            )
            // Marks the route key for this language as current, so fetchEventsListData can use the
            // saved list next time.
            Util.setOldVersion(mContext as Context, LibraryUtils.insertUnderscore("route", mSelectedLanguage))

            val moduleTagVersionList = arrayListOf<ModuleTagVersionBean>()

            eventsList?.run {
                for (item in eventList) {
                    // Each event's title and version become a pair passed to Util.setNewVersion;
                    // nothing is passed when the list is empty.
                    moduleTagVersionList.add(ModuleTagVersionBean(item.title.toString(), item.version.toString()))
                }

                if (moduleTagVersionList.size > 0)
                    Util.setNewVersion(
                        mContext as Context,
                        moduleTagVersionList
                    )

                populateEventsList(eventList)
            }

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onEventListResponseFailure(t: Throwable?) {
        showError(resources.getString(R.string.error_no_data_available))
    }

    override fun onRouteDataResponseSuccess(mapRoute: MapRoute?, event: CommonEventBean?) {
        try {
            // Route data counts as usable only when there is at least one route and the first
            // route has children; anything else shows the no-data error.
            if (mapRoute != null && mapRoute.routeList.isNotEmpty() &&
                mapRoute.routeList[0].childList.isNotEmpty()
            ) {
                val gson = Gson()
                val json: String = gson.toJson(mapRoute)
                // The route JSON is saved under the bare event title, the same key that
                // populateMapData and fetchMapDataFromCache read; a null title skips saving.
                event?.apply {
                    title?.let {
                        SharedPreferenceManager.saveStringDataInPref(
                            mContext as Context,
                            it,
                            json
                        )
                    }

                }

                // Marks the title key current, after which populateMapData can take the saved
                // copy.
                Util.setOldVersion(mContext as Context, event?.title)
                viewFlipperMap.displayedChild = 0
                mCommonMapNew.showMap(mapRoute)

            } else {
                showError(mContext.getString(R.string.error_no_data_available))
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onRouteDataResponseFailure(t: Throwable?) {
        showError(resources.getString(R.string.error_no_data_available))
    }

    override fun showProgress() {
        viewFlipperMap.displayedChild = 1
    }

    override fun showError(message: String?) {
        viewFlipperMap.displayedChild = 2
        tvErrorMessage.text = message
    }

    /**
     * Example: with the route key current and a saved list of three events, the list is parsed and
     * shown without a request. A missing string, malformed JSON or an empty list each fall back to
     * fetchEventListDataFromNetwork.
     */
    private fun fetchEventsListData() {
        try {
            if (isLatestVersion(
                    mContext as Context,
                    insertUnderscore("route", mSelectedLanguage)
                )
            ) {
                if (getSavedStringOnlyDataFromPrefForData(
                        mContext as Context,
                        insertUnderscore("maps_key_eventslist", mSelectedLanguage)
                    ) != null
                ) {
                    val json = getSavedStringOnlyDataFromPrefForData(
                        mContext as Context,
                        insertUnderscore("maps_key_eventslist", mSelectedLanguage)
                    )
                    var eventList: EventsList? = null
                    try {
                        val gson = Gson()
                        // Only JsonSyntaxException is caught here; it leaves eventList null, so
                        // the check below requests the list again.
                        eventList = gson.fromJson(json, EventsList::class.java)
                    } catch (ex: JsonSyntaxException) {
                        Log.d("TAG", "onAttach: " + ex.message)
                    }
                    if (eventList?.eventList != null && eventList.eventList.isNotEmpty())
                        populateEventsList(eventList.eventList)
                    else
                        fetchEventListDataFromNetwork()
                } else
                    fetchEventListDataFromNetwork()
            } else
                fetchEventListDataFromNetwork()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    private fun populateEventsList(eventList: List<CommonEventBean>) {
        try {
            // The progress child stays shown until a route is displayed or showError switches the
            // flipper.
            showProgress()
            // Makes the spinner visible again after fetchEventListDataFromNetwork hid it during an
            // offline error.
            if (spMap.visibility == View.GONE)
                spMap.visibility = View.VISIBLE
            if (eventList.isNotEmpty()) {
                val adapter = EventAdapter(mContext as Context, eventList)
                spMap.adapter = adapter
                // Only lists longer than five entries get drop-down scrolling; five or fewer keep
                // the default.
                if (eventList.size > 5)
                    Util.enableDropDownScroll(spMap, true)

                // Hotspots are requested first, the route map a little later
                val handler = Handler()
                handler.postDelayed(
                    { populateMapData(eventList[sSelectedEvent]) }, 2000
                )
                handler.postDelayed(
                    { fetchHotspotsData(eventList[sSelectedEvent]) }, 500
                )

            } else {
                showError(mContext.getString(R.string.error_no_data_available))
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    private fun fetchEventListDataFromNetwork() {
        try {
            val isOnline: Boolean = NetworkUtils.isOnline(mContext as Context)
            if (isOnline) {
                mPresenter.getEventList(mSelectedLanguage)
            } else {
                // The spinner is hidden because there is no list to choose from.
                spMap.visibility = View.GONE
                showError(mContext.getString(R.string.error_no_internet_connectivity))
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    private fun populateMapData(selectedEvent: CommonEventBean) {
        // Example: an event titled "10K" with a current version and a saved string loads from
        // preferences; if either check fails, the route is requested.
        if (isLatestVersion(mContext as Context, selectedEvent.title) && getSavedStringOnlyDataFromPrefForData(
                mContext as Context,
                selectedEvent.title.toString()
            ) != null
        ) {
            fetchMapDataFromCache(selectedEvent)
        } else {
            fetchMapDataFromNetwork(selectedEvent)
        }
    }

    private fun fetchMapDataFromCache(selectedEvent: CommonEventBean?) {
        try {
            if (selectedEvent != null) {
                val json = getSavedStringOnlyDataFromPrefForData(
                    mContext as Context,
                    selectedEvent.title.toString()
                )

                // Saved data that parses to null or to an empty routeList falls back to a network
                // request; a parse exception is caught below and shows the no-data error.
                if (json != null) {
                    val gson = Gson()
                    val mapRoute: MapRoute? =
                        gson.fromJson(json, MapRoute::class.java)

                    if (mapRoute != null && mapRoute.routeList.isNotEmpty()) {
                        viewFlipperMap.displayedChild = 0
                        mCommonMapNew.showMap(mapRoute)
                    } else
                        fetchMapDataFromNetwork(selectedEvent)

                } else
                    fetchMapDataFromNetwork(selectedEvent)

            } else
                showError(resources.getString(R.string.error_no_data_available))

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
            showError(mContext.getString(R.string.error_no_data_available))
        }
    }

    private fun fetchMapDataFromNetwork(selectedEvent: CommonEventBean) {
        if (NetworkUtils.isOnline(mContext as Context))
            mPresenter.getRouteData(selectedEvent)
        else
            showError(resources.getString(R.string.error_no_internet_connectivity))
    }

    /**
     * Hotspots are saved under the event name with "Hotspot" appended, so "10K" gives
     * "10KHotspot", and that key is then marked current. An absent or empty category list hides
     * the dropdown.
     */
    override fun onHotspotsResponseSuccess(hotspots: HotspotsMain?, eventName: String?) {
        try {
            if (hotspots?.overlayCategories != null &&
                hotspots.overlayCategories.size > 0
            ) {

                val gson = Gson()
                val json: String = gson.toJson(hotspots)
                SharedPreferenceManager.saveStringDataInPref(
                    mContext as Context,
                    "${eventName}${"Hotspot"}",
                    json
                )
                Util.setOldVersion(mContext as Context, "${eventName}${"Hotspot"}")

                // The categories are drawn on the child map, and its dropdown is shown for them.
                mCommonMapNew.drawHotspots(hotspots.overlayCategories)
                if (hotspots.overlayCategories.size > 0)
                    mCommonMapNew.showDropdown()
            } else {
                mCommonMapNew.hideDropdown()
            }

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * A failed request hides the category dropdown and leaves the map as it is.
     */
    override fun onHotspotsResponseFailure(t: Throwable?) {
        mCommonMapNew.hideDropdown()
        Log.d("failure", "onHotspotsResponseFailure: ${t?.message}")
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position is also kept in preferences under "selectedDropDownItem".
        SharedPreferenceManager.savedIntDataFromPref(mContext as Context, "selectedDropDownItem", position)

        // Hotspots are requested at once, without the delay used in populateEventsList, and any
        // open hotspot panels are collapsed.
        fetchHotspotsData(spMap.adapter.getItem(position) as CommonEventBean?)
        mCommonMapNew.collapseHotspots()

        try {
            // Example: selecting "10K" tracks "Android_Maps_10K_DropDownButton"; a null item puts
            // "null" in the name.
            AnalyticsUtil.trackEvent(
                activity as Activity,
                "Android_Maps_"
                        + (spMap.adapter.getItem(position) as CommonEventBean?)?.title
                        + "_DropDownButton"
            )
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

        // Stored before populateMapData, so delayed lambdas still pending from populateEventsList
        // pick up this position.
        sSelectedEvent = position
        showProgress()
        spMap.adapter.getItem(position)?.let { populateMapData(it as CommonEventBean) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}


    companion object {
        /**
         * Index into the current event list, shared by all instances; reset to 0 in onViewCreated
         * and set on each spinner selection.
         */
        private var sSelectedEvent = 0
    }
}
