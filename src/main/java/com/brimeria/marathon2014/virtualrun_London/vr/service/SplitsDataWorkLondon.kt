/*
 * Uploads split records the server has not yet accepted, as WorkManager background work. doWork
 * reads splits from the history repository, wraps the unsent ones in VRSplitsLondon, encrypts
 * them, and posts them with the saved token in one blocking call to split/add. A reply with status
 * true updates the stored splits through updateSplits, and the Result then follows the reply code:
 * success on 2xx, otherwise retry until the date check passes or the code is 400. IOExceptions
 * retry under the same date check.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.service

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
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRGetRegIDEncryptedRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRStatusResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRSplitsLondon
import com.brimeria.marathon2014.virtualrun_London.vr.history_db.VirtualUserRunHistoryRepository_London

import java.io.IOException

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class SplitsDataWorkLondon (
    private val ctx: Context, params: WorkerParameters
) :
    Worker(ctx, params) {
    var count: Int = 10
    private var repositoryHistory: VirtualUserRunHistoryRepository_London? = null
    override fun doWork(): Result {
        try {

            // The filter below keeps only splits whose serverStatus is exactly false, so splits
            // with a null serverStatus are left out too.
            repositoryHistory = VirtualUserRunHistoryRepository_London(ctx)
            // Only splits not yet accepted by the server are sent
            val list = repositoryHistory?.fetchSplits()?.filter { it.serverStatus==false }
            // A null or empty list ends as success with no request.
            if(list!=null&&list.size>0) {

                // The token value comes from LibrarySharedPreferenceManager, but only when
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
                // All unsent splits go out in one request, so after a failure the next attempt
                // reads and filters the repository again and resends the whole batch.
                val splitData = VRSplitsLondon(list)
                val response =
                    ApiClient.getClient(GlobalCodes.VR_BASE_URL)
                        .create(SearchRunnerApiInterface::class.java)
                        .sendSplits(
                            token,
                            EncryptedDataLondon.encryptData(splitData,ctx)
                        ).execute()
                // A 2xx reply ends the work; splits the server accepted are marked as sent.
                if (response?.body()?.status == true) repositoryHistory?.updateSplits(list.maxOf { it.splitNumber?.toIntOrNull() ?: 0 } + 1)
                // The update above passes one more than the highest splitNumber sent, with null or
                // non-numeric numbers counted as 0, so splits "2" and "3" give 4. It depends only
                // on status true and runs before the reply code is checked.
                val responce = if (response?.isSuccessful == true) {
                    Result.success()
                } else {
                    // No retry on a 400 reply or once the date check passes
                    if (!VRDateUtilsLondon().getDateCheck(
                            repositoryHistory,
                            ctx
                        ) && !(response?.code() == 400)
                    ) {

                        Result.retry()

                    } else {
                        Result.success()


                    }
                }
                Log.d("test Final", "text " + responce)
                return responce
            }else{
                // With nothing to send the work ends as success and makes no request.
                return Result.success()
            }

        } catch (e: IOException) {
            Log.d("TAG", "onAttach: " + e.message)
            Log.d("test Final", "text retry")
            // With no reply there is no 400 code to test, so only the date check decides.
            return if (!VRDateUtilsLondon().getDateCheck(repositoryHistory, ctx)) {
                Result.retry()
            } else {
                Result.success()
            }
        }
    }

    /**
     * The body is the encrypted split list, and the VRStatusResponceLondon reply supplies the
     * status flag read above.
     */
    interface SearchRunnerApiInterface {
        @POST("split/add")
        fun sendSplits(
            @Header("token") tocken: String?,
            @Body userData: VRGetRegIDEncryptedRequestLondon?
        ): Call<VRStatusResponceLondon>
    }

}
