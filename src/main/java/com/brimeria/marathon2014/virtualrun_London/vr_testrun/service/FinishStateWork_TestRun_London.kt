/*
 * A WorkManager worker that reports the end of a run to the server's run/end endpoint. doWork
 * decodes VREndDataLondon from the JSON under input key "data", encrypts it, and posts it
 * synchronously with the saved token header. When the reply body's status is true, it stores
 * RUNNER_STATUS "F" through LibrarySharedPreferenceManager and succeeds. Otherwise the outcome
 * depends on VRDateUtilsLondon.getDateCheck: while it returns false the work is retried. Once it
 * returns true the work stops with success, except that a body with status not true also needs
 * runnerStatus "F" to stop.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.service

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.brimeria.marathon2014.common.response_data.encrypted_server_data.EncryptedDataLondon
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.VRDateUtilsLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VREndDataLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStateRespoceLondon
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London

import java.io.IOException

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class FinishStateWork_TestRun_London(private val ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    interface SearchRunnerApiInterface {
        @POST("run/end")
        fun getStatusEnd(@Header("token") id: String?,
                         @Body endData: VRGetRegIDEncryptedRequestLondon
        ): Call<VRStateRespoceLondon>?
    }

    private var repositoryHistory: VirtualUserRunHistoryRepository_London? = null
    var count = 10

    override fun doWork(): Result {
        return try {
            repositoryHistory = VirtualUserRunHistoryRepository_London(ctx)
            val myData = inputData
            val data = myData.getString("data")
            // The input must carry key "data" holding VREndDataLondon JSON. A missing key makes
            // Gson return null, which fails this non-null declaration with a NullPointerException.
            // Malformed JSON throws a Gson parse exception. The IOException handler below catches
            // neither, so both end the work as a failure.
            val endData: VREndDataLondon =
                Gson().fromJson(
                    data,
                    VREndDataLondon::class.java
                )

            // The token is read from LibrarySharedPreferenceManager only if
            // SharedPreferenceManager has a non-null "token"; otherwise a null header is sent.
            val token =
                if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token")
                    != null
                ) LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token")
                else null
            val authModel = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
            val getAuth = authModel.getStatusEnd(token,EncryptedDataLondon.encryptData(endData, ctx))
            val data1 = getAuth?.execute()
            val i: Result = if (data1 != null) {
                if (data1.isSuccessful) {
                    val status = data1.body()
                    if (status?.status == true) {
                        Log.d("test State","text success")
                        LibrarySharedPreferenceManager.saveStringDataInPref(
                            ctx,
                            "RUNNER_STATUS", "F"
                        )//set runner status
                        Result.success()
                    } else {
                        Log.d("test State","text retry")
                        // This branch differs from the others: a true date check still retries
                        // unless the server reports runnerStatus "F". For example, status false
                        // with runnerStatus "R" and a true date check gives retry, while
                        // runnerStatus "F" gives success.
                        if (VRDateUtilsLondon().getDateCheck(repositoryHistory,ctx)) {
                            if (status?.runnerStatus == "F") Result.success()
                            else Result.retry()
                        } else {
                            Result.retry()
                        }
                    }
                } else {
                    Log.d("test State","text retry")
                    if (!VRDateUtilsLondon().getDateCheck(repositoryHistory,ctx)) {
                        Result.retry()
                    } else {
                        Result.success()
                    }
                }
            } else {
                // Reached when getStatusEnd returned no Call, so there is no response to inspect.
                Log.d("test State","text retry")
                if (!VRDateUtilsLondon().getDateCheck(repositoryHistory,ctx)) {
                    Result.retry()
                } else {
                    Result.success()
                }
            }
            i
        } catch (e: IOException) {
            Log.d("TAG", "onAttach: " + e.message)
            Log.d("test State","text retry")
            // A network failure follows the same rule as an unsuccessful response: retry while
            // getDateCheck is false, otherwise succeed.
            if (!VRDateUtilsLondon().getDateCheck(repositoryHistory,ctx)) {
                Result.retry()
            } else {
                Result.success()
            }
        }
    }
}
