/*
 * Recovers from authentication failures on OkHttp clients. When a response comes back as 401,
 * authenticate uses the saved refresh token to fetch a new access token synchronously, stores both
 * new tokens in shared preferences, and retries the original request with the new token. Returning
 * null tells OkHttp to give up and deliver the failing response.
 */
package com.brimeria.marathon2014.common.response_data.network

import com.brimeria.marathon2014.common.response_data.encrypted_server_data.EncryptedData
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.RefreshTokenRequest
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRLoginResponce
import com.brimeria.marathon2014.virtualrun.response_data.vr.model.SearchRunnerApiInterface
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Call

class TokenAuthenticator : Authenticator {
    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        // Login and logout calls are never retried, so their own 401 goes straight to the caller
        // instead of starting a refresh.
        return if (response.request.url.toString().contains("supporter-auth/logout") ||
                response.request.url.toString().contains("supporter-auth/login")) {
            null
        } else {
            val newToken = getUpdatedToken(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                MyApp.getContext(),"refreshToken"))
            if (newToken != null) {
                // header() replaces any existing token header rather than adding a second one. If
                // this retry also fails with 401, OkHttp calls authenticate again for it.
                response.request.newBuilder()
                        .header(
                                "token", newToken)
                        .build()
            } else {
                null
            }
        }
    }

    @Throws(IOException::class)
    private fun getUpdatedToken(refreshToken: String?): String? {

        val refreshTokenRequest = RefreshTokenRequest(LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            MyApp.getContext(),"refreshToken"))
        val request= ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        // The encrypted body is null when MyApp has no context. execute() blocks the OkHttp thread
        // that is already handling the failed call, and any IOException it throws propagates out
        // of authenticate.
        val call: Call<VRLoginResponce>? = request.refreshToken(refreshToken, MyApp.getContext()
                    ?.let { EncryptedData.encryptData(refreshTokenRequest, it) })
        val response = call?.execute()
        val loginResponse = response?.body()
        // A missing body, as on a non-success response, or a null status means no refresh, so null
        // is returned and the original 401 stands. On success, both saved tokens are replaced
        // before the new token is returned.
        return if (loginResponse?.status != null)
        {
            LibrarySharedPreferenceManager.saveStringDataInPref(MyApp.getContext(),"token",loginResponse?.token)
            LibrarySharedPreferenceManager.saveStringDataInPref(MyApp.getContext(),"refreshToken",loginResponse?.refreshToken)
            loginResponse?.token
        } else {
            null
        }
    }



}
