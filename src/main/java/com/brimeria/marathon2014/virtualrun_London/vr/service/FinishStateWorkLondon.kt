/*
 * Reports the end of a run to the run/end endpoint and records the finished status locally, as
 * WorkManager background work. doWork parses the end data from the JSON string passed in under
 * "data", encrypts it with EncryptedDataLondon, and posts it with the saved token in a blocking
 * call. When the server answers with status true, RUNNER_STATUS is saved as F and the work
 * succeeds. Otherwise the work is retried until VRDateUtilsLondon's date check passes, and for a
 * 2xx reply without status true the server must also report the runner as F before it stops.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.service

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

class FinishStateWorkLondon(
    private val ctx: Context, params: WorkerParameters
) :
    Worker(ctx, params) {
    var count: Int = 10
    private var repositoryHistory: VirtualUserRunHistoryRepository_London? = null
    override fun doWork(): Result {
        try {

            repositoryHistory = VirtualUserRunHistoryRepository_London(ctx)
            var data = inputData
            // getString returns null when no "data" entry was passed in, and Gson then turns a
            // null string into a null VREndDataLondon.
            var dataS = data.getString("data")
            var finalData = Gson().fromJson(dataS, VREndDataLondon::class.java)

            // The token value is taken from LibrarySharedPreferenceManager only when
            // SharedPreferenceManager holds a "token" entry; otherwise the header is null.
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
            var response = ApiClient.getClient(GlobalCodes.VR_BASE_URL)
                .create(SearchRunnerApiInterface::class.java)
                .getStatusEnd(
                    token,
                    EncryptedDataLondon.encryptData(finalData,ctx)
                )?.execute()
            // A null response and a non-2xx code both fall through to the outer else branch.
            val responce = if (response != null && response.isSuccessful) {
                var resp = response.body()
                if (resp?.status == true) {
                    Log.d("test State", "text success")
                    // Only this branch writes RUNNER_STATUS, storing the enum name "F".
                    LibrarySharedPreferenceManager.saveStringDataInPref(
                        ctx,
                        "RUNNER_STATUS",
                        FinishStatusLondon.F.name
                    )
                    Result.success()

                } else {
                    // For example, a failed date check gives retry whatever the server says; a
                    // passed check with runnerStatus "A" still gives retry; a passed check with
                    // runnerStatus "F" gives success.
                    Log.d("test State", "text retry")
                    // Once the date check passes, a runner already marked F counts as done
                    if (!VRDateUtilsLondon().getDateCheck(
                            repositoryHistory,
                            ctx
                        ) || resp?.runnerStatus != FinishStatusLondon.F.name
                    ) {
                        Result.retry()
                    } else {
                        Result.success()
                    }

                }

            } else {
                Log.d("test State", "text retry")
                if (!VRDateUtilsLondon().getDateCheck(repositoryHistory, ctx)
                ) {
                    Result.retry()
                } else {
                    Result.success()
                }

            }

            return responce
        } catch (e: IOException) {
            Log.d("TAG", "onAttach: " + e.message)
            Log.d("test State", "text retry")
            // A network failure follows the same date rule as a non-2xx reply.
            return if (!VRDateUtilsLondon().getDateCheck(repositoryHistory, ctx)
            ) {
                Result.retry()
            } else {
                Result.success()
            }
        }
    }

    /**
     * The encrypted request is the body, and the VRStateRespoceLondon reply supplies the status
     * and runnerStatus fields read above.
     */
    interface SearchRunnerApiInterface {
        @POST("run/end")
        fun getStatusEnd(
            @Header("token") tocken: String?,
            @Body status: VRGetRegIDEncryptedRequestLondon?
        ): Call<VRStateRespoceLondon>
    }

}
