/*
 * Stores lists of tracked runners in shared preferences as Gson JSON arrays, each under a key the
 * caller passes or under a fixed key. Every read decodes the whole stored string into a fresh
 * ArrayList, and every write encodes the whole list again, so nothing is cached between calls.
 * Adding and deleting a runner also reserve and release a display color in a separate color map
 * under "SAVE_HASHMAP_FOR_RUNNERS". The two bulk save functions copy colors from that map back
 * onto the runners, matched by chipcode, before writing.
 */
package com.brimeria.marathon2014.common.response_data_tracking_and_search.util

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.response_data.utils.RunnerColorUtility
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.checkpoint.RunnerInfo
import com.brimeria.marathon2014.common.response_data_tracking_and_search.beans.runner.RunnerIndividual

 /**
  * Returns true when any entry stored under key has a chipcode equal to r.chipcode, and false when
  * nothing is stored or the list is empty. The comparison is case-sensitive, unlike the delete
  * functions, and the loop keeps running after a match without changing the result.
  */
 fun isRunnerFav(r: RunnerInfo, c: Context, key: String): Boolean {
    val jsonString = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(c, key)
    var isFav = false
    if (jsonString != null) {
        // The TypeToken keeps the generic element type at runtime, so Gson builds RunnerIndividual
        // objects and not untyped maps.
        val arrayListType = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type
        val runnerInfoList = Gson().fromJson<ArrayList<RunnerIndividual>>(jsonString, arrayListType)

        if (runnerInfoList != null && !runnerInfoList.isEmpty()) {
            for (runnerIndividual in runnerInfoList) {
                if (runnerIndividual.chipcode.equals(r.chipcode)) {
                    isFav = true
                }
            }
        }
    }

    return isFav
}


 /**
  * Works like the RunnerInfo overload, but a pair matches only when both chipcodes pass
  * LibraryUtils.notEmpty. So a null r, or a stored entry with a blank chipcode, cannot produce a
  * match.
  */
 fun isRunnerFav(r: RunnerIndividual?, c: Context, key: String?): Boolean {
    val jsonString = LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(c, key)
    var isFav = false
    if (jsonString != null) {
        val arrayListType = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type
        val runnerInfoList = Gson().fromJson<ArrayList<RunnerIndividual>>(jsonString, arrayListType)

        if (runnerInfoList != null && !runnerInfoList.isEmpty()) {
            for (runnerIndividual in runnerInfoList) {
                if (LibraryUtils.notEmpty(runnerIndividual.chipcode) &&
                    LibraryUtils.notEmpty(r?.chipcode) && runnerIndividual.chipcode
                        .equals(r?.chipcode)
                ) {
                    isFav = true
                }
            }
        }
    }

    return isFav
}


 /**
  * Appends r to the list under key and saves it, then returns the runner's name, a space and the
  * tracking_added string. It checks neither for a chipcode already in the list nor for the
  * FAV_RUNNER limit, which canAddRunner handles.
  */
 fun addRunnerToPrefs(
     r: RunnerIndividual,
     c: Context,
     key: String?
): String {
    val gson = Gson()
    val arrayListType = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type

    var runnerInfoList: ArrayList<RunnerIndividual>? = gson.fromJson<ArrayList<RunnerIndividual>>(
        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(c, key),
        arrayListType
    )
    if (runnerInfoList == null) runnerInfoList = ArrayList<RunnerIndividual>()


    // The color is set before the list is encoded, so the saved JSON already holds the runner's
    // color.
    r.color = RunnerColorUtility.getRunnerColorFromRemaining(c, "SAVE_HASHMAP_FOR_RUNNERS")
    runnerInfoList.add(r)

    val hashMapJson = gson.toJson(runnerInfoList)
    // Save the JSON string in SharedPreferences
    LibrarySharedPreferenceManager.saveStringDataInPref(c, key, hashMapJson)

    // The color is reserved in the color map only when the runner has a chipcode. A runner without
    // one is still saved with its color, but that color stays free for the next runner.
    r.chipcode?.let {chipcode->
        //disable newly added runner's color
        RunnerColorUtility.blockUsedRunnerColor(c, "SAVE_HASHMAP_FOR_RUNNERS", r.color, chipcode);
    }

    return r.name.plus(" " ).plus(c.resources.getString(R.string.tracking_added))
}


 /**
  * Returns true when nothing is stored or fewer than GlobalCodes.FAV_RUNNER runners are saved.
  * With a limit of 5, for example, 4 stored entries give true and 5 give false.
  */
 fun canAddRunner(c: Context, key: String?): Boolean {
    val gson = Gson()
    val arrayListType = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type

    val runnerInfoList = gson.fromJson<ArrayList<RunnerIndividual>>(
        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(c, key),
        arrayListType
    )
    return runnerInfoList == null || runnerInfoList.size < GlobalCodes.FAV_RUNNER
}

 /**
  * Removes every checkpoint record whose chipcode equals bib, ignoring case, so duplicates go too.
  * Unlike deleteRunner, it releases no color.
  */
 fun deleteRunnerCheckpoint(
     ctx: Context,
     bib: String?, key: String?
) {
    val gson = Gson()
    val arrayListType = object : TypeToken<ArrayList<RunnerInfo?>?>() {}.type

    val runnerInfoList = gson.fromJson<ArrayList<RunnerInfo>>(
        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, key),
        arrayListType
    )
    var deleted = false

    if (runnerInfoList != null && !runnerInfoList.isEmpty()) {
        // Removing through the iterator avoids a ConcurrentModificationException that removing
        // from the list inside a for-loop would throw.
        val iterator = runnerInfoList.iterator()

        while (iterator.hasNext()) {
            val runnerInfo = iterator.next()
            if (runnerInfo.chipcode.equals(bib, ignoreCase = true)) {
                iterator.remove()
                deleted = true;
            }
        }
    }
    // The list is written back only after a removal, so a missing bib leaves storage untouched.
    // Removing the last record saves the text "[]" rather than clearing the key.
    if (deleted) {
        val hashMapJson = gson.toJson(runnerInfoList)
        // Save the JSON string in SharedPreferences
        LibrarySharedPreferenceManager.saveStringDataInPref(ctx, key, hashMapJson)
    }
}

 /**
  * Removes every runner whose chipcode equals pid, ignoring case, and frees each removed runner's
  * stored color in the color map.
  */
 fun deleteRunner(ctx: Context, pid: String?, key: String?) {
    val gson = Gson()
    val arrayListType = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type

    val runnerInfoList = gson.fromJson<ArrayList<RunnerIndividual>>(
        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, key),
        arrayListType
    )
    var jsonStringSave: String? = null

    if (runnerInfoList != null && !runnerInfoList.isEmpty()) {
        val iterator = runnerInfoList.iterator()

        while (iterator.hasNext()) {
            val runnerInfo = iterator.next()
            if (runnerInfo.chipcode.equals(pid, ignoreCase = true)) {
                // The color is read from the entry before the entry is dropped, so it must be
                // released here and not after removal.
                RunnerColorUtility.unblockUsedRunnerColor(ctx, "SAVE_HASHMAP_FOR_RUNNERS", runnerInfo.color)
                iterator.remove()
            }
        }
    }

    // Unlike deleteRunnerCheckpoint, this always writes. When the list ends up empty or nothing
    // was stored, null is passed as the value to save.
    if (runnerInfoList != null && !runnerInfoList.isEmpty()) jsonStringSave = gson.toJson(runnerInfoList)
    LibrarySharedPreferenceManager.saveStringDataInPref(ctx, key, jsonStringSave)
}


 /**
  * Returns the first record under TRACKED_RUNNERS_CHECKPOINT whose chipcode equals the runner's,
  * ignoring case. It returns null when nothing is stored, the list is empty or nothing matches,
  * and also when reading or parsing throws, in which case the message is logged.
  */
 fun getCheckPointDetailForInividualRunner(
     mContext: Context,
     runner: RunnerIndividual
): RunnerInfo? {
    try {
        val jsonStringRun =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT)
        if (jsonStringRun != null) {
            val gson = Gson()
            val listType = object : TypeToken<ArrayList<RunnerInfo?>?>() {}.type
            val chekPointRunnerList = gson.fromJson<ArrayList<RunnerInfo>>(jsonStringRun, listType)
            if (chekPointRunnerList != null && !chekPointRunnerList.isEmpty()) {
                for (i in 0..<chekPointRunnerList.size) {
                    val runnerInfo = chekPointRunnerList.get(i)
                    if (runner.chipcode.equals(runnerInfo.chipcode, ignoreCase = true)) {
                        return runnerInfo
                    }
                }
                return null
            } else return null
        } else return null
    } catch (r: Exception) {
        Log.d("TAG", "onAttach: " + r.message)
        return null
    }
}


 /**
  * Same lookup as getCheckPointDetailForInividualRunner, but reads the list stored under
  * TRACKED_RUNNERS_CHECKPOINT_VR.
  */
 fun getCheckPointDetailForInividualRunnerMe(
     mContext: Context,
     runner: RunnerIndividual
): RunnerInfo? {
    try {
        val jsonStringRun =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR)
        if (jsonStringRun != null) {
            val gson = Gson()
            val listType = object : TypeToken<ArrayList<RunnerInfo?>?>() {}.type
            val chekPointRunnerList = gson.fromJson<ArrayList<RunnerInfo>>(jsonStringRun, listType)
            if (chekPointRunnerList != null && !chekPointRunnerList.isEmpty()) {
                for (i in 0..<chekPointRunnerList.size) {
                    val runnerInfo = chekPointRunnerList.get(i)
                    if (runner.chipcode.equals(runnerInfo.chipcode, ignoreCase = true)) {
                        return runnerInfo
                    }
                }
                return null
            } else return null
        } else return null
    } catch (r: Exception) {
        Log.d("TAG", "onAttach: " + r.message)
        return null
    }
}


 /**
  * Replaces the list under key with trackedRunnersList after updating the colors of those same
  * objects in place. A null list is encoded by Gson as the text "null", which a later read decodes
  * back to null.
  */
 fun saveAllRunners(
     ctx: Context,
     trackedRunnersList: ArrayList<RunnerIndividual>?, key: String?
) {
    Log.d("Move @@@", "saveAllRunners before: " + trackedRunnersList?.size)


    val savedHashMap: LinkedHashMap<String, String> =
        RunnerColorUtility.getSavedHashMapToSharedPref(ctx, "SAVE_HASHMAP_FOR_RUNNERS")


    // Restore each runner's color from the saved color-to-chipcode map
    trackedRunnersList?.let {
        // For each runner, the first map entry whose value equals its chipcode, ignoring case,
        // supplies the color. With the map {"red":"A1", "blue":"b2"}, a runner with chipcode "B2"
        // gets "blue". Runners with no entry keep their current color.
        for (runnerIndividual in trackedRunnersList) {
            for (entry in savedHashMap.entries) {
                if (entry.value.equals(runnerIndividual.chipcode, ignoreCase = true)) {
                    runnerIndividual.color = entry.key
                    break
                }
            }
        }
    }



    Log.d("Move @@@", "saveAllRunners after: " + trackedRunnersList?.size)


    val hashMapJson = Gson().toJson(trackedRunnersList)
    Log.d("Move @@@", "saveAllRunners after: $hashMapJson")

    // Save the JSON string in SharedPreferences
    LibrarySharedPreferenceManager.saveStringDataInPref(ctx, key, hashMapJson)

    Log.d("++++++", " PIDFinal---------------------------------")
}


 /**
  * Returns the list stored under the fixed key "tracked_ambassadors", or null when nothing is
  * stored or parsing throws.
  */
 fun getAddedRunnerBasicDetailForRaceAmbassador(
     mContext: Context
): ArrayList<RunnerIndividual>? {
    try {
        val jsonStringRun =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,
                "tracked_ambassadors")
        if (jsonStringRun != null) {
            val gson = Gson()
            val listType = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type
            return gson.fromJson<ArrayList<RunnerIndividual>>(jsonStringRun, listType)
        } else return null
    } catch (r: Exception) {
        Log.d("TAG", "onAttach: " + r.message)
        return null
    }
}


 /**
  * Returns the list under GlobalCodes.TRACKED_RUNNERS, or null when it is absent or cannot be
  * parsed; the exception is only logged.
  */
 fun getAddedRunnerBasicDetail(mContext: Context): ArrayList<RunnerIndividual>? {
    try {
        val jsonStringRun =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS)
        if (jsonStringRun != null) {
            val gson = Gson()
            val listType = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type
            return gson.fromJson<ArrayList<RunnerIndividual>>(jsonStringRun, listType)
        } else return null
    } catch (r: Exception) {
        Log.d("TAG", "onAttach: " + r.message)
        return null
    }
}


 /**
  * Same as getAddedRunnerBasicDetail, but reads GlobalCodes.TRACKED_RUNNERS_VR.
  */
 fun getAddedRunnerBasicDetailME(mContext: Context): ArrayList<RunnerIndividual>? {
    try {
        val jsonStringRun =
            LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS_VR)
        if (jsonStringRun != null) {
            val gson = Gson()
            val listType = object : TypeToken<ArrayList<RunnerIndividual?>?>() {}.type
            return gson.fromJson<ArrayList<RunnerIndividual>>(jsonStringRun, listType)
        } else return null
    } catch (r: Exception) {
        Log.d("TAG", "onAttach: " + r.message)
        return null
    }
}

 /**
  * Does the same color restore and overwrite as saveAllRunners, but for checkpoint records. The
  * list and key are non-null here, so a JSON array is always written, even "[]" for an empty list.
  */
 fun saveAllRunnersInfo(
     ctx: Context,
     trackedRunnersList: List<RunnerInfo>, key: String
) {
    Log.d("Move @@@", "saveAllRunners before: " + trackedRunnersList.size)
    val savedHashMap: LinkedHashMap<String, String> =
        RunnerColorUtility.getSavedHashMapToSharedPref(ctx, "SAVE_HASHMAP_FOR_RUNNERS")


    // Restore each runner's color from the saved color-to-chipcode map
    for (runnerIndividual in trackedRunnersList) {
        for (entry in savedHashMap.entries) {
            if (entry.value.equals(runnerIndividual.chipcode, ignoreCase = true)) {
                runnerIndividual.color = entry.key
                break
            }
        }
    }


    Log.d("Move @@@", "saveAllRunners after: " + trackedRunnersList.size)


    val hashMapJson = Gson().toJson(trackedRunnersList)
    Log.d("Move @@@", "saveAllRunners after: $hashMapJson")

    // Save the JSON string in SharedPreferences
    LibrarySharedPreferenceManager.saveStringDataInPref(ctx, key, hashMapJson)

    Log.d("++++++", " PIDFinal---------------------------------")
}
