/*
 * Reports the end of a run to run/end as a WorkManager job and records the finished state locally
 * once the server confirms it. The caller passes the end data as a JSON string under the input key
 * "data". doWork parses it with Gson into VREndData, encrypts it with EncryptedData and posts it
 * with the saved token. Only an HTTP success whose body has status true counts as confirmed, and
 * only that path writes RUNNER_STATUS "F" to preferences. Other outcomes are retried unless
 * getDateCheck is true, with an added runnerStatus condition when the server answers without
 * confirming.
 */
package com.brimeria.marathon2014.virtualrun.vr.service

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.brimeria.marathon2014.common.response_data.encrypted_server_data.EncryptedData
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.VRDateUtils
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VREndData
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRStateRespoce
import com.brimeria.marathon2014.virtualrun.vr.history_db.VirtualUserRunHistoryRepository

import java.io.IOException

import retrofit2.Call
import retrofit2.http.POST

class FinishStateWork(private val ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private var repositoryHistory: VirtualUserRunHistoryRepository? = null
    var count: Int = 10
    override fun doWork(): Result {
        return try {

            repositoryHistory = VirtualUserRunHistoryRepository(ctx)
            // Input data is fixed when the work is enqueued, so every retry re-sends the same end
            // data.
            val inputData = inputData
            val gson = Gson()
            val data = gson.fromJson(inputData.getString("data"), VREndData::class.java)

            val token =
                if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token") != null) {
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                        ctx, "token"
                    )
                } else null
            // Uses the regular ApiClient, not the longer-timeout one, and sends the encrypted
            // request rather than the plain bean.
            val endPoint = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
                .create(SearchRunnerApiInterface::class.java).getStatusEnd(token, EncryptedData.encryptData(data, ctx))

            val response = endPoint?.execute()
            var result = if (response != null) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A null body, or a status other than true, counts as unconfirmed even though
                    // the HTTP call succeeded.
                    if (body != null && body.status == true) {
                        Log.d("test State", "text success")
                        LibrarySharedPreferenceManager.saveStringDataInPref(
                            ctx, "RUNNER_STATUS", "F"
                        )
                        Result.success()

                    } else {
                        Log.d("test State", "text retry")
                        // Without confirmation, the work stops only when getDateCheck is true and
                        // the server reports runner status F. For example, status false with
                        // runnerStatus "A" retries. RUNNER_STATUS is not written on this path.
                        if (VRDateUtils().getDateCheck(
                                repositoryHistory, ctx
                            ) && body?.runnerStatus == "F"
                        ) {
                            Result.success()

                        } else {
                            Result.retry()
                        }
                    }
                } else {
                    Log.d("test State", "text retry")
                    // Any HTTP failure, 400 included, is retried unless getDateCheck is true; the
                    // upload workers' 400 exception does not apply here.
                    if (VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                        Result.success()
                    } else {
                        Result.retry()
                    }
                }
            } else {
                Log.d("test State", "text retry")
                if (VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                    Result.success()
                } else {
                    Result.retry()
                }
            }
            result
        } catch (e: IOException) {
            Log.d("TAG", "onAttach: ${e.message}")
            Log.d("test State", "text retry")
            // I/O errors use the same getDateCheck rule.
            var result = if (VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                Result.success()
            } else {
                Result.retry()
            }
            result
        }


    }

    /**
     * Posts to run/end; the VRStateRespoce body supplies the status and runnerStatus read above.
     */
    interface SearchRunnerApiInterface {
        @POST("run/end")
        fun getStatusEnd(
            @retrofit2.http.Header("token") token: String?,
            @retrofit2.http.Body request: VRGetRegIDEncryptedRequest?
        ): Call<VRStateRespoce>
    }
}
