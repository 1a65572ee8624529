/*
 * Keeps a saved pool of runner color codes in shared preferences under codesKey, as a JSON map
 * from color code to the pid that holds it. A color whose value is the NO_PID marker is free.
 * getRunnerColorFromRemaining hands out the first free color in insertion order. If no color is
 * free, it rewrites the pool with the default colors, all free, and picks again.
 * blockUsedRunnerColor and unblockUsedRunnerColor each read the whole map, change one entry and
 * save the whole map back.
 */
package com.brimeria.marathon2014.common.response_data.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object VRRunnerColorUtility {

    /**
     * Marks a color as unowned; values are compared against it ignoring case.
     */
    private const val mNO_PID = "NO_PID_VR"

    /**
     * Only reads the pool and never marks the returned color as taken, so the caller must call
     * blockUsedRunnerColor afterwards or the same color comes back next time.
     */
    public fun getRunnerColorFromRemaining(context : Context, codesKey : String?) : String?{
        val mapColorsFromSharedPref = getSavedHashMapToSharedPref(context, codesKey)
        var runnerColor : String? = null
        for ((key, value ) in mapColorsFromSharedPref) {
            if(mNO_PID.equals(value, ignoreCase = true)) {
                // Here the key is the color code that has no pid
                runnerColor = key
                Log.d("Runner Color", key)
                break
            }
        }

        // Null here means the pool is empty, as on first use, or every color has a pid. After the
        // reset, all twenty colors are free again, so colors that are still held can be handed out
        // a second time.
        if(runnerColor == null){
            // No color available, reset the colors
            decideForRunnerColor(context, codesKey)
            // Re-reads the pool because decideForRunnerColor has just overwritten the stored JSON.
            for ((key, value ) in VRRunnerColorUtility.getSavedHashMapToSharedPref(context, codesKey)) {
                if(mNO_PID.equals(value, ignoreCase = true)) {
                    runnerColor = key
                    break
                }
            }
        }
        return runnerColor
    }

    /**
     * A LinkedHashMap keeps this order through Gson, so after a reset the first color listed is
     * the first one returned. This method also sets the INITIAL_COLORS_SET_FOR_RUNNER_VR flag.
     */
    private fun decideForRunnerColor(context: Context, codesKey: String?) {
        val colors = LinkedHashMap<String, String>()
        colors.put("#2fc1ae", mNO_PID)
        colors.put("#3466FF", mNO_PID)
        colors.put("#caca00", mNO_PID)
        colors.put("#FF0166", mNO_PID)
        colors.put("#00CCFF", mNO_PID)
        colors.put("#ff9933", mNO_PID)
        colors.put("#3499FF", mNO_PID)
        colors.put("#3cd3d3", mNO_PID)
        colors.put("#995330", mNO_PID)
        colors.put("#FF00cb", mNO_PID)
        colors.put("#FF33FF", mNO_PID)
        colors.put("#FF0080", mNO_PID)
        colors.put("#FF65FF", mNO_PID)
        colors.put("#99CC33", mNO_PID)
        colors.put("#8f60bd", mNO_PID)
        colors.put("#FFD200", mNO_PID)
        colors.put("#FF6732", mNO_PID)
        colors.put("#33CC00", mNO_PID)
        colors.put("#0000FF", mNO_PID)
        colors.put("#604cde", mNO_PID)

        // A null codesKey falls back to this fixed key.
        saveHashMapToSharedPref(context, colors, codesKey ?: "SAVE_HASHMAP_FOR_RUNNERS_VR")
        LibrarySharedPreferenceManager.saveBooleanDataInPref(context, "INITIAL_COLORS_SET_FOR_RUNNER_VR", true)
    }

    /**
     * Matching ignores case. Replacing the value of an existing key keeps the map's order and lets
     * the loop go on. If no key matches, nothing is saved.
     */
    public fun blockUsedRunnerColor(context : Context, codesKey : String?, used_color : String?, pid: String){
        val mapColorsFromSharedPref = getSavedHashMapToSharedPref(context, codesKey)
        for((key) in mapColorsFromSharedPref){
            if(key.equals(used_color, ignoreCase = true)){
                mapColorsFromSharedPref.put(key, pid)
                saveHashMapToSharedPref(context, mapColorsFromSharedPref, codesKey)
            }
        }
    }

    /**
     * Works like blockUsedRunnerColor, but it writes the NO_PID marker back so the color can be
     * handed out again.
     */
    public fun unblockUsedRunnerColor(context : Context, codesKey : String?, used_color : String?){
        val mapColorsFromSharedPref = getSavedHashMapToSharedPref(context, codesKey)
        for((key) in mapColorsFromSharedPref){
            if(key.equals(used_color, ignoreCase = true)){
                mapColorsFromSharedPref.put(key, mNO_PID)
                saveHashMapToSharedPref(context, mapColorsFromSharedPref, codesKey)
            }
        }
    }

    /**
     * Replaces the whole stored JSON for the key; it does not merge with it.
     */
    private fun saveHashMapToSharedPref(context: Context, hashmap: LinkedHashMap<String, String>, codesKey: String?) {

        LibrarySharedPreferenceManager.saveStringDataInPref(context, codesKey, Gson().toJson(hashmap))

    }


    /**
     * Gson yields null when the stored string is null or empty; that is taken as an empty pool, so
     * the first request fills it.
     */
    public fun getSavedHashMapToSharedPref(context: Context, codesKey: String?): LinkedHashMap<String, String> {
        // The TypeToken carries the generic type, so Gson rebuilds a LinkedHashMap of strings in
        // the saved order.
        return Gson().fromJson<LinkedHashMap<String, String>?>(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(context, codesKey), object : TypeToken<LinkedHashMap<String, String>>(){}.type)
            ?: LinkedHashMap()
    }
}
