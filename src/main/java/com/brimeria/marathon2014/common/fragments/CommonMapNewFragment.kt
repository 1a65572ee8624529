/*
 * Shows a Google map of a course route with checkpoint markers, optional hotspot markers picked
 * from a slide-down list, and a current-location marker, or an error panel when Google Play
 * Services is unavailable. onCreate reads the map type and checks Play Services, onCreateView
 * inflates the layout, and setupView wires the buttons and requests the map asynchronously. Until
 * onMapReady stores the map in mMap, every drawing call is a no-op. Callers then pass route data
 * to showMap, which draws the polyline and checkpoints. drawHotspots fills the hotspot list and
 * enables the slide panel, and checkAndPlot redraws the course plus markers for the chosen hotspot
 * ids. mMap, mBoundsBuilder, mMapFocus and mAllHostSpot are shared across these steps.
 */
package com.brimeria.marathon2014.common.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.response_data.course_map.beans.Checkpoint
import com.brimeria.marathon2014.common.response_data.course_map.beans.ChildList
import com.brimeria.marathon2014.common.response_data.course_map.beans.MapRoute
import com.brimeria.marathon2014.common.response_data.course_map.beans.RouteList
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.Padder
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.maps.response_data.beans.OverlayCategories
import com.brimeria.marathon2014.maps.response_data.beans.Overlays
import java.net.URLEncoder
import java.util.ArrayList

/**
 * The fragment is its own map-ready, map-loaded and info-window callback. onLocationChanged acts
 * only while locateFlag is set.
 */
class CommonMapNewFragment : AbstractFragment(), LocationListener, OnInfoWindowClickListener,
    OnMapLoadedCallback, OnMapReadyCallback {

    /**
     * Map container; it is swapped with rlError by showError, showProgress and showMap.
     */
    private lateinit var maplayout: View
    /**
     * Set to 12 by drawCourseMap the first time it runs while still zero; nothing else in this
     * class reads it.
     */
    private var mZoomLevel = 0
    private var mMainCheckPointList: List<Checkpoint>? = null
    private var mMainRouteList: List<RouteList>? = null
    private var mMapRoute: MapRoute? = null

    private var onMapClicked: OnMapClickedListener? = null
    private lateinit var coverView: View
    /**
     * One-shot gate for onLocationChanged. It is cleared as soon as a fix is handled, so each time
     * it is set, only one location marker and camera move result.
     */
    private var locateFlag = false

    private var mPadder: Padder? = null
    private lateinit var ivDropdown: ImageView
    private var mAllHostSpot: MutableList<OverlayCategories>? = null
    /**
     * Stays false until drawHotspots installs a list, so both panel toggles ignore taps before
     * that.
     */
    private var canSlide = false
    /**
     * Set in onCreate when Play Services is not ready; onCreateView then shows the error panel
     * over the map.
     */
    private var overrideMap = false
    private var mMapType: String? = null
    private var mLocMarker: Marker? = null
    private var mMap: GoogleMap? = null
    /**
     * First point of the drawn route. onLocationChanged uses it as the second corner when framing
     * the user's position.
     */
    private var mMapFocus: LatLng? = null
    /**
     * Compared by id in onInfoWindowClick; while it is null, that branch is skipped.
     */
    private var mMeetMarker: Marker? = null
    private lateinit var llSlideLay: LinearLayout
    private var mLayoutManagerTitles: LinearLayoutManager? = null
    private lateinit var rlError: RelativeLayout
    private var mCardsManager: LinearLayoutManager? = null
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    private lateinit var mHotspotTitlesRecycler: RecyclerView
    private lateinit var viewLayout: View
    /**
     * Collects every route point, replaced with a fresh builder on each drawPath, plus the first
     * hotspot location; the camera fits to its bounds.
     */
    private var mBoundsBuilder: LatLngBounds.Builder? = null
    /**
     * Walks the view tree depth-first and gives every SurfaceView a transparent background; nested
     * groups are descended recursively, and a null group returns at once.
     */
    private fun setMapTransparent(group: ViewGroup?) {
        var child: View
        if (group == null) return
        val childCount = group.childCount
        for (i in 0 until childCount) {
            child = group.getChildAt(i)
            if (child is ViewGroup) {
                setMapTransparent(child)
            } else if (child is SurfaceView) {
                child.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Map taps are forwarded here from the click listener set in onMapReady; with no listener
     * assigned, a tap does nothing.
     */
    interface OnMapClickedListener {
        fun mapClicked()
    }

    /**
     * The map type and Play Services state are read before the view exists, so onCreateView can
     * already decide between map and error panel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && arguments!!.getString(MAP_TYPE) != null) {
            mMapType = arguments!!.getString(MAP_TYPE)
        }
        // Any result other than SUCCESS, such as missing, outdated or disabled services, sets
        // overrideMap.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext)
            != ConnectionResult.SUCCESS
        ) {
            overrideMap = true
        }
    }

    /**
     * Only a host that implements ToolbarMenuVisibilityListener is kept; otherwise onResume skips
     * the toolbar call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume asks the host toolbar to show its gif.
        mMenuVisibilityListener?.setToolbarGif(true)
    }
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // viewLayout must be inflated first, because setupView binds all the lateinit views from
        // it.
        viewLayout = inflater.inflate(R.layout.fragment_common_map, container, false)
        setupView()
        // This must follow setupView, because showError uses maplayout and rlError, which
        // setupView binds.
        if (overrideMap) {
            showError(mContext.resources.getString(R.string.course_map_google_map_services_NA))
        }
        return viewLayout
    }

    private fun setupView() {
        llSlideLay = viewLayout.findViewById(R.id.ll_slide_lay)
        ivDropdown = viewLayout.findViewById(R.id.iv_dropdown)
        llSlideLay.visibility = View.GONE
        val ivDown: ImageView = viewLayout.findViewById(R.id.iv_down)
        coverView = viewLayout.findViewById(R.id.cover_view)
        mHotspotTitlesRecycler = viewLayout.findViewById(R.id.rv_hotspot_titles)
        mLayoutManagerTitles = LinearLayoutManager(activity)
        mCardsManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        maplayout = viewLayout.findViewById(R.id.ll_map_layout)
        rlError = viewLayout.findViewById(R.id.rl_error_section)
        val ibCurrentLoc: ImageButton = viewLayout.findViewById(R.id.ib_current_loc)
        // The map is a child fragment declared in the layout. If it is not found, getMapAsync is
        // skipped, onMapReady never runs and mMap stays null.
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment?
        mPadder = Padder(mContext)

        val mapview = fragment?.view
        if (mapview != null) {
            // Called only when the map fragment already has a view at this point.
            setMapTransparent(mapview as ViewGroup)
        }
        fragment?.getMapAsync(this)

        // The location button only checks whether the GPS provider is on and shows the enable-GPS
        // dialog when it is off; with GPS on, the tap does nothing more here.
        ibCurrentLoc.setOnClickListener(View.OnClickListener { v ->
            if (Util.isAlive(mContext)) {
                val manager =
                    mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps()
                }
            }
        })
        // Every tap is tracked for analytics, and the cover is shown even while canSlide is false.
        ivDropdown.setOnClickListener(View.OnClickListener { v ->
            AnalyticsUtil.trackEvent(
                activity as Activity?,
                AnalyticEvents.AndroidCourseMapHotspot
            )
            // The cover lets a tap outside the panel close it through the listener set further
            // down.
            coverView.visibility = View.VISIBLE
            if (canSlide) {
                if (llSlideLay.visibility == View.VISIBLE) {
                    collapse(llSlideLay)
                } else {
                    expand(llSlideLay)
                }
            }
        })
        // Toggles the panel the same way as the dropdown icon, but without analytics and without
        // showing the cover.
        ivDown.setOnClickListener(View.OnClickListener { v ->
            if (canSlide) {
                if (llSlideLay.visibility == View.VISIBLE) {
                    collapse(llSlideLay)
                } else {
                    expand(llSlideLay)
                }
            }
        })
        // Hides the panel at once, with no animation, only while the dropdown icon is on screen,
        // then hides the cover itself.
        coverView.setOnClickListener(View.OnClickListener { v ->
            if (ivDropdown.isShown) {
                llSlideLay.visibility = View.GONE
            }
            coverView.visibility = View.GONE
        })
    }

    /**
     * Replaces the map container with the error panel and its message text.
     */
    override fun showError(errorMessage: String?) {
        maplayout.visibility = View.GONE
        rlError.visibility = View.VISIBLE
        rlError.findViewById<TextView>(R.id.tv_common_error_message).text = errorMessage
    }

    /**
     * Hides both the map and the error panel, so the fragment shows neither until showMap or
     * showError runs.
     */
    override fun showProgress() {
        if (Util.isAlive(mContext)) {
            maplayout.visibility = View.GONE
            rlError.visibility = View.GONE
        }
    }

    /**
     * Keeps the route and checkpoints for later redraws by checkAndPlot. Only the map type
     * "course_map", compared ignoring case, draws anything; any other type, or a null type, just
     * makes the map visible. Exceptions are caught and logged.
     */
    fun showMap(event: MapRoute) {
        try {
            mMapRoute = event
            mMainRouteList = mMapRoute!!.routeList
            mMainCheckPointList = mMapRoute!!.category?.checkpoints
            if (Util.isAlive(mContext)) {
                maplayout.visibility = View.VISIBLE
                rlError.visibility = View.GONE
                if (mMapType.equals("course_map", ignoreCase = true)) {
                    var defaultColor = ContextCompat.getColor(mContext, R.color.map_route_color)
                    // Uses the first route's color unless it parses to -1, the ARGB int of opaque
                    // white; for example "#FF0000" gives 0xFFFF0000 and replaces the default. An
                    // empty route list throws here, and the catch below then only logs, so nothing
                    // is drawn.
                    if (Color.parseColor(mMainRouteList?.get(0)?.color) != -1) {
                        defaultColor = Color.parseColor(mMainRouteList?.get(0)?.color)
                    }
                    drawCourseMap(defaultColor)
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Clears every polyline and marker on the map, including hotspot and location markers, then
     * draws only the first route entry and the checkpoints. Nothing is drawn when mMapRoute is
     * null or the route list is null or empty, and checkpoints are drawn only when there is a
     * route.
     */
    private fun drawCourseMap(defaultColor: Int) {
        try {
            var colorOfLine = defaultColor
            if (mMapRoute != null) {
                if (mZoomLevel == 0) {
                    mZoomLevel = 12
                }
                mMap?.clear()
                val mRouteList = mMainRouteList
                val mCheckPointArray = mMainCheckPointList

                if (mRouteList != null && mRouteList.isNotEmpty()) {
                    val length = mRouteList.size
                    drawPath(mRouteList[0].childList, colorOfLine)
                    addCheckPoint(mCheckPointArray)
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Adds the child points to the polyline in list order, with a width of 8 pixels. The first
     * point becomes mMapFocus, and every point goes into a new bounds builder, which
     * animateCameraOnMap then fits the camera to.
     */
    private fun drawPath(mChildRouteArray: List<ChildList>, color: Int) {
        try {
            val mMapPolyLine = PolylineOptions()
            val m = ArrayList<LatLng?>()
            var tempLatLng: LatLng? = null
            var focus: LatLng? = null
            // A new builder drops any earlier bounds, including the hotspot point added by
            // drawHotspots.
            mBoundsBuilder = LatLngBounds.Builder()
            for (j in 0 until mChildRouteArray.size) {
                tempLatLng = LatLng(
                    mChildRouteArray.get(j).lat,
                    mChildRouteArray.get(j).lon
                )
                m.add(tempLatLng)
                if (j == 0) {
                    focus = tempLatLng
                }
                mBoundsBuilder!!.include(tempLatLng)
            }
            Log.d("onMapReady", "inside draw path")
            m.add(tempLatLng)
            mMapPolyLine.addAll(m).color(color).width(8f)
            mMapFocus = focus
            mMap?.addPolyline(mMapPolyLine)
            animateCameraOnMap()
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Skips any checkpoint whose latitude or longitude is exactly 0.0. The icon is chosen from the
     * name: "start", "Start" or "START" gives the start flag, and "finish", "Finish" or "FINISH"
     * gives the stop flag. The start test comes first, so "Start/Finish" gets the start flag.
     * Other casings such as "sTart" get the checkpoint icon.
     */
    private fun addCheckPoint(checkPointArray: List<Checkpoint>?) {
        if (checkPointArray != null && !checkPointArray.isEmpty()) {
            for (i in checkPointArray.indices) {
                val mLat: Double = checkPointArray.get(i).lat
                if (mLat == 0.0 || checkPointArray.get(i).lon == 0.0) {
                    continue
                }

                // Start and finish points get flag icons, everything else a checkpoint icon
                val checkPointIcon: Int =
                    if (Util.notEmpty(checkPointArray.get(i).name) && (checkPointArray
                            .get(i).name?.contains("start") == true
                                || checkPointArray.get(i).name?.contains("Start") == true
                                || checkPointArray.get(i).name?.contains("START") == true)
                    ) R.drawable.course_map_icon_start_flag else {
                        if (Util.notEmpty(checkPointArray.get(i).name) && (checkPointArray
                                .get(i).name?.contains("finish") == true
                                    || checkPointArray.get(i).name?.contains("Finish") == true
                                    || checkPointArray.get(i).name?.contains("FINISH") == true)
                ) R.drawable.course_map_icon_stop_flag else R.drawable.common_map_icon_checkpoint
            }

                // A null name becomes an empty title and a null description an empty snippet.
                val pos = LatLng(checkPointArray.get(i).lat, checkPointArray.get(i).lon)
                val icon = BitmapDescriptorFactory.fromResource(checkPointIcon)
                val opt = MarkerOptions()
                    .position(pos)
                    .title(checkPointArray.get(i).name ?: "")
                    .snippet(if (checkPointArray.get(i).desc != null) checkPointArray.get(i).desc else "")
                    .icon(icon)
                // Markers are added only once the map is ready; before that, the loop builds
                // options and drops them.
                if (mMap != null) {
                    mMap!!.addMarker(opt)
                }
            }
        }
    }

    // Loading the current Location Marker
    override fun onLocationChanged(arg0: Location) {
        // Runs only while the context is alive and locateFlag is set. It removes the previous
        // location marker, adds a new one, and animates the camera to bounds holding both the fix
        // and mMapFocus, with 250 pixels of padding.
        if (Util.isAlive(mContext)) {
            if (locateFlag) {
                locateFlag = false
                if (mLocMarker != null) {
                    mLocMarker!!.remove()
                }
                val loc =
                    mMap?.addMarker(
                        MarkerOptions()
                            .position(LatLng(arg0.latitude, arg0.longitude))
                            .title("My Location")
                            .snippet("Tap to about_share")
                            .draggable(false)
                            .icon(
                                BitmapDescriptorFactory
                                    .fromResource(R.drawable.course_map_icon_about)
                            )
                    )
                mLocMarker = loc
                val bounds = LatLngBounds.Builder()
                bounds.include(LatLng(arg0.latitude, arg0.longitude))
                bounds.include(mMapFocus)
                val map =
                    bounds.build()
                val update: CameraUpdate = CameraUpdateFactory.newLatLngBounds(map, 250)
                mMap?.animateCamera(update)
            }
        }
    }

    // Maps a hotspot title to its marker icon, defaulting to the checkpoint icon
    private fun getDrawableFromAsset(hotspotName: String?): Int {
        // Titles are compared ignoring case against localized string resources, so the match
        // follows the device language. Only the medical and drink-station titles change the icon;
        // any other title, or null, keeps the checkpoint drawable.
        var icon = R.drawable.common_map_icon_checkpoint
        if (hotspotName.equals(mContext.resources.getString(R.string.hotspot_freeshuttle), ignoreCase = true)
            || hotspotName.equals(
                mContext.resources.getString(R.string.hotspot_toiletrunner), ignoreCase = true
            )
        ) {
        } else if (hotspotName.equals(mContext.resources.getString(R.string.hotspot_medical), ignoreCase = true)
        ) {
            icon = R.drawable.medical_services
        } else if (hotspotName.equals(
                mContext.resources.getString(R.string.hotspot_information), ignoreCase = true
            )
        ) {
        } else if (hotspotName.equals(
                mContext.resources.getString(R.string.hotspot_drinkstation), ignoreCase = true
            )
        ) {
            icon = R.drawable.drinkstations
        } else if (hotspotName.equals(
                mContext.resources.getString(R.string.hotspot_viewingare), ignoreCase = true
            )
        ) {
        } else if (hotspotName.equals(
                mContext.resources.getString(R.string.hotspot_toiletvisitor), ignoreCase = true
            )
        ) {
        }
        return icon
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Yes opens the system location
     * settings, No just cancels, and no result comes back, so the user taps the location button
     * again afterwards.
     */
    private fun buildAlertMessageNoGps() {
        if (Util.isAlive(mContext)) {
            val builder = AlertDialog.Builder(mContext)
            builder.setMessage(R.string.map_enable_gps).setCancelable(false)
                .setPositiveButton(
                    resources
                        .getString(R.string.common_yes)
                ) { dialog, id ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(
                    resources
                        .getString(R.string.common_no)
                ) { dialog, id -> dialog.cancel() }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * A tap on the info window of the meet marker or the location marker opens a share chooser
     * with a maps query link built from that marker's position. The meet marker is checked first,
     * and taps on any other marker are ignored.
     */
    override fun onInfoWindowClick(arg0: Marker) {
        if (mMeetMarker != null && arg0.id == mMeetMarker!!.id) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = resources.getString(R.string.common_share_text_type)
            val longitude = mMeetMarker!!.position.longitude.toString() + ""
            val shareBody = "http://maps.google.com/maps?q=" + URLEncoder.encode(
                mMeetMarker!!.position.latitude.toString() + "", longitude
            )
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(sharingIntent, "Share via"))
        } else if (mLocMarker != null) {
            if (arg0.id == mLocMarker!!.id) {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = resources.getString(R.string.common_share_text_type)
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT, "http://maps.google.com/maps?q=" + URLEncoder
                        .encode(
                            arg0.position.latitude.toString() + ",",
                            arg0.position.longitude.toString()
                        )
                )
                startActivity(Intent.createChooser(sharingIntent, "Share URL"))
            }
        }
    }

    /**
     * Registered in onMapReady. It refits the camera once the map finishes loading, which covers
     * routes drawn before loading ended.
     */
    override fun onMapLoaded() {
        Log.d("onMapReady", "onMapLoaded")
        animateCameraOnMap()
    }

    /**
     * The camera is not moved here. Instead a map-loaded callback is set, which takes the place of
     * the fragment registered in onMapReady, and it fits the bounds using mPadder's
     * SUB_HEADING_TEXT_SIZE attribute as padding. If the builder has no points, build() throws
     * IllegalStateException, which is caught and logged.
     */
    private fun animateCameraOnMap() {
        try {
            if (mPadder != null && mBoundsBuilder != null && mBoundsBuilder!!.build() != null) {
                Log.d("camera mMap", "here")
                mMap?.setOnMapLoadedCallback({
                    if (mMap != null) {
                        mMap!!.animateCamera(
                            (if (mPadder != null) CameraUpdateFactory.newLatLngBounds(
                                mBoundsBuilder?.build(),
                                mPadder!!.getAttribute(Padder.SUB_HEADING_TEXT_SIZE)
                            ) else null)
                        )
                    }
                })
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Stores the map and sets a normal map type with buildings, the compass and all gestures on,
     * and the zoom buttons and map toolbar off. Route data given to showMap before this point is
     * not drawn until showMap or checkAndPlot runs again.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        Log.d("onMapReady", "onMapReady")
        mMap?.isBuildingsEnabled = true
        mMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        val mUiSettings: UiSettings = mMap!!.uiSettings
        mUiSettings.isZoomControlsEnabled = false
        mUiSettings.isCompassEnabled = true
        mUiSettings.isTiltGesturesEnabled = true
        mUiSettings.isRotateGesturesEnabled = true
        mUiSettings.setAllGesturesEnabled(true)
        mUiSettings.isZoomGesturesEnabled = true
        mUiSettings.isScrollGesturesEnabled = true
        mUiSettings.isMapToolbarEnabled = false
        mMap?.setOnInfoWindowClickListener(this)
        mMap?.uiSettings?.isCompassEnabled = true
        mMap?.setOnMapLoadedCallback(this)
        mMap?.setOnMapClickListener {
            onMapClicked?.mapClicked()
        }
    }

    /**
     * The previously stored list is emptied in place before the reference is replaced. Passing the
     * same instance that is already stored therefore empties it first, and the size check below
     * then sees zero.
     */
    fun drawHotspots(hotspots: ArrayList<OverlayCategories>) {
        if (mAllHostSpot != null)
            mAllHostSpot!!.clear()
        mAllHostSpot = hotspots
        if (hotspots.size > 0) {
            try {
                // Centres on the first overlay of the first category at zoom 10 and adds that
                // point to the bounds. If that overlay is missing, the exception is caught and
                // logged, and the list setup below still runs.
                val path = hotspots[0].overlays!![0].latLng
                if (mBoundsBuilder == null) mBoundsBuilder = LatLngBounds.Builder()
                mBoundsBuilder!!.include(path)
                val update: CameraUpdate = CameraUpdateFactory.newLatLngZoom(path, 10f)
                mMap?.animateCamera(update)
            } catch (e: Exception) {
                Log.d("TAG", "onAttach: " + e.message)
            }
            if (mCardsManager == null) {
                mCardsManager =
                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            }
            // With no activity attached, the recycler gets a null adapter.
            val mTitlesAdatper: MapHotspotAdatper?
            mTitlesAdatper = if (activity != null) {
                MapHotspotAdatper(hotspots, activity!!, this@CommonMapNewFragment)
            } else {
                null
            }
            if (mLayoutManagerTitles == null) mLayoutManagerTitles =
                LinearLayoutManager(activity)
            mHotspotTitlesRecycler.setLayoutManager(mLayoutManagerTitles)
            mHotspotTitlesRecycler.setAdapter(mTitlesAdatper)
            // Lets the dropdown and down-arrow toggles open the panel from now on.
            canSlide = true
        } else {
            // An empty list only shows a short toast, and canSlide keeps its current value.
            Toast.makeText(mContext, "Titles null", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Redraws the course in the resource default color, not the route's own color. Then, for each
     * selected id, it finds the first category whose id matches ignoring case and adds a marker
     * for each overlay with a non-null location. For example, selecting two ids that match two
     * categories with three and two located overlays adds five markers.
     */
    fun checkAndPlot(hotspotNames: ArrayList<String>?) {
        try {
            mMap?.clear()
            val colorOfLine =
                ContextCompat.getColor(mContext, R.color.map_route_color)
            // drawCourseMap clears the map again and refits the camera through drawPath.
            drawCourseMap(colorOfLine)
            if (hotspotNames != null && hotspotNames.size > 0) {
                for (i in hotspotNames.indices) {
                    if (mAllHostSpot != null && mAllHostSpot!!.size > 0) {
                        for (j in mAllHostSpot!!.indices) {
                            if (mAllHostSpot!![j].id.equals(hotspotNames[i], ignoreCase = true)) {
                                var bitmap: Bitmap? = null
                                val title = mAllHostSpot!![j].title
                                if (title != null) {
                                    bitmap =
                                        getBimapFromImageResource(title)
                                }
                                if (bitmap != null) {
                                    val marker = BitmapDescriptorFactory
                                        .fromBitmap(Bitmap.createScaledBitmap(bitmap, 120, 120, false))
                                    if (mAllHostSpot!![j].overlays != null) {
                                        if (mAllHostSpot!![j].overlays != null) {
                                            for (k in mAllHostSpot!![j].overlays!!.indices) {
                                                if (mAllHostSpot!![j].overlays!![k] != null) {
                                                    if (mAllHostSpot!![j].overlays!![k]!!.location != null) {

                                                        createMarker(
                                                            mAllHostSpot!![j].overlays!![k]!!.location!!
                                                                .lat,
                                                            mAllHostSpot!![j].overlays!![k]!!.location!!
                                                                .lng, mAllHostSpot!![j].overlays!![k]!!
                                                                .title, mAllHostSpot!![j].overlays!![k]!!
                                                                .description, marker
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Stops at the first category matching this id, so later
                                // duplicates with the same id are never plotted.
                                break
                            }
                        }
                    }
                }
            } else {
                Log.d("hotSpotName", "checkAndPlot: 0")
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Decodes the drawable that getDrawableFromAsset picks for the title, then makes a filtered
     * copy at the same size.
     */
    private fun getBimapFromImageResource(title: String): Bitmap {
        val bitmap = BitmapFactory.decodeResource(mContext.resources, getDrawableFromAsset(title))
        return Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
    }

    /**
     * Uses the given icon or, when it is null, the default red pin. The info window is hidden
     * right after adding, so markers start without an open popup.
     */
    private fun createMarker(
        latitude: Double,
        longitude: Double,
        title: String?,
        snippet: String?,
        mIcon: BitmapDescriptor?
    ) {
        val marker: Marker?

        if (mIcon != null) {
            marker = mMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .title(title)
                    .snippet(snippet)
                    .icon(mIcon)
            )
        } else {
            marker = mMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .title(title)
                    .snippet(snippet)
                    .icon(
                        BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_RED)
                    )
            )
        }
        marker?.hideInfoWindow()
    }

    /**
     * Shrinks the view linearly from its measured height to 0 over 400 ms and sets it to GONE on
     * the last frame. For example, a 300-pixel panel is 150 pixels high halfway through.
     */
    private fun collapse(v: View?) {
        val initialHeight = v?.measuredHeight
        val a: Animation =
            object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    if (interpolatedTime == 1f) {
                        v?.visibility = View.GONE
                    } else {

                        if (initialHeight != null) {
                            v?.layoutParams?.height =
                                initialHeight - (initialHeight * interpolatedTime).toInt()
                        }
                        v?.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

        a.duration = 400
        v?.startAnimation(a)
    }

    /**
     * Measures the view to get its target height, starts it at height 0 and visible, then grows it
     * linearly over 400 ms. For example, a 400-pixel target is 100 pixels high at a quarter of the
     * way. On the last frame it switches to WRAP_CONTENT, so later content changes can resize it.
     */
    private fun expand(v: View?) {
        v?.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val targetHeight = v?.measuredHeight

        v?.getLayoutParams()?.height = 0
        v?.visibility = View.VISIBLE
        val a: Animation =
            object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    if (targetHeight != null) {
                        v?.getLayoutParams()?.height =
                            if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                    }
                    v?.requestLayout()
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
        a.duration = 400
        v?.startAnimation(a)
    }

    /**
     * Collapses the panel only when a hotspot list is loaded and the panel is open; otherwise the
     * call does nothing.
     */
    fun collapseHotspots() {
        if (canSlide) {
            if (llSlideLay.visibility == View.VISIBLE) {
                collapse(llSlideLay)
            }
        }
    }

    /**
     * Hiding the icon also stops a cover tap from closing the panel, because that listener checks
     * ivDropdown.isShown.
     */
    fun hideDropdown() {
        ivDropdown.visibility = View.GONE
    }

    fun showDropdown() {
        ivDropdown.visibility = View.VISIBLE
    }

    /**
     * newInstance stores the map type under MAP_TYPE, which onCreate reads back; "course_map" is
     * the value that makes showMap draw.
     */
    companion object {
        private const val MAP_TYPE = "MAP_TYPE"

        @JvmStatic
        fun newInstance(map: String?): CommonMapNewFragment {
            val fragment = CommonMapNewFragment()
            val bundle = Bundle()
            bundle.putString(MAP_TYPE, map)
            fragment.arguments = bundle
            return fragment
        }
    }
}
