/*
 * Sends every stored split that the server has not yet accepted to split/add as one encrypted
 * batch, as a WorkManager job. doWork reads the splits from the history repository, keeps those
 * whose serverStatus is false and ends with success when none are left. A body status of true
 * makes the repository update splits from the highest split number. The work result itself comes
 * from the HTTP status, getDateCheck and the 400 rule, as in the final data uploads. Each attempt
 * re-reads the repository and sends what is unsent at that moment.
 */
package com.brimeria.marathon2014.virtualrun.vr.service

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.brimeria.marathon2014.common.response_data.encrypted_server_data.EncryptedData
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.VRDateUtils
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStatusResponce
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRSplits
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository

import java.io.IOException

import retrofit2.Call
import retrofit2.http.POST

class SplitsDataWork(private val ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private var repositoryHistory: VirtualUserRunHistoryRepository? = null
    var count: Int = 10
    override fun doWork(): Result {
        return try {
            repositoryHistory = VirtualUserRunHistoryRepository(ctx)

            // Nothing to send when there are no splits or all of them were already sent
            val endPoint = (repositoryHistory?.fetchSplits()?.filter {
                it.serverStatus == false
            } ?: return Result.success()).let {
                if (it.isEmpty()) {
                    return Result.success()
                }
                val token =
                    if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token") != null) {
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            ctx, "token"
                        )
                    } else null
                // maxOf needs a non-empty list, which the check above guarantees. Split numbers
                // that are not numeric count as 0, so splits "1", "2" and "5" give
                // updateSplits(6), and a batch holding only "x" gives 1.
                ApiClient.getClient(GlobalCodes.VR_BASE_URL)
                    .create(SearchRunnerApiInterface::class.java).sendSplits(
                        token, EncryptedData.encryptData(VRSplits(it), ctx)
                    ).execute().also { r ->
                        // Once the server accepts the batch, its splits are marked as sent
                        if (r.body()?.status == true) repositoryHistory?.updateSplits(it.maxOf { s -> s.splitNumber?.toIntOrNull() ?: 0 } + 1)
                    }
            }
            // The blocking call returns a response here; network errors throw instead and land in
            // the catch.
            val response = endPoint

            var result = if (response != null) {
                // HTTP success ends the work even when the body status is not true, and in that
                // case the splits stay unmarked.
                if (response.isSuccessful) {

                    Result.success()
                } else {
                    // Failure code: a true getDateCheck or a 400 ends the work; other codes, such
                    // as 500, are retried.
                    if (VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                        Result.success()
                    } else if (response.code() != 400) {
                        Result.retry()
                    } else {
                        Result.success()
                    }
                }
            } else {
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
            // I/O errors are retried unless getDateCheck is true.
            var result = if (VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                Result.success()
            } else {
                Result.retry()
            }
            result
        }


    }

    /**
     * Posts to split/add with the token header and the encrypted VRSplits; only the status of
     * VRStatusResponce is read.
     */
    interface SearchRunnerApiInterface {
        @POST("split/add")
        fun sendSplits(
            @retrofit2.http.Header("token") token: String?,
            @retrofit2.http.Body finalData: VRGetRegIDEncryptedRequest
        ): Call<VRStatusResponce>
    }
}
