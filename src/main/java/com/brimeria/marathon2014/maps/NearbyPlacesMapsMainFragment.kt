/*
 * Shows a map of places of interest with an event drop-down above it. onCreate sets up two
 * presenters. Once the view exists, a PlacesOfInterestMap child fragment is placed into
 * rl_main_layout, hotspots are requested from a stored string, and the event list is loaded from a
 * per-language cache or through the course-map presenter. Presenter callbacks switch a ViewFlipper
 * between content (0), progress (1) and error (2), and save successful responses as Gson JSON in
 * shared preferences along with version markers. Choosing an event or tapping refresh fetches
 * hotspots again.
 */
package com.brimeria.marathon2014.maps

import android.app.Activity
import android.os.Bundle
import android.os.StrictMode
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
import com.brimeria.marathon2014.common.PlacesOfInterestMap
import com.brimeria.marathon2014.common.beans.ModuleTagVersionBean
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.fragments.CommonMapNewFragment
import com.brimeria.marathon2014.common.fragments.adapters.EventAdapter
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.response_data.course_map.CourseMapInterfaces
import com.brimeria.marathon2014.common.response_data.course_map.beans.EventsList
import com.brimeria.marathon2014.common.response_data.course_map.beans.MapRoute
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.maps.response_data.beans.HotspotsMain
import com.brimeria.marathon2014.maps.response_data.beans.OverlayCategories
import com.brimeria.marathon2014.maps.response_data.presenter.CourseMapPresenter
import com.brimeria.marathon2014.maps.response_data.presenter.INearByPlacesPresenter
import com.brimeria.marathon2014.maps.response_data.view.INearByPlacesView

class NearbyPlacesMapsMainFragment : AbstractFragment(), CourseMapInterfaces.PresenterView, INearByPlacesView,
    View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Hotspot presenter, created in setupMVP and told in onDestroy whether the activity is being
     * recreated for a configuration change.
     */
    private var mPresenter: INearByPlacesPresenter? = null
    /**
     * Every use goes through a safe call, so showMap, showDropdown and collapseHotspots do nothing
     * while this is null.
     */
    private var mCommonMapNew: CommonMapNewFragment? = null
    /**
     * Course-map presenter, used here only to request the event list.
     */
    private var mmPresenter: CourseMapInterfaces.ViewPresenter? = null
    /**
     * Set in fetchEventsListData and passed to LibraryUtils.insertUnderscore, so the cached event
     * list and its version marker are kept per language.
     */
    private var mSelectedLanguage: String? = null

    /**
     * The map fragment currently in rl_main_layout; a new instance replaces it on each refresh.
     */
    private var mNearbyPlacesMap: PlacesOfInterestMap? = null

    private lateinit var ivRefresh: ImageView

    private lateinit var tvErrorMessage: TextView

    /**
     * Child 0 shows the map content, 1 the progress state and 2 the error text in tvErrorMessage.
     */
    private lateinit var viewFlipperMap: ViewFlipper

    /**
     * Event drop-down; this fragment listens for its selections, and it is hidden when the event
     * list cannot be fetched offline.
     */
    private lateinit var spMap: Spinner


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before setupMVP and before any view callback, because every helper
        // below reads mContext.
        mContext = activity as Activity
        setupMVP()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_maps_main, container, false)
        setupViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // replace removes whatever fragment is already in rl_main_layout; the null check
            // guards the force-unwrap below.
            mNearbyPlacesMap = PlacesOfInterestMap.newInstance("course_map")
            if (mNearbyPlacesMap != null) {
                val fm = childFragmentManager
                val fragmentTransaction = fm.beginTransaction()
                fragmentTransaction.replace(R.id.rl_main_layout, mNearbyPlacesMap!!)
                fragmentTransaction.commit()
            }
            // Hotspots are requested before the event list; any exception from either is only
            // logged.
            fetchHotspotsData()
            fetchEventsListData()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked only when online, and again on each resume.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(mContext,AnalyticScreens.AndroidPlacesOfInterestScreen)
        }
    }

    private fun setupMVP() {
        mPresenter = CourseMapPresenter(this)
        // Fully qualified because the imported CourseMapPresenter is a different class from the
        // maps package.
        val courseMapPresenter = com.brimeria.marathon2014.common.response_data.course_map.presenter.CourseMapPresenter(this)
        // The model is built with the same presenter instance it is then set on.
        courseMapPresenter.setModel(com.brimeria.marathon2014.common.response_data.course_map.model.CourseMapModel(courseMapPresenter))
        mmPresenter = courseMapPresenter
    }

    private fun setupViews(view: View) {
        viewFlipperMap = view.findViewById(R.id.view_flipper_map)
        tvErrorMessage = view.findViewById(R.id.tv_common_error_message)
        ivRefresh = view.findViewById(R.id.iv_common_refresh)
        setupOnClickListener()

        // Setting the listener here means selection callbacks can start as soon as
        // populateEventsList sets an adapter.
        spMap = view.findViewById(R.id.maps_events_list)
        spMap.onItemSelectedListener = this
    }

    fun setupOnClickListener() {
        ivRefresh.setOnClickListener(this@NearbyPlacesMapsMainFragment)
    }

    /**
     * Does nothing unless Util.isAlive passes. When offline it shows the error without touching
     * the map. When online it shows progress, rebuilds the map fragment and refetches hotspots
     * only. The event list is not reloaded.
     */
    private fun refreshData() {
        if (Util.isAlive(mContext)) {
            if (NetworkUtils.isOnline(mContext)) {
                showProgress()
                mNearbyPlacesMap = PlacesOfInterestMap.newInstance("course_map")
                if (mNearbyPlacesMap != null) {
                    val fm = childFragmentManager
                    val fragmentTransaction = fm.beginTransaction()
                    fragmentTransaction.replace(R.id.rl_main_layout, mNearbyPlacesMap!!)
                    fragmentTransaction.commit()
                }
                fetchHotspotsData()
            } else {
                showError(mContext.getString(R.string.error_no_internet_connectivity))
            }
        }
    }


    override fun showProgress() {
        // Progress stays visible until a success callback selects child 0 or showError selects
        // child 2.
        viewFlipperMap.displayedChild = 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // requireActivity cannot throw here because activity was checked for null just before.
        if (activity != null) {
            mPresenter?.onDestroy(requireActivity().isChangingConfigurations)
        }
    }

    override fun showError(message: String?) {
        viewFlipperMap.displayedChild = 2
        tvErrorMessage.text = message
    }

    /**
     * Saves the list as JSON under the per-language key and marks the per-language "route" version
     * as old. It then gathers a title/version pair for each event and fills the drop-down.
     */
    override fun onEventListResponseSuccess(eventsList: EventsList?) {
        try {
            val gson = Gson()
            val jsonUserList = gson.toJson(eventsList)
            SharedPreferenceManager.saveStringDataInPref(
                mContext,
                LibraryUtils.insertUnderscore("maps_key_eventslist", mSelectedLanguage),
                jsonUserList
            )
            Util.setOldVersion(
                mContext, LibraryUtils.insertUnderscore(
                    "route", mSelectedLanguage
                )
            )
            val moduleTagVersionBeanList: ArrayList<ModuleTagVersionBean> = ArrayList()
            if (eventsList != null) {
                for (event in eventsList.eventList) {
                    // Kotlin's toString on a null title or version gives the text "null", so such
                    // events still produce a bean.
                    moduleTagVersionBeanList.add(ModuleTagVersionBean(event.title.toString(), event.version.toString()))
                }
                // Util.setNewVersion is skipped for an empty list, and populateEventsList then
                // shows the no-data error.
                if (moduleTagVersionBeanList.size > 0) {
                    Util.setNewVersion(mContext, moduleTagVersionBeanList)
                }

                populateEventsList(eventsList.eventList)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    override fun onEventListResponseFailure(t: Throwable?) {
        showError(resources.getString(R.string.error_no_data_available))
    }

    override fun onRouteDataResponseSuccess(result: MapRoute?, eventBean: CommonEventBean?) {
        try {
            // Counts as empty when the result is null, has no routes, or its first route has no
            // children. For example, one route with zero children shows the error.
            if (result == null || result.routeList.isEmpty() || result.routeList[0]!!.childList.isEmpty()) {
                showError(mContext.getString(R.string.error_no_data_available))
            } else {
                val gson = Gson()
                val jsonUserList = gson.toJson(result)
                // The event title is the cache key. If eventBean is null, toString turns the key
                // into "null".
                SharedPreferenceManager.saveStringDataInPref(mContext, eventBean?.title.toString(), jsonUserList)
                Util.setOldVersion(
                    mContext, eventBean?.title
                )

                // Switches to content before handing the route to the map.
                viewFlipperMap.displayedChild = 0

                mCommonMapNew?.showMap(result)

            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    override fun onRouteDataResponseFailure(t: Throwable?) {
        showError(resources.getString(R.string.error_no_data_available))
    }

    override fun onHotspotsResponseSuccess(result: HotspotsMain?, eventName: String?) {
        try {
            // Needs at least one overlay category. The response is cached under eventName plus
            // "Hotspot", so "CityRun" gives "CityRunHotspot" and a null name gives "nullHotspot".
            // Unlike the list overload below, this path does not switch the flipper to content.
            if (result?.overlayCategories != null && result.overlayCategories!!.size > 0) {
                // Cache the hotspots response
                val gson = Gson()
                val jsonUserList = gson.toJson(result)
                SharedPreferenceManager.saveStringDataInPref(mContext, eventName + "Hotspot", jsonUserList)
                Util.setOldVersion(mContext, eventName + "Hotspot")
                mNearbyPlacesMap?.drawHotspots(result.overlayCategories!!)
                if (result.overlayCategories!!.size > 0) mCommonMapNew?.showDropdown()
            } else {
                showError(mContext.getString(R.string.error_no_data_available))
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    override fun onHotspotsResponseFailure(t: Throwable?) {
        showError(mContext.getString(R.string.error_no_data_available))
    }

    /**
     * Overload for already-parsed categories. An empty list leaves the flipper unchanged, and a
     * non-empty one shows content and draws the hotspots.
     */
    override fun onHotspotsResponseSuccess(hotspots: ArrayList<OverlayCategories>) {
        if (hotspots.isNotEmpty()) {
            viewFlipperMap.displayedChild = 0
            mNearbyPlacesMap?.drawHotspots(hotspots)
        }
    }
    override fun onHotspotsResponseFailure(error: String?) {
        showError(mContext.getString(R.string.error_no_data_available))
    }

    /**
     * Only the refresh icon is handled; other ids fall through the when.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_common_refresh -> refreshData()
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The chosen position is stored under "selectedDropDownItem" before hotspots are fetched
        // again.
        SharedPreferenceManager.savedIntDataFromPref(mContext, "selectedDropDownItem", position)
        fetchHotspotsData()
        mCommonMapNew?.collapseHotspots()
        try {
            // An item that is not a CommonEventBean throws ClassCastException, which is caught and
            // logged. A null title yields the event name "Android_Maps_null_DropDownButton".
            val commonEventBean = spMap.adapter.getItem(position) as CommonEventBean?
            AnalyticsUtil.trackEvent(
                activity,
                "Android_Maps_" + commonEventBean?.title + "_DropDownButton" )
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Nothing happens, so the last stored position and the drawn hotspots stay as they are.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    private fun fetchHotspotsData() {
        // A connection is required even though the data comes from preferences. If no string is
        // stored under the "places_visit" key, nothing is requested and the flipper stays where it
        // is.
        if (NetworkUtils.isOnline(mContext)) {
            val mapsResponseString = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                mContext,
                Util.newKey("places_visit")
            )
            if (mapsResponseString != null) {
                mPresenter?.getHotspots(mapsResponseString)
            }
        } else {
            showError(mContext.getString(R.string.error_no_internet_connectivity))
        }
    }

    /**
     * Shows the drop-down again if the offline path hid it. With more than five events, e.g. six,
     * dropdown scrolling is enabled. An empty list shows the error while the drop-down stays
     * visible.
     */
    private fun populateEventsList(eventList: List<CommonEventBean>) {
        try {
            if (spMap.visibility == View.GONE) {
                spMap.visibility = View.VISIBLE
            }
            if (eventList.isNotEmpty()) {
                val eventAdapter = EventAdapter(mContext, eventList)
                spMap.adapter = eventAdapter
                if (eventList.size > 5) {
                    Util.enableDropDownScroll(spMap, true)
                }
            } else {
                showError(mContext.getString(R.string.error_no_data_available))
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    /**
     * The cache is used only when the per-language "route" version is latest and the stored JSON
     * parses to a non-empty list. Stale versions, missing entries, malformed JSON or empty lists
     * all fall through to the network.
     */
    private fun fetchEventsListData() {
        try {
            mSelectedLanguage = LanguageUtils.getCurrentLanguage(mContext)
            if (Util.isLatestVersion(
                    mContext, LibraryUtils.insertUnderscore(
                        "route",
                        mSelectedLanguage
                    )
                )
            ) {
                // Cached event list is current; use it when present
                if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext, LibraryUtils.insertUnderscore(
                            "maps_key_eventslist", mSelectedLanguage
                        )
                    ) != null
                ) {
                    // The same key is read a second time to get the value that was just checked
                    // for null.
                    val cachedResponse = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        mContext,
                        LibraryUtils.insertUnderscore("maps_key_eventslist", mSelectedLanguage)
                    )
                    val gson = Gson()
                    val jsonUserList: EventsList?
                    jsonUserList = try {
                        // A JsonSyntaxException becomes null here, which sends the request to the
                        // network instead of aborting.
                        gson.fromJson(cachedResponse, EventsList::class.java)
                    } catch (e: JsonSyntaxException) {
                        Log.d("TAG", "onAttach: " + e.message)
                        null
                    }
                    val eventList = jsonUserList?.eventList
                    if (eventList != null && eventList.isNotEmpty()) {
                        populateEventsList(eventList)
                    } else {
                        fetchEventListDataFromNetwork()
                    }
                } else {
                    fetchEventListDataFromNetwork()
                }
            } else {
                fetchEventListDataFromNetwork()
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

    }

    /**
     * Sets the calling thread's StrictMode policy to permit everything, so no thread violations
     * are detected or penalized there.
     */
    fun enableStrictMode() {
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }

    /**
     * Requests the event list for mSelectedLanguage when online. When offline it hides the
     * drop-down and shows the connectivity error.
     */
    private fun fetchEventListDataFromNetwork() {
        try {
            if (NetworkUtils.isOnline(mContext)) {
                mmPresenter?.getEventList(mSelectedLanguage)
            } else {
                spMap.visibility = View.GONE
                showError(mContext.getString(R.string.error_no_internet_connectivity))
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }

    }
}
