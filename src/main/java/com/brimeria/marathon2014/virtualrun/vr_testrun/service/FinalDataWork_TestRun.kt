/*
 * Background worker that uploads the stored final run data to the "saveRun" endpoint. doWork reads
 * the data from the history repository, wraps it in VRFinalData, encrypts it with EncryptedData
 * and posts it synchronously, sending the saved token as a header. A successful HTTP response ends
 * the work. A failed response or an IOException returns Result.retry while getDateCheck is false,
 * and returns success once it is true, so WorkManager stops rescheduling.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.service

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
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRFinalData
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequest
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository

import java.io.IOException

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class FinalDataWork_TestRun(private val ctx: Context, workerParams: WorkerParameters) : Worker(ctx, workerParams) {

    /**
     * Kept in a field rather than a local so the IOException handler can pass it to getDateCheck.
     */
    private var repositoryHistory: VirtualUserRunHistoryRepository? = null

    var count = 10

    override fun doWork(): Result {
        return try {
            repositoryHistory = VirtualUserRunHistoryRepository(ctx)

            val vrFinalData = VRFinalData(repositoryHistory?.fetchFinalDataService())
            val finalDataWorkInterface = ApiClient
                .getClient(GlobalCodes.VR_BASE_URL)
                .create(SearchRunnerApiInterface::class.java)

            var authCode: String? = null

            // The value is null when the SharedPreferenceManager lookup finds nothing, and
            // Retrofit leaves out a @Header whose value is null.
            authCode = if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token") != null)
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token")
            else
                null

            val call: Call<Any>? = finalDataWorkInterface.getFinalData(
                authCode, EncryptedData.encryptData(vrFinalData, ctx)
            )

            // execute blocks, which is allowed because Worker.doWork runs on a background thread;
            // network failures come out as the IOException handled below.
            val response = call?.execute()
            // Any non-2xx response counts as a failure, and the body is never read.
            val rs: Result = if (response != null && response.isSuccessful) {
                Result.success()
            } else {
                if (!VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                    Result.retry()
                } else {
                    Result.success()
                }
            }
            Log.d("test Final", "text $rs")
            rs

        } catch (io: IOException) {
            Log.d("TAG", "onAttach: " + io.message)
            Log.d("test Final", "text retry")
            if (!VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                Result.retry()
            } else {
                Result.success()
            }
        }
    }

    /**
     * Retrofit contract for the upload: the body is the encrypted request from
     * EncryptedData.encryptData, and the reply is typed as Any.
     */
    interface SearchRunnerApiInterface {
        @POST("saveRun")
        fun getFinalData(
            @Header(value = "token") token: String?,
            @Body finalData: VRGetRegIDEncryptedRequest?
        ): Call<Any>?
    }
}
