/*
 * A WorkManager worker that uploads the final run record to the server's saveRun endpoint. doWork
 * wraps the history repository's final data in VRFinalDataLondon, encrypts it and posts it
 * synchronously with the saved token as a header. A successful HTTP response ends the work with
 * success. A failed response or an IOException asks WorkManager to retry while
 * VRDateUtilsLondon.getDateCheck returns false, and reports success once it returns true.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.service

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.brimeria.marathon2014.common.response_data.encrypted_server_data.EncryptedDataLondon
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.VRDateUtilsLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRFinalDataLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequestLondon
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London

import java.io.IOException

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class FinalDataWork_TestRun_London(private val ctx: Context, params: WorkerParameters) : Worker(ctx, params){

    /**
     * Assigned at the start of doWork and kept as a field so the IOException handler can pass the
     * same repository to getDateCheck; it is still null there if the repository constructor threw.
     */
    private var repositoryHistory: VirtualUserRunHistoryRepository_London? = null
    var count = 10

    interface SearchRunnerApiInterface {
        @POST("saveRun")
        fun getFinalData(@Header("token") id: String?,
                         @Body finalData: VRGetRegIDEncryptedRequestLondon
        ): Call<Any>?
    }

    override fun doWork(): Result {
        return try {
            repositoryHistory = VirtualUserRunHistoryRepository_London(ctx)
            val location = VRFinalDataLondon(repositoryHistory?.fetchFinalDataService())
            // The header value comes from LibrarySharedPreferenceManager only when
            // SharedPreferenceManager holds a non-null "token"; otherwise the request is sent with
            // a null token.
            val token =
                if (SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token") != null)
                    LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(ctx, "token")
                else null
            val authModel = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
            val getAuth = authModel.getFinalData(token,EncryptedDataLondon.encryptData(location, ctx))
            // execute blocks the worker thread; a non-2xx reply returns normally with isSuccessful
            // false, while a network failure throws IOException into the handler below.
            val data = getAuth?.execute()
            val r = if (data?.isSuccessful == true) {
                Result.success()
            } else {
                if (!VRDateUtilsLondon().getDateCheck(repositoryHistory,ctx)) {
                    Result.retry()
                } else {
                    Result.success()
                }
            }
            Log.d("test Final","text $r")
            r
        } catch (e: IOException) {
            Log.d("TAG", "onAttach: " + e.message)
            Log.d("test Final","text retry")
            if (!VRDateUtilsLondon().getDateCheck(repositoryHistory,ctx)) {
                Result.retry()
            } else {
                Result.success()
            }
        }
    }
}
