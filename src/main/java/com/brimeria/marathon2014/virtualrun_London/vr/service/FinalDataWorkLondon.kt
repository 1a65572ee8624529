/*
 * Uploads a run's final data to the saveRun endpoint as WorkManager background work. doWork builds
 * a VRFinalDataLondon from the history repository's final data, attaches the saved token as a
 * header, and posts it in a blocking call through the longer-timeout client. The reply becomes a
 * WorkManager Result: a 2xx reply succeeds, while failed replies and IOExceptions ask WorkManager
 * to retry until VRDateUtilsLondon's date check passes.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.service

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.brimeria.marathon2014.common.response_data.network.ApiClientWithMoreTimeout
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.VRDateUtilsLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRFinalDataLondon
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London

import java.io.IOException

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class FinalDataWorkLondon(
    private val ctx: Context, params: WorkerParameters
) :
    Worker(ctx, params) {
    var count: Int = 10
    private var repositoryHistory: VirtualUserRunHistoryRepository_London? = null
    override fun doWork(): Result {
        try {

            repositoryHistory = VirtualUserRunHistoryRepository_London(ctx)
            var finalData: VRFinalDataLondon? = VRFinalDataLondon(repositoryHistory?.fetchFinalDataService())
            // The token value is read from LibrarySharedPreferenceManager, but only when
            // SharedPreferenceManager holds a "token" entry; otherwise the header is sent as null.
            var token = if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    ctx,
                    "token"
                ) != null
            ) {
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    ctx,
                    "token"
                )
            } else {
                null
            }
            // execute runs the request synchronously on doWork's background thread, and a network
            // failure throws IOException into the catch below.
            var response =
                ApiClientWithMoreTimeout.getClient(GlobalCodes.VR_BASE_URL)
                    .create(SearchRunnerApiInterface::class.java)
                    .getFinalDataUnencrypted(
                        token,
                        finalData
                    )?.execute()
            // For example, a 500 reply before the date check passes gives retry, a 400 reply gives
            // success, and once the date check passes any reply gives success.
            val responce = if (response?.isSuccessful == true) {
                Result.success()
            } else {
                // No retry on a 400 reply or once the date check passes
                if (!VRDateUtilsLondon().getDateCheck(repositoryHistory, ctx) &&
                    !(response?.code() == 400)) {

                    Result.retry()

                } else {
                    Result.success()


                }
            }
            Log.d("test Final", "text $responce")
            return responce

        } catch (e: IOException) {
            Log.d("TAG", "onAttach: " + e.message)
            Log.d("test Final", "text retry")
            // With no reply there is no code to test, so only the date check decides between retry
            // and success.
            return if (!VRDateUtilsLondon().getDateCheck(repositoryHistory, ctx)) {
                Result.retry()
            } else {
                Result.success()
            }
        }
    }

    /**
     * Retrofit resolves saveRun against VR_BASE_URL; the reply body is typed Any and is never
     * read.
     */
    interface SearchRunnerApiInterface {
        @POST("saveRun")
        fun getFinalDataUnencrypted(
            @Header("token") tocken: String?,
            @Body userData: VRFinalDataLondon?
        ): Call<Any>
    }

}
