/*
 * Keeps a favourites list of tracked virtual-run runners and a list of their checkpoint records,
 * each stored as a JSON array string in shared preferences under a caller-supplied or global key,
 * and parsed and rewritten with Gson on every call. Colour bookkeeping runs alongside: adding a
 * runner takes a colour from the pool named SAVE_HASHMAP_FOR_RUNNERS_VR and blocks it for that
 * bib, deleting releases it, and saveAllRunners copies the blocked colours back onto a list before
 * saving. Every function rereads preferences, so nothing is cached between calls and the last
 * write wins.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.util

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.RunnerColorUtility
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.checkpoint.VRRunnerInfo
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRUser
import java.lang.reflect.Type

object VRSearchRunnerUtil {
     fun isRunnerFav(
        runner: VRUser,
        context: Context?,
         key: String?
    ): Boolean {
        // Stays false when the context is null or nothing is stored under the key.
        var isFound = false
        val strPrefData: String? =
            context?.let { SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(it, key) }
        if (strPrefData != null) {
            val type: Type =
                object : TypeToken<ArrayList<VRUser>?>() {}.getType()
            val gson = Gson()
            // Assumes the stored string parses as a list.
            val runnersListOld: ArrayList<VRUser> = gson.fromJson<ArrayList<VRUser>>(strPrefData, type)
            if (runnersListOld.isNotEmpty()) {
                for (searchRunnerBean in runnersListOld) {
                    val savedBib = searchRunnerBean.component1()
                    // The saved entry's first component is compared with the runner's bib, exactly
                    // and case-sensitively. A null on either side never matches, so a runner
                    // without a bib is never reported as a favourite.
                    if (savedBib != null && runner.bib != null && savedBib == runner.bib) {
                        isFound = true
                    }
                }
            }
        }
        return isFound
    }

    fun addRunnerToPrefs(runner: VRUser, context: Context, key: String?): String {
        val strSavedRunners: String? =
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, key)
        // With no stored string Gson returns null, which the next check turns into a fresh empty
        // list.
        var runnersList: ArrayList<VRUser>? =
            Gson().fromJson<ArrayList<VRUser>>(
                strSavedRunners,
                object : TypeToken<ArrayList<VRUser>?>() {}.getType()
            )
        if (runnersList == null) {
            runnersList = ArrayList()
        }
        // The colour is chosen before the list is written, so the saved JSON already carries it.
        runner.color =
            RunnerColorUtility.getRunnerColorFromRemaining(
                context,
                "SAVE_HASHMAP_FOR_RUNNERS_VR"
            )
        // Appended without checking for an existing entry with the same bib, so callers that need
        // to avoid duplicates must check isRunnerFav first.
        runnersList.add(runner)
        val mGson = Gson()
        val strRunnersList = mGson.toJson(runnersList)
        SharedPreferenceManager.saveStringDataInPref(context, key, strRunnersList)
        val bib = runner.bib
        // The colour is blocked only for runners with a bib, since the bib is the map entry's
        // value; without one the colour is saved on the runner but stays free in the pool.
        if (bib != null) {
            RunnerColorUtility.blockUsedRunnerColor(
                context,
                "SAVE_HASHMAP_FOR_RUNNERS_VR",
                runner.color, bib
            )
        }
        // Builds the message from the runner's name and the localized tracking_added string.
        return runner.name + " " + context.resources.getString(R.string.tracking_added)
    }

    fun canAddRunner(context: Context?, key: String?): Boolean {
        val strPrefData: String? =
            context?.let { SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(it, key) }
                    var runnersListOld: ArrayList<VRUser>? = null
                      val type: Type =
                object : TypeToken<ArrayList<VRUser?>?>() {}.type
                      val gson = Gson()
                      // A null context or a missing entry yields a null string, which Gson turns
                      // into a null list.
                      runnersListOld = gson.fromJson(strPrefData, type)
                      val isCanAdd: Boolean
                      // Returns true while fewer than GlobalCodes.FAV_RUNNER runners are stored.
                      // For example, with a limit of N and N already saved, the result is false.
                      isCanAdd = runnersListOld == null || runnersListOld.size < GlobalCodes.FAV_RUNNER
                return isCanAdd
    }


    fun deleteRunnerCheckpoint(ctx: Context?, bib: String?, key: String?) {
        val gson = Gson()
        var runners: ArrayList<VRRunnerInfo>? = null
        val strPrefData: String? =
            ctx?.let { SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(it, key) }
        // Checkpoint records are matched on their second component rather than the first, unlike
        // the favourites list.
        runners = gson.fromJson<java.util.ArrayList<VRRunnerInfo>?>(
            strPrefData,
            object : TypeToken<java.util.ArrayList<VRRunnerInfo?>?>() {}.type
        )
        var isDataRemoved: Boolean = false
        if (runners != null && runners.size > 0) {
            // walk backwards so removals don't shift entries not yet visited
            var position: Int = runners.size - 1
            while (position >= 0) {
                val runnerBean: VRRunnerInfo = runners.get(position)
                val compareBib = runnerBean.component2()
                // The match ignores case, and every matching record is removed, not just the
                // first.
                if (compareBib.equals(bib, ignoreCase = true)) {
                    runners.removeAt(position)
                    isDataRemoved = true
                }
                position--
            }
        }
        // Preferences are written only when something was removed, so a bib with no match leaves
        // the stored string untouched.
        if (isDataRemoved) {
            val strRunners: String = gson.toJson(runners)
            ctx?.let { SharedPreferenceManager.saveStringDataInPref(it, key, strRunners) }
        }
    }

    fun deleteRunner(ctx: Context?, pid: String?, key: String?) {
        val gson = Gson()
        val strPrefData: String? =
            ctx?.let { SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(it, key) }
        val runnerBeans: ArrayList<VRUser>? =
            gson.fromJson<ArrayList<VRUser>>(
                strPrefData,
                object : TypeToken<ArrayList<VRUser>>() {}.type
            )
        if (runnerBeans != null && runnerBeans.size > 0) {
            // walk backwards so removals don't shift entries not yet visited
            for (position in runnerBeans.indices.reversed()) {
                val runnerBean: VRUser =
                    runnerBeans.get(position)

                val bib = runnerBean.component1()
                // The colour is read before the entry is removed, so it can still be returned to
                // the pool afterwards.
                val savedColorvalue = runnerBean.component5()
                // Each entry whose first component matches pid, ignoring case, is removed, and its
                // colour is unblocked on every match.
                if (bib.equals(pid, ignoreCase = true)) {
                    runnerBeans.removeAt(position)
                    ctx?.let {
                        RunnerColorUtility.unblockUsedRunnerColor(
                            it, "SAVE_HASHMAP_FOR_RUNNERS_VR",
                            savedColorvalue
                        )
                    }
                }
            }
        }
        var strRunners: String? = null
        // When the list ends up empty or was never stored, null is passed instead of "[]". For
        // example, removing the only saved runner writes null under the key.
        if (runnerBeans != null && runnerBeans.size > 0) {
            strRunners = gson.toJson(runnerBeans)
        }
        ctx?.let { SharedPreferenceManager.saveStringDataInPref(it, key, strRunners) }
    }

    fun getCheckPointDetailForInividualRunner(
        mContext: Context?,
        runner: VRUser
    ): VRRunnerInfo? {
        try {
            var trackedData: VRRunnerInfo? = null
            val strPrefData: String? = mContext?.let {
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    it, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR
                )
            }
            if (mContext != null && strPrefData != null) {
                val type: Type =
                    object : TypeToken<ArrayList<VRRunnerInfo?>?>() {}.getType()
                val gson = Gson()
                val dataList: ArrayList<VRRunnerInfo> = gson.fromJson<ArrayList<VRRunnerInfo>>(strPrefData, type)
                if (dataList.size > 0) {
                    for (position in dataList.indices) {
                        val trackedRunnerBean: VRRunnerInfo = dataList.get(position)
                        // Takes the first checkpoint record whose bib matches, ignoring case, so
                        // any later duplicates are ignored.
                        if (runner.bib.equals(trackedRunnerBean.bib, ignoreCase = true)) {
                            trackedData = trackedRunnerBean
                            break
                        }
                    }
                    // Both branches return trackedData, which stays null when the list is empty or
                    // has no match.
                    return trackedData
                } else {
                    return trackedData
                }
            } else {
                return null
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        return null
    }

    fun saveAllRunners(
        ctx: Context?,
        trackedRunnersList: ArrayList<VRUser>,
        key: String?
    ) {
        Log.d("Move @@@", "saveAllRunners before: " + trackedRunnersList.size)
        if (ctx != null) {
            // In this map the key is the colour and the value is the bib it is blocked for, the
            // reverse of how the loop below looks it up.
            val prevHashMap: LinkedHashMap<String, String> =
                RunnerColorUtility.getSavedHashMapToSharedPref(
                    ctx,
                    "SAVE_HASHMAP_FOR_RUNNERS_VR"
                )
            var savedPID: String
            var savedColorvalue: String
            for (bean in trackedRunnersList) {
                // The inner loop is a linear scan per runner, so the cost is runners times
                // entries. The first entry whose value matches the bib wins, and runners with no
                // entry keep whatever colour they already had.
                for (entry in prevHashMap.entries) {
                    savedColorvalue = entry.key
                    savedPID = entry.value
                    if (savedPID.equals(bean.bib, ignoreCase = true)) {
                        bean.color = savedColorvalue
                        break
                    }
                }
            }
            Log.d("Move @@@", "saveAllRunners after: " + trackedRunnersList.size)
            val gson = Gson()
            // The whole list replaces what was stored under the key. With a null context nothing
            // is written and the colours are left untouched.
            val strRunners: String = gson.toJson(trackedRunnersList)
            Log.d("Move @@@", "saveAllRunners after: " + strRunners)
            SharedPreferenceManager.saveStringDataInPref(
                ctx,
                key,
                strRunners
            )
        }
        Log.d("++++++", " PIDFinal---------------------------------")
    }

    fun getAddedRunnerBasicDetail(mContext: Context?): ArrayList<VRUser>? {
        try {
            val strPrefData: String? = mContext?.let {
                SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(

                    it, GlobalCodes.TRACKED_RUNNERS_VR
                )
            }
            // The full stored favourites list under GlobalCodes.TRACKED_RUNNERS_VR is returned as
            // parsed. It is null when the context is null, nothing is saved, or parsing throws.
            if (mContext != null && strPrefData != null) {
                val type: Type =
                    object : TypeToken<ArrayList<VRUser?>?>() {}.getType()
                val gson = Gson()
                val dataList: ArrayList<VRUser> = gson.fromJson<ArrayList<VRUser>>(strPrefData, type)
                return dataList
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
        return null
    }
}
