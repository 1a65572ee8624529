/*
 * Background worker that reports the end of a run to the "run/end" endpoint. doWork parses a JSON
 * VREndData from its input data, encrypts it and posts it synchronously, sending the saved token
 * as a header. When the server replies with status true, doWork writes F to RUNNER_STATUS in
 * LibrarySharedPreferenceManager and the work succeeds. Other outcomes either retry or end in
 * success, depending on getDateCheck and, for a readable reply, on the returned runnerStatus.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.service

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
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class FinishStateWork_TestRun(private val ctx: Context, workerParams: WorkerParameters) :
    Worker(ctx, workerParams) {

    private var repositoryHistory: VirtualUserRunHistoryRepository? = null

    var count = 10

    override fun doWork(): Result {
        return try {
            repositoryHistory = VirtualUserRunHistoryRepository(ctx)
            // The code that enqueues this work must store the serialized VREndData under "data".
            // If that key is missing, fromJson yields null, and assigning it to the non-null
            // VREndData throws an exception that the IOException handler does not catch.
            val idFromUI = inputData
            val json = idFromUI.getString("data")
            val data: VREndData = Gson().fromJson(json, VREndData::class.java)

            var authCode: String? = null

            authCode = if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token") != null)
                LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token")
            else
                null

            val RunnerStatusWorkInterface = ApiClient
                .getClient(GlobalCodes.VR_BASE_URL)
                .create(SearchRunnerApiInterface::class.java)

            val call: Call<VRStateRespoce>? = RunnerStatusWorkInterface.getStatusEnd(
                authCode, EncryptedData.encryptData(data, ctx)
            )


            val response = call?.execute()

            // HTTP success with status true gives success. HTTP success with any other status
            // gives success only when getDateCheck is true and runnerStatus is "F", and retries
            // otherwise. HTTP failure retries while getDateCheck is false. For example, a 200
            // reply with status false and runnerStatus "A" is still retried after getDateCheck
            // turns true.
            if (response != null && response.isSuccessful) {
                val respoce: VRStateRespoce? = response.body()
                // Comparing with true makes a null status count as unconfirmed.
                if (respoce != null && respoce.status == true) {
                    Log.d("test State", "text success")

                    // This worker writes F only after the server has confirmed the finish.
                    LibrarySharedPreferenceManager.saveStringDataInPref(
                        ctx, "RUNNER_STATUS", FinishStatus_TestRun.F.toString()
                    )
                    Result.success()
                } else {
                    Log.d("test State", "text retry")
                    // respoce is null when the body is empty; the safe call then gives null, which
                    // never equals "F", so the work retries.
                    if (VRDateUtils().getDateCheck(repositoryHistory, ctx) && respoce?.runnerStatus == FinishStatus_TestRun.F.toString()) {
                        Result.success()
                    } else {
                        Result.retry()
                    }
                }
            } else {
                Log.d("test State", "text retry")
                if (!VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                    Result.retry()
                } else {
                    Result.success()
                }
            }

        } catch (io: IOException) {
            Log.d("TAG", "onAttach: " + io.message)
            Log.d("test State", "text retry")
            if (!VRDateUtils().getDateCheck(repositoryHistory, ctx)) {
                Result.retry()
            } else {
                Result.success()
            }
        }
    }


    /**
     * Retrofit contract for the end call: the encrypted VREndData goes in the body, and the reply
     * is parsed into VRStateRespoce.
     */
    interface SearchRunnerApiInterface {
        @POST("run/end")
        fun getStatusEnd(
            @Header(value = "token") token: String?,
            @Body endData: VRGetRegIDEncryptedRequest?
        ): Call<VRStateRespoce>?
    }

}
