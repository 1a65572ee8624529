/*
 * Uploads the stored debug copy of the final run data to saveRunDebug as a WorkManager job. It
 * follows the same flow as the saveRun upload: read from the history repository, attach the saved
 * token, make one blocking call through the longer-timeout client and map the outcome to success
 * or retry. Failed responses are retried unless getDateCheck is true or the code is 400. Unlike
 * the saveRun worker, an I/O error from the call ends the work as success, so a network failure is
 * never retried.
 */
package com.brimeria.marathon2014.virtualrun.vr.service

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.brimeria.marathon2014.common.response_data.network.ApiClientWithMoreTimeout
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.VRDateUtils
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRFinalDebugData
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository

import java.io.IOException

import retrofit2.Call
import retrofit2.http.POST

class FinalDebugDataWork(private val ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private var repositoryHistory: VirtualUserRunHistoryRepository? = null
    var count: Int = 10
    override fun doWork(): Result {
        return try {
            repositoryHistory = VirtualUserRunHistoryRepository(ctx)

            var finalData = VRFinalDebugData(repositoryHistory?.fetchFinalDataDebugService())
            val token =
                if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token") != null) {
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        ctx, "token"
                    )
                } else null
            val endPoint = ApiClientWithMoreTimeout.getClient(GlobalCodes.VR_BASE_URL)
                .create(SearchRunnerApiInterface::class.java).getFinalDebugData(token, finalData)

            val response = endPoint?.execute()
            var result = if (response != null) {
                if (response.isSuccessful) {
                    Result.success()
                } else {
                    // HTTP failure: a true getDateCheck or a 400 ends the work; other codes, such
                    // as 503, are retried.
                    if (VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                        Result.success()
                    } else if (response.code() != 400) {
                        Result.retry()
                    } else {
                        Result.success()
                    }
                }
            } else {
                // A missing response is retried unless getDateCheck is true.
                if (VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                    Result.success()
                } else {
                    Result.retry()
                }
            }
            Log.d("test Final", "text $result")
            result
        } catch (e: IOException) {
            Log.d("TAG", "onAttach: ${e.message}")
            Log.d("test Final", "text retry")
            // The network error is dropped here: the job reports success and WorkManager does not
            // reschedule it.
            var result = Result.success()
            result
        }


    }

    /**
     * Posts to saveRunDebug with the token header; the Any response body is never read.
     */
    interface SearchRunnerApiInterface {
        @POST("saveRunDebug")
        fun getFinalDebugData(
            @retrofit2.http.Header("token") token: String?,
            @retrofit2.http.Body finalData: VRFinalDebugData
        ): Call<Any>
    }
}
