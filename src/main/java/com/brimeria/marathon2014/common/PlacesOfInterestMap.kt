/*
 * Shows a Google map of hotspot markers grouped by category, with a slide-down panel that lists
 * the category titles, and shows an error section instead of the map when Google Play Services is
 * unavailable. onCreate checks Play Services, and onCreateView inflates the layout and wires the
 * views through setupView, which asks for the map asynchronously. drawHotspots must run before
 * checkAndPlot, because it stores the category list that checkAndPlot later searches by id to
 * place markers. The GoogleMap is held in the map field once onMapReady runs, and every map call
 * is null-safe, so calls made before then do nothing. Tapping a marker's info window shares a maps
 * link to that marker's position when the marker is the meeting or location marker.
 */
package com.brimeria.marathon2014.common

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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.HotspotAdatper
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.maps.response_data.beans.OverlayCategories

import java.net.URLEncoder
import java.util.ArrayList

import kotlin.jvm.JvmStatic

/**
 * The fragment registers itself as the map's info-window, load, marker-click and ready callback,
 * so all of these arrive in this one instance.
 */
class PlacesOfInterestMap : Fragment(), LocationListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapLoadedCallback, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private lateinit var viewPlaces: View
    /**
     * Created in onCreate and fed the fixed point in drawHotspots.
     */
    private var mBoundsBuilder: LatLngBounds.Builder? = null
    private var map: GoogleMap? = null

    /**
     * Captured in onCreate and null when the fragment had no activity then, which is why most uses
     * are null-checked or guarded by Util.isAlive.
     */
    private var mContext: Activity? = null
    private var mMapfocus: LatLng? = null
    /**
     * Matched by marker id in onInfoWindowClick to share its position.
     */
    private var mMeetMarker: Marker? = null
    /**
     * At most one location marker exists: onLocationChanged removes the previous one before adding
     * a new one.
     */
    private var mLocMarker: Marker? = null
    /**
     * One-shot gate: onLocationChanged acts only while this is true and resets it at once, so only
     * the first fix after it is set gets drawn.
     */
    private var locateFlag = false
    /**
     * Holds the categories passed to drawHotspots; while null or empty, checkAndPlot places no
     * markers.
     */
    private var mAllHostSpot: ArrayList<OverlayCategories>? = null
    /**
     * Stays false until drawHotspots receives a non-empty list, so both dropdown handlers ignore
     * taps before titles exist.
     */
    private var canSlide = false
    /**
     * Optional host listener for taps on the map; when null, taps are dropped.
     */
    private var onMapClicked: OnMapClickedListener? = null
    /**
     * Set when Play Services does not report SUCCESS, so onCreateView shows the error section
     * instead of the map.
     */
    private var overrideMap = false
    private lateinit var mMaplayout: View
    private lateinit var llSlideLay: LinearLayout
    private lateinit var ivDropdown: ImageView
    private lateinit var rlError: RelativeLayout
    private lateinit var mCardsManager: LinearLayoutManager
    private lateinit var rvHotspotTitles: RecyclerView
    private lateinit var coverView: View
    private lateinit var mLayoutManagerTitles: LinearLayoutManager
    /**
     * The Play Services check runs here because onCreateView, which runs afterwards, reads
     * overrideMap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBoundsBuilder = LatLngBounds.Builder()
        mContext = activity

        if (mContext != null && GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext as Activity) != ConnectionResult.SUCCESS) {
            overrideMap = true
        }

    }

    /**
     * setupView must run before showerror because showerror uses the lateinit views that setupView
     * assigns.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewPlaces = inflater.inflate(R.layout.fragment_common_map, container, false)
        setupView()
        if (overrideMap) showerror(mContext?.resources?.getString(R.string.course_map_google_map_services_NA))
        return viewPlaces
    }

    private fun setupView() {

        // The vertical manager drives the title list; mCardsManager is horizontal and is not
        // attached to any view here.
        mLayoutManagerTitles = LinearLayoutManager(activity)
        mCardsManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)


        mMaplayout = viewPlaces.findViewById(R.id.ll_map_layout)
        rlError = viewPlaces.findViewById<View>(R.id.rl_error_section) as RelativeLayout
        val imageButton = viewPlaces.findViewById<View>(R.id.ib_current_loc) as ImageButton
        rvHotspotTitles = viewPlaces.findViewById<View>(R.id.rv_hotspot_titles) as RecyclerView
        coverView = viewPlaces.findViewById(R.id.cover_view)
        llSlideLay = viewPlaces.findViewById<View>(R.id.ll_slide_lay) as LinearLayout
        ivDropdown = viewPlaces.findViewById<View>(R.id.iv_dropdown) as ImageView
        val ivdown = viewPlaces.findViewById<View>(R.id.iv_down) as ImageView
        // The panel starts hidden and only appears through expand.
        llSlideLay.visibility = View.GONE
        // If the layout has no map child fragment, getMapAsync is never called, map stays null and
        // every map call becomes a no-op.
        val mapFragment = childFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment?
        if (mapFragment != null) {
            if (mapFragment.view != null)
                // Walks the map fragment's view tree to clear SurfaceView backgrounds.
                mapFragment.view?.let { setMapTransparent(it as ViewGroup?) }
        }

        // onMapReady receives the map later; nothing can be drawn before that callback.
        mapFragment?.getMapAsync(this)
        // Checks only whether the GPS provider is enabled and asks the user to turn it on when it
        // is off; any exception is logged and swallowed.
        imageButton.setOnClickListener {
            try {
                if (Util.isAlive(mContext)) {
                    val manager = mContext!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        buildAlertMessageNoGps()
                        return@setOnClickListener
                    }
                }
            } catch (e: Exception) {

                Log.d("TAG", "onAttach: " + e.message)
            }

        }
        // The cover view is shown first so that a tap outside the panel can dismiss it through the
        // cover's own handler.
        ivDropdown.setOnClickListener {
            coverView.visibility = View.VISIBLE
            if (canSlide) {
                if (llSlideLay.visibility == View.VISIBLE) {
                    collapse(llSlideLay)
                } else {
                    expand(llSlideLay)
                }
            }
        }
        // Same toggle as the dropdown arrow, but without showing the cover view.
        ivdown.setOnClickListener {
            if (canSlide) {
                if (llSlideLay.visibility == View.VISIBLE) {
                    collapse(llSlideLay)
                } else {
                    expand(llSlideLay)
                }
            }
        }
        // The panel is hidden only while the dropdown arrow is on screen; the cover itself always
        // hides.
        coverView.setOnClickListener {
            if (ivDropdown.isShown) {
                llSlideLay.visibility = View.GONE
            }
            coverView.visibility = View.GONE
        }


    }

    /**
     * Public so the host can replace the map with a message; the text colour is applied only when
     * a context is available.
     */
    fun showerror(message: String?) {
        mMaplayout.visibility = View.GONE
        rlError.visibility = View.VISIBLE
        val tvMessage = rlError.findViewById<View>(R.id.tv_common_error_message) as TextView
        tvMessage.text = message
        if (mContext != null) tvMessage.setTextColor(ContextCompat.getColor(mContext!!, R.color.common_error_message_color))

    }

    /**
     * Hides both the map and the error section, leaving neither visible, and does so only while
     * the activity is alive.
     */
    fun showProgress() {
        if (Util.isAlive(mContext)) {
            mMaplayout.visibility = View.GONE
            rlError.visibility = View.GONE
        }
    }

    /**
     * Draws the fix as a marker, then fits the camera to a box containing both the fix and
     * mMapfocus.
     */
    override fun onLocationChanged(arg0: Location) {
        if (Util.isAlive(mContext) && locateFlag) {
            // Reset before drawing, so later location updates are ignored until the flag is set
            // again.
            locateFlag = false
            if (mLocMarker != null) mLocMarker!!.remove()
            mLocMarker = map?.addMarker(MarkerOptions()
                    .position(LatLng(arg0.latitude, arg0.longitude))
                    .title("My Location")
                    .snippet("Tap to about_share")
                    .draggable(false)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.course_map_icon_about)))
            val builder = LatLngBounds.Builder()
            builder.include(LatLng(arg0.latitude, arg0.longitude))
            builder.include(mMapfocus!!)
            val bounds = builder.build()
            // The 250 is pixel padding around the bounds, so both points stay away from the screen
            // edges.
            map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250))
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside it: Yes opens the system
     * location settings screen and No cancels the dialog.
     */
    private fun buildAlertMessageNoGps() {
        if (Util.isAlive(mContext)) {
            val builder = AlertDialog.Builder(mContext!!)
            builder.setMessage(R.string.map_enable_gps)
                    .setCancelable(false)
                    .setPositiveButton(mContext?.resources?.getString(R.string.common_yes)) { dialog, id -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                    .setNegativeButton(mContext?.resources?.getString(R.string.common_no)) { dialog, id -> dialog.cancel() }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * The two branches differ only in where the coordinates come from and in the chooser title.
     * For example, a marker at 19.1, 72.9 shares "...maps?q=19.1%2C72.9", because URLEncoder
     * encodes the comma.
     */
    override fun onInfoWindowClick(arg0: Marker) {
        if (mMeetMarker != null && arg0.id == mMeetMarker!!.id) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = resources.getString(R.string.common_share_text_type)
            // Concatenating onto a string yields the Double's default text form, such as "72.9".
            val lng_s = "" + mMeetMarker!!.position.longitude
            val lat_s = "" + mMeetMarker!!.position.latitude
            intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "http://maps.google.com/maps?q="
                            + URLEncoder.encode(
                            "$lat_s,$lng_s"))
            this.startActivity(Intent.createChooser(intent, "Share via"))
        } else if (mLocMarker != null && arg0.id == mLocMarker!!.id) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = resources.getString(R.string.common_share_text_type)
            intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "http://maps.google.com/maps?q="
                            + URLEncoder.encode(
                            arg0.position.latitude.toString() + "," + arg0.position.longitude.toString()))
            this.startActivity(Intent.createChooser(intent, "Share URL"))
        }
    }

    //Recursively clears the background of every SurfaceView inside the given view group
    private fun setMapTransparent(group: ViewGroup?) {
        // A null group ends the walk, and nested groups are visited depth-first before their later
        // siblings.
        if (group != null) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is ViewGroup) {
                    setMapTransparent(child)
                } else if (child is SurfaceView) {
                    child.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

    }

    /**
     * Only logs; no work depends on tile loading finishing.
     */
    override fun onMapLoaded() {
        Log.d("onMapReady", "onMapLoaded")
    }

    /**
     * Runs once from getMapAsync and again from each drawHotspots call, so everything here must be
     * safe to repeat: it only sets flags and replaces listeners.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        Log.d("onMapReady", "onMapReady")
        map.isBuildingsEnabled = true
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        val uiSettings = map.uiSettings
        uiSettings.isZoomControlsEnabled = false
        uiSettings.isCompassEnabled = true
        uiSettings.isTiltGesturesEnabled = true
        uiSettings.isRotateGesturesEnabled = true
        // This enables every gesture, so the individual gesture flags around it are already
        // covered.
        uiSettings.setAllGesturesEnabled(true)
        uiSettings.isZoomGesturesEnabled = true
        uiSettings.isScrollGesturesEnabled = true
        uiSettings.isMapToolbarEnabled = false
        map.setOnInfoWindowClickListener(this)
        map.uiSettings.isCompassEnabled = true

        map.setOnMapLoadedCallback(this)
        map.setOnMarkerClickListener(this)
        // Map taps go to the host listener, if one is set.
        map.setOnMapClickListener {
            onMapClicked?.mapClicked()
        }
    }


    /**
     * Needs the view to exist, because it sets rvHotspotTitles, and needs an attached activity,
     * because requireActivity throws otherwise.
     */
    fun drawHotspots(hotspots: ArrayList<OverlayCategories>) {
        if (map != null)
            // Reapplies the map settings and listeners before the camera move below.
            onMapReady(map!!)
        if (mAllHostSpot != null)
            mAllHostSpot?.clear()
        else
            mAllHostSpot = ArrayList<OverlayCategories>()
        // The caller's list is kept by reference, so checkAndPlot sees any later changes the
        // caller makes to it.
        mAllHostSpot = hotspots
        if (hotspots.size > 0) {
            // Moves the camera to the fixed point mumbaiLatLng at zoom level 10 whenever there is
            // at least one category.
            val mumbaiLatLng = LatLng(19.0760, 72.8777)
            mBoundsBuilder?.include(mumbaiLatLng)
            val camUpdate = CameraUpdateFactory.newLatLngZoom(mumbaiLatLng, 10.0f)
            map?.animateCamera(camUpdate)
            val hotspotAdatper = HotspotAdatper(hotspots, this.requireActivity(), this)
            rvHotspotTitles.layoutManager = mLayoutManagerTitles
            rvHotspotTitles.adapter = hotspotAdatper
            canSlide = true
        } else {
            // For an empty list, only a toast appears: canSlide and any earlier adapter stay as
            // they were.
            Toast.makeText(mContext, "Titles null", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Removes every marker on the map, including the location marker, then for each requested name
     * finds the first category whose id matches it and adds one marker per overlay. A name that
     * appears twice is plotted twice, and names with no matching id are skipped.
     */
    fun checkAndPlot(hotspotNames: ArrayList<String>?) {
        try {
            map?.clear()
            if (hotspotNames != null && hotspotNames.size > 0) {
                var m = 0
                val mn = hotspotNames.size
                while (m < mn) {
                    if (mAllHostSpot != null && mAllHostSpot!!.size > 0) {
                        var i = 0
                        val size = mAllHostSpot!!.size
                        while (i < size) {
                            // The match ignores case, so a name of "beaches" matches the id
                            // "BEACHES".
                            if (mAllHostSpot!![i].id.equals(hotspotNames[m], ignoreCase = true)) {
                                Log.i("MAPPHOTO", "ICONMAP" + mAllHostSpot!![i].title)
                                // The icon is chosen by the category's title, not by its id.
                                val bimap = getBimapFromImageResource(mAllHostSpot!![i].title.toString())
                                // Each category icon is scaled to 120 by 120 pixels without
                                // filtering, whatever the size of the source image.
                                val icon = BitmapDescriptorFactory
                                        .fromBitmap(Bitmap
                                                .createScaledBitmap(bimap, 120,
                                                        120, false))
                                val mHSData = mAllHostSpot!![i].overlays
                                if (mHSData != null) {
                                    var j = 0
                                    val sizej = mHSData.size
                                    while (j < sizej) {
                                        val mLatlon = mHSData[j].location
                                        if (mLatlon != null) {
                                            // Overlays with a null location or a null latitude get
                                            // no marker.
                                            if (mHSData[j].location?.lat != null)
                                                createMarker(mHSData[j].location!!.lat, mHSData[j].location!!.lng, mHSData[j].title,
                                                        mHSData[j].description, icon)
                                        }
                                        j++
                                    }
                                }
                                // Stops at the first matching category, so later categories with
                                // the same id are never plotted.
                                break
                            }
                            i++
                        }
                    }
                    m++
                }
            } else {
                Log.d("hotSpotName", "checkAndPlot: 0")
            }
        } catch (e: Exception) {

            // Any exception ends plotting, but markers already added stay on the map.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }


    /**
     * Returning true consumes the click, so the map's default camera move is skipped and only the
     * info window opens.
     */
    override fun onMarkerClick(theMarker: Marker): Boolean {
        theMarker.showInfoWindow()
        return true
    }

    /**
     * Decodes the drawable chosen for the title and returns a filtered copy at the same width and
     * height.
     */
    private fun getBimapFromImageResource(title: String): Bitmap {
        val drawId = getDrawableFromAsset(title)
        val bimap = BitmapFactory.decodeResource(mContext?.resources, drawId)
        return Bitmap.createScaledBitmap(bimap, bimap.width, bimap.height, true)
    }

    /**
     * Compares the title, ignoring case, against the localized category strings in order; the
     * first match wins and anything else gets the default icon. The attractions and hotels
     * categories share the same drawable.
     */
    private fun getDrawableFromAsset(hotspotName: String?): Int {
        return if (hotspotName.equals(mContext?.resources?.getString(R.string.hotspot_beaches_and_lakes), ignoreCase = true)) {
            R.drawable.sea
        } else if (hotspotName.equals(mContext?.resources?.getString(R.string.hotspot_attractions), ignoreCase = true)) {
            R.drawable.hotels
        } else if (hotspotName.equals(mContext?.resources?.getString(R.string.hotspot_hotels_and_restaurants), ignoreCase = true)) {
            R.drawable.hotels
        } else if (hotspotName.equals(mContext?.resources?.getString(R.string.hotspot_malls_and_markets), ignoreCase = true)) {
            R.drawable.malls
        } else if (hotspotName.equals(mContext?.resources?.getString(R.string.hotspot_museums_galleries), ignoreCase = true)) {
            R.drawable.gallery
        } else if (hotspotName.equals(mContext?.resources?.getString(R.string.hotspot_bollywood_studios), ignoreCase = true)) {
            R.drawable.studios
        } else {
            R.drawable.course_map_hotspot_default
        }
    }

    /**
     * A null icon falls back to a red default marker. Each call moves the camera to its own marker
     * at zoom 10, so after a batch the camera rests on the last marker added.
     */
    private fun createMarker(mLatitude: Double, mLongitude: Double,
                             mTitle: String?, mSnippet: String?, mColor: BitmapDescriptor?) {
        if (mColor != null) {
            val marker = map?.addMarker(MarkerOptions()
                    .position(LatLng(mLatitude, mLongitude))
                    .title(mTitle)
                    .snippet(mSnippet)
                    .icon(mColor))
            marker?.hideInfoWindow()
            val camUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(mLatitude, mLongitude), 10.0f)
            map?.animateCamera(camUpdate)
        } else {
            val marker = map?.addMarker(MarkerOptions()
                    .position(LatLng(mLatitude, mLongitude))
                    .title(mTitle)
                    .snippet(mSnippet)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_RED)))
            marker?.hideInfoWindow()
            val camUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(mLatitude, mLongitude), 10.0f)
            map?.animateCamera(camUpdate)
        }
    }

    /**
     * Shrinks the view's height toward zero over 400 ms and marks it GONE on the final frame. For
     * example, with a measured height of 300 and an interpolated time of 0.5, the height becomes
     * 300 - 150 = 150.
     */
    private fun collapse(vY: View?) {
        val prevHeight = vY?.measuredHeight
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {

                    vY?.visibility = View.GONE
                } else {
                    val params = vY?.layoutParams
                    if (params != null) {
                        // On the last frame the height is not reset, but expand sets it to zero
                        // again before reopening the panel.
                        prevHeight?.minus((prevHeight * interpolatedTime).toInt())
                                ?.let { params.height = it }
                    }
                    vY?.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = 400
        vY?.startAnimation(animation)
    }

    /**
     * Measures the content height, starts the view at height zero, then grows it to height times
     * interpolated time. For example, 300 at 0.25 gives 75. On the final frame it switches to
     * WRAP_CONTENT so later content changes can resize the panel.
     */
    private fun expand(v: View?) {
        v?.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val height = v?.measuredHeight
        val params = v?.layoutParams
        if (params != null) params.height = 0
        v?.visibility = View.VISIBLE
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (height != null) {
                    val params = v?.layoutParams
                    if (params != null)
                        params.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (height * interpolatedTime).toInt()
                }
                v?.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = 400
        v?.startAnimation(animation)
    }

    /**
     * Implemented by the host to hear about map taps, which setOnMapClickListener forwards from
     * onMapReady.
     */
    interface OnMapClickedListener {
        fun mapClicked()
    }

    companion object {
        /**
         * The key under which newInstance stores its argument in the fragment's arguments bundle,
         * which Android keeps when it recreates the fragment.
         */
        private const val MAP_TYPE = "MAP_TYPE"

        @JvmStatic
        fun newInstance(map: String?): PlacesOfInterestMap {
            val fragment = PlacesOfInterestMap()
            val args = Bundle()
            args.putString(MAP_TYPE, map)
            fragment.arguments = args
            return fragment
        }
    }
}
