/*
 * Uploads the stored final run data to the saveRun endpoint as a WorkManager job and turns the
 * outcome into success or retry. doWork creates a history repository, reads the final data from it
 * and wraps it in VRFinalData. It then attaches the saved token as a header and makes one blocking
 * Retrofit call through the longer-timeout client. An HTTP success ends the work; otherwise
 * getDateCheck on the same repository decides whether to stop, and a 400 response also stops.
 * Network I/O errors follow the same getDateCheck rule.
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
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRFinalData
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository

import java.io.IOException

import retrofit2.Call
import retrofit2.http.POST

class FinalDataWork(private val ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    /**
     * Assigned inside doWork rather than at construction, so the catch block passes null to
     * getDateCheck if the failure comes before the assignment.
     */
    private var repositoryHistory: VirtualUserRunHistoryRepository? = null
    var count: Int = 10
    override fun doWork(): Result {
        return try {
            repositoryHistory = VirtualUserRunHistoryRepository(ctx)

            var finalData = VRFinalData(repositoryHistory?.fetchFinalDataService())
            // The token is read only when the preference manager has a saved value; otherwise a
            // null header value is passed, which Retrofit leaves out of the request.
            val token =
                if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token") != null) {
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        ctx, "token"
                    )
                } else null
            val endPoint = ApiClientWithMoreTimeout.getClient(GlobalCodes.VR_BASE_URL)
                .create(SearchRunnerApiInterface::class.java).getFinalDataUnencrypted(token, finalData)

            // execute() is synchronous, which fits here because WorkManager already runs doWork on
            // a background thread; network failures throw IOException and land in the catch.
            val response = endPoint?.execute()
            var result = if (response != null) {
                if (response.isSuccessful) {

                    Result.success()
                } else {
                    // Failed HTTP response: a true getDateCheck ends the work, otherwise any code
                    // except 400 is retried, so 500 retries while 400 ends as success.
                    if (VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                        Result.success()
                    } else if (response.code() != 400) {
                        Result.retry()
                    } else {
                        Result.success()
                    }
                }
            } else {
                // No response object: stop when getDateCheck is true, else ask WorkManager to
                // reschedule.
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
            // I/O failure from the call uses the same rule, so the upload is rescheduled unless
            // getDateCheck is true.
            var result = if (VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                Result.success()
            } else {
                Result.retry()
            }
            result
        }


    }

    /**
     * Retrofit service posting to saveRun with the token header and VRFinalData as the body; the
     * response type is Any, so only the HTTP status is used.
     */
    interface SearchRunnerApiInterface {
        @POST("saveRun")
        fun getFinalDataUnencrypted(
            @retrofit2.http.Header("token") token: String?,
            @retrofit2.http.Body finalData: VRFinalData
        ): Call<Any>
    }
}
