/*
 * Runs the runner search and the checkpoint lookup over Retrofit and passes each outcome to the
 * presenter given at construction. Each public method forwards to a private one, which stores the
 * presenter's activity context in mContext, builds a client for GlobalCodes.VR_BASE_URL and
 * enqueues the request. The asynchronous callbacks later read that shared mContext to build
 * localized error text. Every reply reaches the presenter through null-safe calls, so results are
 * dropped once onDestroy has cleared it. Because mContext is a single field, a newer request
 * replaces the context that an earlier pending callback will read.
 */
package com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.model

import android.content.Context
import android.util.Log
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRSearchResponceLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointInputLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRCheckPointResultLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.runner.VRSearchRunnerRequestLondon
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.presenter.IVRSearchAndTrackingPresenterLondon
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class VRSearchAndTrackingModelLondon(private var mPresenter: IVRSearchAndTrackingPresenterLondon?) : IVRSearchAndTrackingModelLondon
{
    // Set at the start of each request, not in the constructor. It is null before the first call
    // or when no presenter is attached, and the error paths that need it then stay silent.
    private var mContext: Context? = null
    // The presenter is kept on a configuration change and dropped otherwise. Every later callback
    // reaches it through a null-safe call, so a late reply is ignored.
    override fun onDestroy(changingConfiguration: Boolean)
    {
        if(!changingConfiguration)
        {
            mPresenter = null
        }
    }

    override fun searchRunner(searchTerm: String?, token_id: String?, selectedLanguage: String?, fromDynamicLink: Boolean,type : String?,marathonName: String?)
    {
        searchRunnerNetworkCall(searchTerm,token_id,selectedLanguage,fromDynamicLink,type,marathonName);

    }
    override fun getCheckpoints(checkpointinput: VRCheckPointInputLondon?) {
        getCheckPointNetworkCall(checkpointinput);
    }

    private fun searchRunnerNetworkCall(searchTerm: String?, token_id: String?, selectLanguage: String?, isFromDynamicLink: Boolean,type : String?,marathonName: String?)
    {
        // Captured here so the failure branches can load the localized no-data string from
        // resources. If the presenter is gone, this stays null.
        mContext = if (mPresenter != null)
        {
            mPresenter?.getActivityContext()
        } else
        {
            null
        }
        val apiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)

        val requestLondon = VRSearchRunnerRequestLondon(java.lang.String.valueOf(searchTerm), java.lang.String.valueOf(marathonName), java.lang.String.valueOf(token_id), java.lang.String.valueOf(type), java.lang.String.valueOf(selectLanguage))
        // Only searchTerm reaches the request, as the path segment of user/search/{searchKey}.
        // isFromDynamicLink is held in the closure and handed back to the presenter on success.
        val call: Call<VRSearchResponceLondon> = apiInterface.search(searchTerm)
        call.enqueue(object : Callback<VRSearchResponceLondon>
        {
            override fun onResponse(call: Call<VRSearchResponceLondon>, response: Response<VRSearchResponceLondon>)
            {
                try {
                    if (response.isSuccessful) {

                        response.body()?.apply searchResponse@{
                            // A parsed body has three outcomes. Status true with at least one user
                            // goes to the success callback, status true with an empty list reports
                            // a fixed text, and status false forwards the server's message. A null
                            // body matches none of these and reports nothing.
                            if (this.status)
                            {
                                if (this.user.size > 0)
                                {
                                    mPresenter?.apply {
                                        onSearchRunnerResponseSuccess(this@searchResponse.user, isFromDynamicLink)
                                    }
                                } else
                                {
                                    mPresenter?.apply {
                                        onSearchRunnerResponseFailure("No Data Avaible")
                                    }

                                }
                            } else
                            {
                                mPresenter?.apply {
                                    onSearchRunnerResponseFailure(this@searchResponse.message)
                                }
                            }
                        }

                    } else {
                        // A non-2xx reply has its error body read as a string and turned into a
                        // message by LibraryUtils.getErrorMessage. Reading the body can throw
                        // IOException, which is only logged.
                        try {
                            mPresenter?.apply {
                                onSearchRunnerResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                            }
                        } catch (e: IOException) {
                            Log.d("TAG", "onAttach: " + e.message)
                        }

                    }
                } catch (e: Exception)
                {
                    Log.d("TAG", "onAttach: ${e.message}")
                    // Any other exception while handling the reply reports the localized no-data
                    // text, but only when a context was captured, because the string comes from
                    // resources.
                    if (mContext != null)
                    {
                        mPresenter?.apply {
                            onSearchRunnerResponseFailure( (mContext?.resources?.getString(R.string.error_no_data_available)))
                        }
                    }
                }

            }

            override fun onFailure(call: Call<VRSearchResponceLondon>, t: Throwable)
            {

                // Transport failures and unparsable bodies end up here with the same localized
                // text. Nothing is reported when either the presenter or the context is missing.
                if (mPresenter != null && mContext != null)
                {
                    mPresenter?.apply {
                        onSearchRunnerResponseFailure( (mContext?.resources?.getString(R.string.error_no_data_available)))
                    }
                }
            }

        })
    }
    private fun getCheckPointNetworkCall(vrCheckPointInputLondon: VRCheckPointInputLondon?) {
        mContext = if (mPresenter != null)
        {
            mPresenter?.getActivityContext()
        } else
        {
            null
        }
        val apiInterface = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)

        // Join the search keys into a comma-separated runner list
        var sb=StringBuilder("");

        // For searchKey ["A1", "B2"] the builder holds "A1,B2," and the trim below yields "A1,B2".
        // A null input or an empty list leaves an empty string, and the length check keeps
        // substring from being called with -1.
        vrCheckPointInputLondon?.apply {
            for(s in searchKey){
                sb.append(s).append(",")
            }
        }
        var tokens=sb.toString();
        if(tokens.length>0){
            tokens=tokens.substring(0,tokens.length-1)
        }
        val call: Call<VRCheckPointResultLondon> = apiInterface.getCheckPoints(tokens)
        call.enqueue(object : Callback<VRCheckPointResultLondon>
        {
            override fun onResponse(call: Call<VRCheckPointResultLondon>, response: Response<VRCheckPointResultLondon>)
            {
                try
                {
                if (response.isSuccessful)
                {
                    var result=response.body();
                    // Success needs both a body and a status equal to true. A body with any other
                    // status, or no body at all, goes to the failure branch.
                    if(result!=null && result.status==true){
                        Log.d("VRCheckPointResult",result.runnerInfo.size.toString())
                        mPresenter?.apply {
                            onCheckPointsResponseSuccess(result)
                        }
                    }else{
                        Log.d("VRCheckPointResult","err")
                        if (mPresenter != null)
                        {
                            // A present body with a failing status reports the parsed error body.
                            // A missing body falls back to the localized no-data text through
                            // onSearchRunnerResponseFailure.
                            if (result != null)
                            {
                                mPresenter?.apply {
                                    onCheckPointsResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                                }
                            } else
                            {
                                mPresenter?.apply {
                                    onSearchRunnerResponseFailure( (mContext?.resources?.getString(R.string.error_no_data_available)))
                                }
                            }
                        }
                    }
                }else{
                    // Non-2xx replies report the localized text without reading the error body,
                    // then log the HTTP status message.
                    if (mPresenter != null)
                    {
                        mPresenter?.apply {
                            onCheckPointsResponseFailure( (mContext?.resources?.getString(R.string.error_no_data_available)))
                        }
                    }
                    Log.d("VRCheckPointResult",response.message())
                }
                }
                catch (e: java.lang.Exception)
                {
                    // Exceptions here are only logged, and the presenter is not told.
                    Log.d("TAG", "onAttach: ${e.message}")
                }
            }
            override fun onFailure(call: Call<VRCheckPointResultLondon>, t: Throwable)
            {

                // Same guard as the search failure path: nothing is reported unless both the
                // presenter and the context are present.
                if (mPresenter != null && mContext != null)
                {
                    mPresenter?.apply {
                        onCheckPointsResponseFailure( (mContext?.resources?.getString(R.string.error_no_data_available)))
                    }
                }
            }

        })
    }

    // Retrofit service used by both requests. A new proxy is created from ApiClient on each call.
    interface SearchRunnerApiInterface
    {
        @GET("user/search/{searchKey}")
        fun search(@Path("searchKey") searchKey: String?):
                Call<VRSearchResponceLondon>

        @GET("location/get?")
        fun getCheckPoints(@Query("runners") tokens: String?): Call<VRCheckPointResultLondon>
    }

    // Delegates to the presenter, so it returns null once onDestroy has dropped it.
    override fun getAppContext(): Context?
    {
        return if (mPresenter != null && mPresenter !=null)
        {
            mPresenter?.getAppContext()
        } else null
    }
}
