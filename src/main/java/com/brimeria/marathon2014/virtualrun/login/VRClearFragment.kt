/*
 * Lets the user enter a running number and ask a presenter to restart that run, or wipe the app's
 * cache directory. setUpViews builds the presenter and model pair through setupMVP and wires both
 * buttons. The presenter reports back through the IVRView callbacks onrestartFailure and
 * onrestartResponseSuccess. On failure the fragment shows a one-button dialog. On success it
 * resets many stored preference keys, shows a toast and deletes data through two repositories. The
 * progress bar is shown on click and hidden by either callback.
 */
package com.brimeria.marathon2014.virtualrun.login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStatusResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.VRModel
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.IVRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.presenter.VRPresenter
import com.brimeria.marathon2014.virtualrun.response_data.vr.view.IVRView
import com.brimeria.marathon2014.virtualrun.vr.current_location_db.CurrentLocationRepositiry
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository
import com.brimeria.marathon2014.virtualrun.vr.service.FinishStatus

import java.io.File

class VRClearFragment : AbstractFragment(), IVRView {
    /**
     * These lateinit views are assigned in setUpViews, so reading them before onCreateView runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var etRunningNo: EditText
    private lateinit var btClearRun: TextView
    private lateinit var tvClearAppCache: TextView
    /**
     * Stays null until onViewCreated, which is why the success callback reaches it with a
     * null-safe call.
     */
    private var repositoryHistory: VirtualUserRunHistoryRepository? = null

    private var progressBar: View? = null
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null
    /**
     * Set by setupMVP; callers use a null-safe call because it starts null.
     */
    private var mPresenter: IVRPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**Pans the window so the focused field stays visible above the keyboard */
        mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.vr_fragment_login_clear_data, container, false)

        // Runs before the view is returned, so the presenter and click handlers exist by the time
        // the user can tap.
        setUpViews(view)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any exception from the host callback is only logged, so attaching still completes.
        try {

            // The listener is kept only when the host activity implements the interface; otherwise
            // it stays null and no toolbar call is made.
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context

                context.setToolbarGif(true)
            }

        }catch (ex:Exception){
            Log.d("TAG", "onAttach: ${ex.message}")
        }

    }

    private fun setUpViews(view: View) {
        etRunningNo = view.findViewById(R.id.et_running_no)

        progressBar = view.findViewById(R.id.progress_bar)
        setupMVP()
        btClearRun = view.findViewById(R.id.bt_clear_run)
        tvClearAppCache = view.findViewById(R.id.tv_clear_app_cache)

        // The progress bar stays visible until one of the two presenter callbacks hides it.
        btClearRun.setOnClickListener {
            progressBar?.visibility = View.VISIBLE
            // The raw field text is passed on with no trimming or validation here.
            mPresenter?.restartRun(etRunningNo.text.toString())
        }

        tvClearAppCache.setOnClickListener {
            // Deletes the whole cache directory tree, including the directory itself (see
            // deleteDir).
            deleteCache(requireContext())
        }


    }

    private fun setupMVP() {
        // The local val shadows the field. The model is given this same presenter, so its results
        // come back to this fragment through IVRView.
        val mPresenter = VRPresenter(this)
        val mModule = VRModel(mPresenter)
        mPresenter.setModel(mModule)
        this.mPresenter = mPresenter
    }

    /**
     * Left empty; the click handler shows the progress bar directly instead.
     */
    override fun showProgress() {

    }

    override fun onrestartFailure(error: String?) {

        // The bar is hidden even when the error is null, but in that case no dialog appears.
        progressBar?.visibility = View.GONE
        if (error != null) {
            showAlertDialog(error,"OK")
        }
    }

    override fun onrestartResponseSuccess(respoce: VRStatusResponce?) {
        progressBar?.visibility = View.GONE

        // String entries in the library preferences are cleared by writing null, while the app
        // preferences below get zeros, false or "0".
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext(), "token", null)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext().applicationContext, "login", true)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"runner_name",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"runner_gender",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"event",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"event_in_km",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"bib",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"RUNNER_STATUS",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"PROFILE_CURRENT_TIME",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"PROFILE_END_TIME",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"PROFILE_END_TIME_BUFFER",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"PROFILE_START_TIME",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"PROFILE_RACE_NOW_POPUP",null)
        LibrarySharedPreferenceManager.saveStringDataInPref(requireContext().applicationContext,"PROFILE_RACE_NOW_DISABLE",null)

        // These stored timer values are reset to 0L so a later run starts its timing fresh.
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startTime", 0L)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startElapsedTime", 0L)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "timeBuff", 0L)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "ISPAUSED", false)
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "active time", 0L)
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "RUNSTARTED", false)
        // The distance is stored as the string "0", not as a number.
        SharedPreferenceManager.saveStringDataInPref(requireContext(), "vr_distance", "0")
        SharedPreferenceManager.saveLongDataInPref(requireContext(), "startTimeMillis", 0L)
        // The key is whatever toString returns for that enum constant.
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), FinishStatus.P.toString(), false)
        // This write comes after the earlier login write in this method, so the value left stored
        // is false.
        SharedPreferenceManager.saveBooleanDataInPref(requireContext(), "login", false)


        // The toast is shown before the repository deletions below run.
        Toast.makeText(requireContext(), "Data cleared.", Toast.LENGTH_LONG).show()

        repositoryHistory?.deleteAllData()
        // A new repository is built on each success, using the application context.
        CurrentLocationRepositiry(requireContext().applicationContext).deleteAllData()


    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked only when the device reports being online.
        if (NetworkUtils.isOnline(requireContext())) {
            AnalyticsUtil.trackScreen(activity, AnalyticScreens.AndroidClearRunScreen)
        }
    }

    private fun showAlertDialog(message: String, positivebtn:String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // This is the display width in pixels, used below to size the dialog.
        val width = wm.defaultDisplay.width

        var view = View.inflate(requireContext(), R.layout.vr_race_popup, null)

        var tvRace = view.findViewById<TextView>(R.id.tv_race)
        val tvPositive = view.findViewById<TextView>(R.id.tv_positive)
        val tvNegative = view.findViewById<TextView>(R.id.tv_negative)


        tvRace.text = message
        tvPositive.text = positivebtn

        // The negative button is hidden, so the dialog offers only one button.
        tvNegative.visibility = View.GONE

        tvPositive.setOnClickListener {
            dialog.dismiss()
        }
        // Back-press and outside touches cannot close the dialog; only the positive button
        // dismisses it.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Multiplying before dividing keeps precision in integer math. For example, 1080 * 6 / 7
        // gives 6480 / 7 = 925 px wide.
        dialog.window?.setLayout((width * 6) / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun deleteCache(context: Context) {
        try {
            val cacheDir: File = context.cacheDir
            deleteDir(cacheDir)
        }catch (ex:Exception){
            Log.d("TAG", "onAttach: ${ex.message}")
        }

    }

    /**
     * Deletes the tree depth-first and returns true only if every entry and the directory itself
     * were removed. It stops at the first failure, leaving the remaining entries in place. A null
     * or missing path returns false.
     */
    private fun deleteDir(dir: File?): Boolean {
        return if (dir != null && dir.isDirectory) {
            // If list() yields null, assigning it to a non-null array throws, and deleteCache
            // catches and logs that exception.
            val children: Array<String> = dir.list()
            for (i in children.indices) {
                // Children are removed before their parent because File.delete only succeeds on an
                // empty directory.
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
            // The directory itself goes last, so the cache directory is removed along with its
            // contents.
            dir.delete()
        } else if (dir != null && dir.isFile) {
            dir.delete()
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The repository is created here, after onCreateView has already wired the click handlers,
        // and is given the application context.
        repositoryHistory = VirtualUserRunHistoryRepository(requireContext().applicationContext)

    }

}
