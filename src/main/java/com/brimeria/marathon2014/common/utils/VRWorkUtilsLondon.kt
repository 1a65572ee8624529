/*
 * Queues the end-of-run jobs for the London run with the same payload and ordering as the standard
 * run, but uses the London worker classes. A VREndData summary is serialized once and given to the
 * first worker. The three workers after it run in sequence, each needing a connected network.
 * Nothing is queued when Util.isWorkScheduled("workA") reports true, so repeated finish calls in
 * that state queue nothing new.
 */
package com.brimeria.marathon2014.common.utils

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VREndData
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinalDataWorkLondon
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinalDebugDataWork_London
import com.brimeria.marathon2014.virtualrun_London.vr.service.FinishStateWorkLondon
import com.brimeria.marathon2014.virtualrun_London.vr.service.SplitsDataWorkLondon
import java.util.concurrent.TimeUnit

class VRWorkUtilsLondon {
    fun finishRun(
        distance: String,
        elapsedT: String,
        activeT: String,
        context: Context,
        finishStatus: String,
        avgPace : String
    ) {
        // The five fields are copied as given strings; this method does no unit handling or
        // checks.
        val vrEndData = VREndData()
        Log.e("ACTIVEELAPSED", "$elapsedT,$activeT")
        vrEndData.activeTime = activeT
        vrEndData.elapsedTime = elapsedT
        vrEndData.totalDistance = distance
        vrEndData.finishStatus = finishStatus
        vrEndData.avgPace = avgPace

        // Every request below reuses this object, so none of the four London jobs starts until a
        // network connection is available.
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()


        // The whole end-of-run summary goes to FinishStateWorkLondon as a single JSON string under the
        // "data" key.
        val json = Gson().toJson(vrEndData)

        val data: Data = Data.Builder().putString("data", json).build()


        // This is the only request that gets input data. The London jobs after it get whatever the
        // previous job outputs.
        val workA = OneTimeWorkRequest.Builder(FinishStateWorkLondon::class.java)
            .setInputData(data)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
            .addTag("workA")
            .build()

            val workB = OneTimeWorkRequest.Builder(FinalDataWorkLondon::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .addTag("workB")
                .build()
            // Like the final-data request, it carries no input data and depends on the job before
            // it in the chain.
            val workC = OneTimeWorkRequest.Builder(SplitsDataWorkLondon::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .addTag("workC")
                .build()

            // Shares the "workC" tag with the splits request, so tag-based queries return both.
            val workE = OneTimeWorkRequest.Builder(FinalDebugDataWork_London::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .addTag("workC")
                .build()
            Log.e("WORKUTILS", "IN WORKUTIL")



            // The order is fixed: final state, final data, splits, then debug data. A later job
            // starts only after the one before it succeeds, and a failure stops the rest of the
            // chain.
            if (!Util.isWorkScheduled("workA")) {
                Log.e("WORKUTILS", "IN WORKUTIL - inside if")

                WorkManager.getInstance(context)
                    .beginWith(workA)
                    .then(workB)
                    .then(
                        workC
                    )
                    .then(
                        workE
                    )
                    .enqueue()
            }






    }
}
