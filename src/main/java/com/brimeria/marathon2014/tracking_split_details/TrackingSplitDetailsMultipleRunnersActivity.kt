/*
 * Shows split details for one or more runners as swipeable pages, one
 * TrackingSplitDetailsMultipleRunnersFragment per runner, with dot tabs and a flipper that
 * switches between data, progress and error views. onCreate binds the views and reads the launch
 * extras, and each onStart rebuilds the pager. The rebuild takes the runner and checkpoint lists
 * from the extras or from saved preferences, creates one fragment per runner, and after a short
 * delay calls getData on the current page's fragment. The page index is shared through the
 * PAGE_POSITION_SCROLL preference, which is written while scrolling, read on start and reset to 0
 * on destroy. A victory click checks camera permission, captures a photo into a cache file and
 * passes it with the runner's details to VictoryClickActivity.
 */
package com.brimeria.marathon2014.tracking_split_details

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.camera_frames.VictoryClickActivity
import com.brimeria.marathon2014.camera_frames.interfaces.VictoryClickListener
import com.brimeria.marathon2014.common.FragmentMainActivityInterface
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.getAddedRunnerBasicDetail
import com.brimeria.marathon2014.common.response_data_tracking_and_search.util.getAddedRunnerBasicDetailME
import com.brimeria.marathon2014.common.screenshot.ScreenShotActivity
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.sos.activity.SOSMainActivity
import com.brimeria.marathon2014.tracking_split_details.fragment.TrackingSplitDetailsMultipleRunnersFragment

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Receives onVictoryClick callbacks as a VictoryClickListener, and handles the toolbar image
 * through its own onClick.
 */
class TrackingSplitDetailsMultipleRunnersActivity : ScreenShotActivity(),FragmentMainActivityInterface,VictoryClickListener, View.OnClickListener {

    /**
     * Held in the companion, so it is shared by every instance of this activity; setupView sets it
     * from the SearchRunnerFragment extra and onDestroy clears it.
     */
    companion object{
        var fromSearchRunnerFragment : Boolean = false
    }

    private lateinit var tabLayoutSplits: TabLayout
    private lateinit var viewPagerSpliDetails: ViewPager
    private lateinit var viewflipperSplitDetails: ViewFlipper
    var splitsFromTracking: Boolean = false
    private lateinit var tvError: TextView

    var fromswitch:Boolean = false
    /**
     * Page to open. onStart loads it from the PAGE_POSITION_SCROLL preference, and setupViewPager
     * replaces it when the RunnerSelectedRunner extra is present.
     */
    private var selectedPosition: Int = 0
    /**
     * Read once from the pid extra and passed unchanged to every getData call.
     */
    private var selectedBib: String? = null
    /**
     * Read once from the greenMile extra and passed unchanged to every getData call.
     */
    private var selectedGreenMile: String? = null
    private var splitsFromRaceAmbassador : Boolean = false
    private var fromRaceAmbbassador : Boolean = false

    private var mFragmentMainActivityInterface: FragmentMainActivityInterface? = null

    private var fromTracking:Boolean = false

    /**
     * Filled in the same order as the adapter's pages, so index N is the fragment shown at page N;
     * both getData calls look the fragment up by page position here.
     */
    val fragmentList : MutableList<Fragment> = ArrayList()
    /**
     * Runner list handed to the fragments. It comes from the LeaderboardRunnerDetails extra, or
     * from saved data on the tracking and race ambassador paths.
     */
    var trackedRunnersList : ArrayList<RunnerIndividual>? = null
    /**
     * Checkpoint list matching trackedRunnersList. It comes from the extra or from JSON stored in
     * preferences.
     */
    var trackedRunnerCheckPointList : ArrayList<RunnerInfo>? = null
    var trackedrunners : ArrayList<RunnerIndividual>? = ArrayList()

    private lateinit var ivToolbarGif : ImageView

    /**
     * Content URI of the capture file. It is set just before the camera is launched and read in
     * onActivityResult.
     */
    private var selfieCameraImageUri: Uri? = null
    /**
     * Runner whose victory click started the camera; its fields become extras for
     * VictoryClickActivity.
     */
    private var mRunnerInfo: RunnerInfo? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupView must run before showProgress because showProgress uses the flipper that
        // setupView looks up.
        setContentView(R.layout.activity_tracking_split_details_multiple_runners)
        setupView()
        showProgress()
        setBackgroundAndToolbar()
        setPageListener()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 103 is the request code of both camera launches below, so only a completed capture from
        // those launches opens VictoryClickActivity.
        if(requestCode == 103 && resultCode == RESULT_OK)
        {
            val intent = Intent(this,VictoryClickActivity::class.java)
            // Passed as a string; if mRunnerInfo is null, the runner extras below are null.
            intent.putExtra("imageUri",selfieCameraImageUri.toString())
            intent.putExtra("eventinkm",mRunnerInfo?.EventInKm)
            intent.putExtra("time",mRunnerInfo?.time)
            intent.putExtra("bib",mRunnerInfo?.bibNumber)
            intent.putExtra("name",mRunnerInfo?.name)
            startActivity(intent)
        }
    }


    /**
     * Runs on first start and on every return to the activity. fragmentList is cleared first
     * because displayRunnerDetails appends one fragment per runner, and leftover entries would
     * shift the index used to find each page's fragment.
     */
    override fun onStart() {
        selectedPosition = SharedPreferenceManager.getSavedIntDataFromPref(this, "PAGE_POSITION_SCROLL")
        fragmentList.clear()
        setupViewPager()
        super.onStart()
    }

    /**
     * Resetting the saved page to 0 means the next launch starts on the first runner, unless its
     * extras name another page.
     */
    override fun onDestroy() {
        fromSearchRunnerFragment = false
        savePosition(0)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 102 is the request code hasCameraPermission uses, so a grant here launches the camera
        // that the victory click could not open.
        when (requestCode) {
            102 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCameraUsingIntent()
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.camera_no_write_permission), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Creates a fresh capture file each time and asks the camera app to write into it. Nothing
     * happens if no app can handle ACTION_IMAGE_CAPTURE.
     */
    private fun openCameraUsingIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        selfieCameraImageUri = getSelfieCameraImageUri()
        if (intent.resolveActivity(packageManager) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
            startActivityForResult(intent, 103)
        }
    }

    /**
     * Stores the runner first so onActivityResult can read it. If permission is missing,
     * hasCameraPermission returns false and the camera opens later, from
     * onRequestPermissionsResult.
     */
    override fun onVictoryClick(runnerInfo: RunnerInfo?) {
        mRunnerInfo = runnerInfo
        if(hasCameraPermission()) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            selfieCameraImageUri = getSelfieCameraImageUri()
            if (intent.resolveActivity(packageManager) != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, selfieCameraImageUri)
                startActivityForResult(intent, 103)
            }
        }
    }

    /**
     * Returns true only when CAMERA is already granted. Otherwise it either shows a dialog that
     * leads to this app's settings page or requests the permission with code 102, and returns
     * false in both cases.
     */
    private fun hasCameraPermission(): Boolean {
        return if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                val builder = AlertDialog.Builder(this)
                builder.setCancelable(true)
                builder.setMessage(R.string.social_need_camera_permission)
                builder.setPositiveButton(R.string.common_ok) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                builder.setNegativeButton(R.string.common_cancel) { _, _ -> }
                builder.show()
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 102)
            }
            false
        } else {
            true
        }
    }

    /**
     * The file is created in the external cache with a random part after the prefix, e.g.
     * IMG_20240101_093000_<random>.jpg. If creation throws, the error is logged and null is
     * returned. A FileProvider URI is returned so the camera app can write to the file.
     */
    private fun getSelfieCameraImageUri(): Uri? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName: String = "IMG_" + timeStamp + "_"
        var uri: Uri? = null
        var selfieCameraImageFile: File? = null
        try {
            selfieCameraImageFile = File.createTempFile(
                imageFileName, ".jpg", externalCacheDir)
        } catch (e: IOException) {
            Log.d("TAG", "onAttach: ${e.message}")
        }
        if (selfieCameraImageFile != null) {
            uri = FileProvider.getUriForFile(this,"com.tcs.mobility.nyrr.provider", selfieCameraImageFile)
        }
        return uri
    }


    /**
     * Returns true for every item, so no menu item is passed on for further handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_toolbar_gif ->{
                callSOSActivity()
            }
        }
    }

    override fun getFragManager(): FragmentManager {
        TODO("not implemented")
    }

    override fun getMenu(): Menu {
        TODO("not implemented")
    }

    /**
     * Uses the interface's context when the field is set, and the base class's context otherwise
     * or when that call throws.
     */
    override fun getAppContext(): Context {
        try {
            return mFragmentMainActivityInterface?.getAppContext() ?: super.getAppContext()
        }catch (e:Exception){
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return super.getAppContext()
    }

    override fun getActivityContext(): Context {
        try {
            return mFragmentMainActivityInterface?.getActivityContext() ?: super.getActivityContext()
        }catch (e:Exception){
            Log.d("TAG", "onAttach: ${e.message}")
        }
        return super.getActivityContext()
    }

    /**
     * With the drawer enabled, the existing drawer activity is brought to the front rather than
     * stacked again, and then this activity finishes.
     */
    override fun onBackPressed() {

        if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
            val i = Intent(mContext, MainActivityWithDrawer::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(i)
            finish()
        } else {
            finish()
        }
    }

    private fun setupView() {
        tabLayoutSplits = findViewById(R.id.tab_layout_split_details_dots)
        viewPagerSpliDetails = findViewById(R.id.viewpager_split_details)
        viewflipperSplitDetails = findViewById(R.id.viewflipper_split_details)
        tvError = findViewById(R.id.tv_common_error_message)
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        // The toolbar image starts hidden; a click on it opens SOSMainActivity through onClick.
        ivToolbarGif.visibility = View.GONE
        ivToolbarGif.setOnClickListener(this)
        setCircularTabIndicators()
        val extras = intent.extras
        if (extras != null) {
            // fromswitch is read only when Splits_from_tracking is present.
            if (extras.containsKey("Splits_from_tracking")) {
                splitsFromTracking = extras.getBoolean("Splits_from_tracking")
                fromswitch = extras.getBoolean("fromswitch")
            }
            if (extras.containsKey("SearchRunnerFragment")) {

                fromSearchRunnerFragment =
                    extras.getBoolean("SearchRunnerFragment")
            }
            if (extras.containsKey("Splits_from_race_ambassador")) {
                splitsFromRaceAmbassador = extras.getBoolean("Splits_from_race_ambassador")
            }
            // Saved only on the search path so that onStart's preference read starts on that page.
            if (fromSearchRunnerFragment && extras.containsKey("RunnerSelectedRunner"))
            {
                savePosition(extras.getInt("RunnerSelectedRunner"))
            }
            // The key is removed after reading, so the later setupViewPager calls in onStart do
            // not find it and the value read here is kept.
            if (extras.containsKey("greenMile")){
                selectedGreenMile = extras.getString("greenMile")
                intent.removeExtra("greenMile")
            }
            if (extras.containsKey("pid")){
                selectedBib = extras.getString("pid")
                intent.removeExtra("pid")
            }
            if(extras.containsKey("LeaderboardRunnerDetails")){
                trackedRunnersList = extras.getParcelableArrayList<RunnerIndividual>("LeaderboardRunnerDetails")
            }
            if(extras.containsKey("LeaderboardRunnerCheckpointDetails")){
                trackedRunnerCheckPointList = extras.getParcelableArrayList<RunnerInfo>("LeaderboardRunnerCheckpointDetails")
            }
        }
    }

    /**
     * Saves the page index to the preference that onStart reads back.
     */
    private fun savePosition(position: Int) {
        SharedPreferenceManager.saveIntDataFromPref(mContext, "PAGE_POSITION_SCROLL",position)
    }

    // Sizes the page dots so that only a window of dots around the selected one stays prominent
    private fun setCircularTabIndicators() {
        tabLayoutSplits.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabStrip = tabLayoutSplits.getChildAt(0) as ViewGroup
                for (i in 0 until tabStrip.childCount) {
                    val tabView = tabStrip.getChildAt(i) as LinearLayout
                    val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
                    layoutParams.gravity = Gravity.CENTER
                    // Example with 8 dots and position 2: dot 2 is 12dp, dots 0, 1 and 3 are 10dp,
                    // dot 4 is 7dp, and dots 5 to 7 are 1dp.
                    if (i == tab.position) {
                        layoutParams.width = ViewUtils.convertDpToPixel(12f, mContext).toInt() //Width of selected view
                        layoutParams.height = ViewUtils.convertDpToPixel(12f, mContext).toInt() //Height of selected view
                    } else if (tabStrip.childCount > 5) {

                        if (tab.position < 4) {
                            if (i < 4) {
                                layoutParams.width = ViewUtils.convertDpToPixel(10f, mContext).toInt() //Width of non selected view
                                layoutParams.height = ViewUtils.convertDpToPixel(10f, mContext).toInt() //Height of non selected view
                            } else if (i == 4) {
                                layoutParams.width = ViewUtils.convertDpToPixel(7f, mContext).toInt() //Width of non selected view
                                layoutParams.height = ViewUtils.convertDpToPixel(7f, mContext).toInt() //Height of non selected view
                            } else {
                                layoutParams.width = ViewUtils.convertDpToPixel(1f, mContext).toInt() //Width of non selected view
                                layoutParams.height = ViewUtils.convertDpToPixel(1f, mContext).toInt() //Height of non selected view
                            }

                        } else if (tab.position > (tabStrip.childCount - 5)) {
                            if (i > (tabStrip.childCount - 5)) {
                                layoutParams.width = ViewUtils.convertDpToPixel(10f, mContext).toInt() //Width of non selected view
                                layoutParams.height = ViewUtils.convertDpToPixel(10f, mContext).toInt() //Height of non selected view
                            } else if (i == tabStrip.childCount - 5) {
                                layoutParams.width = ViewUtils.convertDpToPixel(7f, mContext).toInt() //Width of non selected view
                                layoutParams.height = ViewUtils.convertDpToPixel(7f, mContext).toInt() //Height of non selected view
                            } else {
                                layoutParams.width = ViewUtils.convertDpToPixel(1f, mContext).toInt() //Width of non selected view
                                layoutParams.height = ViewUtils.convertDpToPixel(1f, mContext).toInt() //Height of non selected view
                            }

                        } else if (i == tab.position - 1 || i == tab.position + 1) {
                            layoutParams.width = ViewUtils.convertDpToPixel(10f, mContext).toInt() //Width of non selected view
                            layoutParams.height = ViewUtils.convertDpToPixel(10f, mContext).toInt() //Height of non selected view
                        } else if (i == tab.position - 2 || i == tab.position + 2) {
                            layoutParams.width = ViewUtils.convertDpToPixel(7f, mContext).toInt() //Width of non selected view
                            layoutParams.height = ViewUtils.convertDpToPixel(7f, mContext).toInt() //Height of non selected view
                        } else {
                            layoutParams.width = ViewUtils.convertDpToPixel(1f, mContext).toInt() //Width of non selected view
                            layoutParams.height = ViewUtils.convertDpToPixel(1f, mContext).toInt() //Height of non selected view
                        }
                    } else {
                        layoutParams.width = ViewUtils.convertDpToPixel(10f, mContext).toInt() //Width of non selected view
                        layoutParams.height = ViewUtils.convertDpToPixel(10f, mContext).toInt() //Height of non selected view
                    }

                    // Assigning the params back makes the tab view take the new size.
                    tabView.layoutParams = layoutParams
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    /**
     * Flipper child 0 is the data view, 1 is progress and 2 is error.
     */
    fun showData() {
        viewflipperSplitDetails.displayedChild = 0
    }

    /**
     * A null error does nothing, so the current view stays.
     */
    fun showError(error: String?) {
        error?.let {
            viewflipperSplitDetails.displayedChild = 2
            tvError.text = it
        }

    }

    fun showProgress() {
        viewflipperSplitDetails.displayedChild = 1

    }

    private fun callSOSActivity() {
        var intent = Intent(this, SOSMainActivity::class.java)
        startActivity(intent)
    }

    /**
     * Reads the extras again on every onStart and chooses where the lists come from. Nothing is
     * built when the intent has no extras.
     */
    private fun setupViewPager() {
        val extras = intent.extras
        if (extras != null) {
            // These locals shadow the fields with the same names, so this method does not change
            // the values setupView stored.
            val splitsFromTracking: Boolean
            val fromswitch: Boolean

            if (extras.containsKey("Splits_from_tracking")) {
                splitsFromTracking = extras.getBoolean("Splits_from_tracking")
                fromswitch = extras.getBoolean("fromswitch")
            }   else {
                splitsFromTracking = false
                fromswitch = false
            }
            if (extras.containsKey("Splits_from_race_ambassador")) {
                splitsFromRaceAmbassador = extras.getBoolean("Splits_from_race_ambassador")
            }
            // An explicit RunnerSelectedRunner extra overrides the page index loaded from the
            // preference in onStart.
            if (extras.containsKey("RunnerSelectedRunner")) {
                selectedPosition = extras.getInt("RunnerSelectedRunner", 0)
            }

            if (extras.containsKey("greenMile")){
                selectedGreenMile = extras.getString("greenMile")
                intent.removeExtra("greenMile")
            }
            if (extras.containsKey("pid")){
                selectedBib = extras.getString("pid")
                intent.removeExtra("pid")
            }
            // Tracking path: runners and checkpoints come from saved data rather than from the
            // extras.
            if (splitsFromTracking) {

            if(fromswitch) {
            Toast.makeText(mContext, "switch", Toast.LENGTH_SHORT).show()

            }
            trackedRunnersList = getAddedRunnerBasicDetail(mContext)
            val checkpointlist = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT)

            val typetoken = object : TypeToken<ArrayList<RunnerInfo>>() {}.type
            // The checkpoint list is parsed from JSON in preferences; Gson returns null for a null
            // string, so the list is null when nothing has been saved.
            trackedRunnerCheckPointList = Gson().fromJson<ArrayList<RunnerInfo>>(checkpointlist, typetoken)

            // fromTracking mirrors splitsFromTracking on every path, so the delayed getData here
            // and the one in onPageSelected receive the same flag.
            fromTracking = true
            fromRaceAmbbassador = false
            displayRunnerDetails(trackedRunnersList,selectedPosition,splitsFromTracking,fromRaceAmbbassador,trackedRunnerCheckPointList)

        } else if(splitsFromRaceAmbassador) {
            val savedstring = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,
                GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR)
            Log.i("Runnerfragment", "VRLIST :$savedstring")
            trackedRunnersList = getAddedRunnerBasicDetailME(mContext)

            trackedRunnerCheckPointList = Gson().fromJson<ArrayList<RunnerInfo>>(savedstring,
                object : TypeToken<ArrayList<RunnerInfo>>() {}.type)
            Log.i("Runnerfragment", "VRLIST :: :$trackedRunnerCheckPointList")
            fromTracking = false
            fromRaceAmbbassador = true
            displayRunnerDetails(trackedRunnersList,selectedPosition,splitsFromTracking, fromRaceAmbbassador, trackedRunnerCheckPointList)
        } else {
            fromTracking = false
            fromRaceAmbbassador = false
            displayRunnerDetails(trackedRunnersList,selectedPosition,splitsFromTracking, fromRaceAmbbassador, trackedRunnerCheckPointList)
        }
        }
    }

    private fun setPageListener(){

        viewPagerSpliDetails.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                // The scroll state is only logged.
                Log.d("@TrackingPageListener","State "+state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Called repeatedly while dragging, so the preference always holds the latest page
                // for the next onStart.
                savePosition(position)
            }

            // Loads data for the newly shown page after 200ms. The fragment is found by position
            // in fragmentList, so that list must match the adapter's page order.
            override fun onPageSelected(position: Int) {
                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Copies the current field values into locals when the Runnable runs, not
                        // when the page is selected.
                        val trackedRunnersList = trackedRunnersList
                        val trackedRunnersList_checkpoint = trackedRunnerCheckPointList
                        val fragment = fragmentList.get(position)
                        (fragment as TrackingSplitDetailsMultipleRunnersFragment).getData(
                            position,
                            selectedBib,
                            selectedGreenMile,
                            trackedRunnersList,
                            fromTracking,
                            fromRaceAmbbassador,
                            trackedRunnersList_checkpoint
                        )}
                    ,200)
                }catch (e:Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Builds a new adapter with one fragment per runner and sets it on the pager. It then selects
     * the starting page and links the dots, and shows the data view.
     */
    private fun displayRunnerDetails(
        trackedRunnersList: ArrayList<RunnerIndividual>?,
        position: Int,
        splitsFromTracking: Boolean,
        fromRaceAmbbassador: Boolean,
        trackedRunnersList_checkpoint: ArrayList<RunnerInfo>?
    ) {
        Log.d("openPhotos-Method",""+position)
        val adapter = SplitDetailsMainAdapter(supportFragmentManager)
        // Holds the list only when the details do not come from tracking; on the tracking path it
        // is null.
        trackedrunners = if (!splitsFromTracking) {
            trackedRunnersList
        } else {
            null
        }
        // One fragment per runner, each with an empty bundle. The preference flags are written
        // once per runner, so the last runner decides them; e.g. for a virtual runner followed by
        // a non-virtual one, FROM_VIRTUAL_RUN ends false.
        trackedRunnersList?.forEach{

            if(it.isVirtualRun == true) {
                val fragment: Fragment = TrackingSplitDetailsMultipleRunnersFragment()
                fragmentList.add(fragment)
                val bundle = Bundle()
                SharedPreferenceManager.saveBooleanDataInPref(mContext,"RACE_ME_FLAG",fromRaceAmbbassador)
                SharedPreferenceManager.saveBooleanDataInPref(mContext,"FROM_VIRTUAL_RUN",true)
                fragment.setArguments(bundle)
                adapter.addFragment(fragment)
            }
            else {
                val fragment: Fragment = TrackingSplitDetailsMultipleRunnersFragment()
                fragmentList.add(fragment)
                val bundle = Bundle()
                fragment.arguments = bundle
                SharedPreferenceManager.saveBooleanDataInPref(mContext,"RACE_TRACKING_ME_FLAG",fromRaceAmbbassador)
                SharedPreferenceManager.saveBooleanDataInPref(mContext,"FROM_VIRTUAL_RUN",false)
                adapter.addFragment(fragment)
            }}

        // Posted to the main looper, so it runs 500ms later, after this method has set the adapter
        // and current item below, and loads the first visible page's data.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            try {
                val fragment = fragmentList.get(position)
                (fragment as TrackingSplitDetailsMultipleRunnersFragment).getData(
                    position,
                    selectedBib,
                    selectedGreenMile,
                    trackedRunnersList,
                    splitsFromTracking,
                    fromRaceAmbbassador,
                    trackedRunnersList_checkpoint
                )}catch (e:Exception){

            }

        },500)

        viewPagerSpliDetails.adapter = adapter
        // A single runner gets no dots.
        if (adapter.count == 1) {
            tabLayoutSplits.visibility = View.GONE
        }
        // Example: 4 runners give a limit of 3, so every page stays loaded. A null list gives 0,
        // which ViewPager raises to its minimum of 1.
        viewPagerSpliDetails.offscreenPageLimit = if(trackedRunnersList != null) trackedRunnersList.size - 1 else 0
        // Set before setupWithViewPager so the tabs start on the same page.
        viewPagerSpliDetails.currentItem = position
        tabLayoutSplits.setupWithViewPager(viewPagerSpliDetails)
        showData()
    }

    private fun setBackgroundAndToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val clToolbar = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(
                    applicationContext,
                    resources.getString(R.string.heading_split_details), ab
                )
                toolbar.setBackgroundResource(R.color.common_toolbar_background)
            } else {
                ViewUtils.customizeActionBarWithBackArrow(applicationContext,
                    resources.getString(R.string.heading_split_details), ab,clToolbar,true)
            }
            ab.setDefaultDisplayHomeAsUpEnabled(true)
            ab.setDisplayHomeAsUpEnabled(true)
        }
        // SRC_ATOP with white paints the visible pixels of each toolbar ImageButton, such as the
        // back arrow, white.
        val mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
        val filter = PorterDuffColorFilter(
            ContextCompat.getColor(
                mContext,
                R.color.white
            ), mode
        )
        // Only direct children of the toolbar that are ImageButtons are tinted.
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is ImageButton) {
                view.colorFilter = filter
            }
        }
    }

    /**
     * Returns the fragments given to it instead of creating new ones, so the instances in
     * fragmentList are the ones the pager shows.
     */
    inner class SplitDetailsMainAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        /**
         * Page order follows the order of addFragment calls, which matches fragmentList.
         */
        private val mFragmentList = ArrayList<Fragment>()
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment) {
            mFragmentList.add(fragment)
        }

    }

}
