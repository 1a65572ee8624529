/*
 * Stores runner lists as Gson JSON strings in shared preferences and reads them back. Each method
 * reads one stored string and parses it with a TypeToken for an ArrayList of VRUserLondon or
 * VRRunnerInfoLondon. It then queries or edits that list and writes the whole list back. Adding
 * and deleting runners also reserve and release a color through RunnerColorUtility, in the map
 * stored under "SAVE_HASHMAP_FOR_RUNNERS_VR". A runner saved by addRunnerToPrefs should therefore
 * be removed through deleteRunner so that its color is freed. The size limit lives only in
 * canAddRunner, which callers must check before adding.
 */
package com.brimeria.marathon2014.virtualrun_London

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.RunnerColorUtility
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.checkpoint.VRRunnerInfoLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRUserLondon
import java.lang.reflect.Type
import java.util.LinkedHashMap

object VRSearchRunnerUtilLondon {
    /**
     * Returns true when any stored runner's first component equals r.bib, with both non-null and
     * compared case-sensitively. A null context or a missing preference string gives false.
     */
    fun isRunnerFav(r: VRUserLondon, c: Context?,key:String?): Boolean {
        var isFav = false
        val favString = c?.let {
            SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                it,key
            )
        }

        if (favString != null) {
            val type: Type =
                object : TypeToken<ArrayList<VRUserLondon>>() {}.type
            val favListArr: ArrayList<VRUserLondon> = Gson().fromJson(
                favString,
                type
            )
            if (favListArr.isNotEmpty()) {
                for (userRunner in favListArr) {
                    val userBib = userRunner.component1()
                    // The loop keeps going after a match, which leaves the result unchanged.
                    if (userBib != null && r.bib != null && userBib == r.bib) {

                        isFav = true
                    }
                }
            } else {
                isFav = false
            }

        }
        return isFav
    }

    /**
     * Loads the list under key, creating it when nothing is stored, then gives the runner a free
     * color, appends it, saves, and marks the color used. For a name "Ann" it returns "Ann "
     * followed by the tracking_added string.
     */
    fun addRunnerToPrefs(r: VRUserLondon, c: Context,key:String?): String {
        var favListArr: ArrayList<VRUserLondon>?
        var favString: String? = null
        var addedmsg = r.name + " "
        val disclaimer = c.resources.getString(R.string.tracking_added)
        val gson: Gson = Gson()
        //get already added runners as String i.e Preference Data
        favString = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(c,key)
        val type: Type =
            object : TypeToken<ArrayList<VRUserLondon>>() {}.type
        // Gson returns null for a null string, so a missing preference ends up at the null check
        // below.
        favListArr = gson.fromJson(
            favString,
            type
        )

        //check for fav has any data,if yes add if no initialize the array and add data
        if (favListArr == null) favListArr = ArrayList()

        val usedClr = RunnerColorUtility.getRunnerColorFromRemaining(
            c,"SAVE_HASHMAP_FOR_RUNNERS_VR")
        // The color is set before the runner is appended so that it is serialised with the runner.
        r.color = usedClr
        favListArr.add(r)

        //after data update put it back to the Shared Preference
        SharedPreferenceManager.saveStringDataInPref(
            c,key,
            gson.toJson(favListArr))

        // The color is blocked against the bib only when the bib exists; a runner with a null bib
        // is saved with a color that is not recorded as used.
        r.bib?.let {
            RunnerColorUtility.blockUsedRunnerColor(c, "SAVE_HASHMAP_FOR_RUNNERS_VR",
                r.color, it
            )
        }

        //return the confirmation message
        return addedmsg.plus(disclaimer)
    }

    /**
     * Returns true when nothing is stored or the stored list is shorter than
     * GlobalCodes.FAV_RUNNER. With a limit of 5, four stored runners give true and five give
     * false. A null context reads nothing, so it also gives true.
     */
    fun canAddRunner(c:Context?,key:String?):Boolean{

        var favString: String? = null
        var favListArr: ArrayList<VRUserLondon>?


        val gson = Gson()
        if (c != null) {
            favString = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(c,key)
        }
        val type: Type =
            object : TypeToken<ArrayList<VRUserLondon>>() {}.type
        favListArr = gson.fromJson(
            favString,
            type
        )

        if (favListArr==null || favListArr.size< GlobalCodes.FAV_RUNNER)
            return true

        return false
    }

    //delete the selected runners from list of tracked runners on checkpoint
    fun deleteRunnerCheckpoint(ctx: Context?, bib:String?,key:String?){
        var trackList: String? = null
        val runnerRunnerInfoLondon: ArrayList<VRRunnerInfoLondon>?
        val gson = Gson()
        if (ctx != null) {
            //get tracked runners list
            trackList = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx,key)

        }

        //extract runners list from shared preference
        val type: Type =
            object : TypeToken<ArrayList<VRRunnerInfoLondon>>() {}.type
        runnerRunnerInfoLondon = gson.fromJson(
            trackList,
            type
        )



        //found flag
        var isFound = false

        //loop through tracking data
        if (runnerRunnerInfoLondon !=null && runnerRunnerInfoLondon.size>0) {
            // Walking from the end means removeAt never shifts an index still to be visited; for
            // [A,B,C], removing index 2 and then 0 hits the right items.
            for (i in runnerRunnerInfoLondon.size - 1 downTo 0) {
                val tsb = runnerRunnerInfoLondon[i]


                //if bib matches then only delete the runner from list
                if (tsb.component2().equals(bib, ignoreCase = true)) {
                    runnerRunnerInfoLondon.removeAt(i)
                    isFound = true
                }
            }

            //if found then only update
            if (isFound) {
                val newString1 = gson.toJson(runnerRunnerInfoLondon)

                //new data update in preference
                if (ctx != null) {
                    SharedPreferenceManager.saveStringDataInPref(ctx,key,newString1)
                }

            }
        }
    }

    //delete the selected runners from list of added runners
    fun deleteRunner(ctx: Context?, pid:String?,key:String?){

        var favString: String? = null
        var favListArr: ArrayList<VRUserLondon>?
        val gson = Gson()
        if (ctx != null) {
            favString = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx,key)
        }


        val type: Type =
            object : TypeToken<ArrayList<VRUserLondon>>() {}.type
        favListArr = gson.fromJson(
            favString,
            type
        )


        //loop through fav data
        if (favListArr !=null && favListArr.size>0) {
            // Iterating backwards keeps indexes valid while removing.
            for (i in favListArr.size - 1 downTo 0) {
                val tsb = favListArr[i]

                val tPID = tsb.component1()

                // The color is read before removal because the entry is gone from the list
                // afterwards.
                val rColor = tsb.component5()
                if (tPID.equals(pid, ignoreCase = true)) {
                    favListArr.removeAt(i)


                    //release the runner's color
                    if (ctx != null) {
                        RunnerColorUtility.unblockUsedRunnerColor(ctx,"SAVE_HASHMAP_FOR_RUNNERS_VR",rColor)
                    }
                }
            }



        }

        //need to update the whole file if list has only one then fill will blank
        val newFavString = if (favListArr != null && favListArr.size>0) gson.toJson(favListArr) else null
        //after data update put it back to the Shared Preference

        if (ctx != null) {
            SharedPreferenceManager.saveStringDataInPref(ctx,key,
                newFavString)
        }



    }


    /**
     * Looks in the fixed key TRACKED_RUNNERS_CHECKPOINT_VR for the first entry whose bib equals
     * the runner's bib, ignoring case. It returns null when the context or string is missing,
     * nothing matches, or parsing throws.
     */
    fun getCheckPointDetailForInividualRunner(
        mContext: Context?,
        runner: VRUserLondon
    ): VRRunnerInfoLondon? {

      try {

          //result data
          var runnerCheckpointData: VRRunnerInfoLondon? = null
          //extract runners list from shared preference
          val trackList: String? = if(mContext!=null) SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext,
              GlobalCodes.TRACKED_RUNNERS_CHECKPOINT_VR) else null

          if(mContext != null && trackList != null){
              val type: Type =
                  object : TypeToken<ArrayList<VRRunnerInfoLondon>>() {}.type
              val addedRunnerDataArr: ArrayList<VRRunnerInfoLondon> = Gson().fromJson(
                  trackList,
                  type
              )

              //get checkpoint details only when runners are added
              if (addedRunnerDataArr.size > 0) {
                  for (k in 0 until addedRunnerDataArr.size) {
                      val sTrack = addedRunnerDataArr[k]

                      if (runner.bib.equals(sTrack.bib, true)) {
                          runnerCheckpointData = sTrack
                          // Only the first matching entry is returned.
                          break
                      }
                  }

              }
              return runnerCheckpointData
          }
      } catch (e: Exception) {
        // Any exception is logged and falls through to the null return below.
        Log.d("TAG","onAttach: ${e.message}")
    }
       return null
    }

    /**
     * Returns the list stored under GlobalCodes.TRACKED_RUNNERS_VR. It returns null for a null
     * context, no stored string, or a parse exception.
     */
    fun getAddedRunnerBasicDetail(mContext: Context?):ArrayList<VRUserLondon>?{

        try {

            val trackList: String? = if(mContext!=null) SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, GlobalCodes.TRACKED_RUNNERS_VR) else null

            if(mContext != null && trackList != null) {
                val type: Type =
                    object : TypeToken<ArrayList<VRUserLondon>>() {}.type
                val addedRunnerDataArr: ArrayList<VRUserLondon> = Gson().fromJson(
                    trackList,
                    type
                )
                return addedRunnerDataArr
            }
        }
        catch (e:java.lang.Exception){
            Log.d("TAG","onAttach: ${e.message}")
        }

        return null

    }

    /**
     * Replaces whatever is stored under key with trackedRunnersList after refreshing colors. The
     * color map holds colors as keys and bibs as values, so each runner takes the first color
     * whose bib matches its own, ignoring case. Runners without an entry keep their current color.
     */
    fun saveAllRunners(ctx: Context?, trackedRunnersList: ArrayList<VRUserLondon>,key:String?) {

        //set runner color
        Log.d("Move @@@","saveAllRunners before: ${trackedRunnersList.size}")

        //get used colors
        var runnerColors:LinkedHashMap<String,String>? = null

        if (ctx != null) {
            runnerColors = RunnerColorUtility.getSavedHashMapToSharedPref(ctx, "SAVE_HASHMAP_FOR_RUNNERS_VR")
        }
        for (runner in trackedRunnersList){

            if (runnerColors != null) {
                // Inside this loop, key is the color from the map and shadows the parameter; the
                // save below runs outside the loop and uses the parameter.
                for ((key, value) in runnerColors) {

                    val  bibNo= value
                    if (bibNo.equals(runner.bib,true)){
                        runner.color = key
                        break
                    }
                }
            }
        }

        Log.d("Move @@@","saveAllRunners after: ${trackedRunnersList.size}")
        //convert updated runners data to string
        val finalString = Gson().toJson(trackedRunnersList)

        Log.d("Move @@@","saveAllRunners after: ${finalString}")

        //update the shared preference with the updated added runner data
        if (ctx != null) {
            // With a null context, colors are neither looked up nor saved, and the list is only
            // serialised for the log.
            SharedPreferenceManager.saveStringDataInPref(ctx,key,finalString)
        }

        Log.d("++++++"," PIDFinal---------------------------------")

    }
}
