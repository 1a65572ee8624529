/*
 * Talks to the virtual-run service over Retrofit and hands each outcome back to the presenter it
 * was built with. The presenter calls searchRunner or getCheckpoints. Each call stores the
 * presenter's activity context in the shared mContext field, builds a service from
 * SearchRunnerApiInterface and enqueues one request. That request's callback sorts the reply into
 * a success or failure callback on the presenter. Callbacks read mPresenter when they run, so a
 * reply that arrives after onDestroy has cleared it reaches nobody.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.model

import android.content.Context
import android.util.Log
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.network.ApiClient
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRSearchResponce
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointInput
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRCheckPointResult
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.runner.VRSearchRunnerRequest
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.presenter.IVRSearchAndTrackingPresenter
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Holds the presenter strongly; onDestroy clears it unless the configuration is changing, so
 * callbacks that arrive afterwards find no presenter and are dropped.
 */
class VRSearchAndTrackingModel(mPresenter: IVRSearchAndTrackingPresenter?) : IVRSearchAndTrackingModel {
    /**
     * Filled in by the init block below; nullable so onDestroy can detach it and late callbacks
     * become no-ops.
     */
    private var mPresenter: IVRSearchAndTrackingPresenter? = null
    /**
     * Overwritten at the start of every request from the presenter's activity context, so an
     * earlier in-flight callback reads whatever the latest request stored; null when no presenter
     * or view is attached.
     */
    private var mContext: Context? = null
    /**
     * On a configuration change the presenter is kept; otherwise the reference is dropped.
     */
    override fun onDestroy(changingConfiguration: Boolean) {
        if (!changingConfiguration) {
            this.mPresenter = null
        }
    }

    public override fun searchRunner(searchTerm:String?,token_id:String?,selectedLanguage:String?,fromDynamicLink:Boolean,type:String?,marathonName:String?) {
        searchRunnerNetworkCall(searchTerm, token_id, selectedLanguage, fromDynamicLink, type, marathonName)
    }

    override fun getCheckpoints(checkpointinput: VRCheckPointInput?) {
        getCheckPointNetworkCall(checkpointinput)
    }

    private fun searchRunnerNetworkCall(searchTerm:String?,token_id:String?,selectedLanguage:String?,fromDynamicLink:Boolean,type:String?,marathonName:String?){
        mContext=mPresenter?.getActivityContext()
        // A fresh service object is created for every request from the client for VR_BASE_URL.
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val vrSearchRunnerRequest= VRSearchRunnerRequest(searchKey = searchTerm.toString(),marathonName = marathonName.toString(),tokenId = token_id.toString(),type = type.toString(),lang = selectedLanguage.toString())
        // Only searchTerm is sent, as the {searchKey} path segment; fromDynamicLink is carried
        // into the callback so the presenter can route the result.
        val call = apiService.search(searchKey = searchTerm)
        call.enqueue(object : Callback<VRSearchResponce> {
            override fun onResponse(call: Call<VRSearchResponce>, response: Response<VRSearchResponce>) {
                try {
                    // Outcomes: an HTTP success with status true and at least one user goes to the
                    // success callback; status true with an empty list reports a fixed no-data
                    // text; status false forwards the server's message; a null body reports
                    // nothing.
                    if (response.isSuccessful) {
                        val responce: VRSearchResponce? = response.body()
                        if(responce!=null){
                            if (responce.status) {
                                if (responce.user.size > 0) {
                                    if (mPresenter != null) {
                                        mPresenter?.onSearchRunnerResponseSuccess(responce.user,fromDynamicLink)
                                    }
                                } else {
                                    // No data avaible
                                    if (mPresenter != null) {
                                        mPresenter?.onSearchRunnerResponseFailure("No Data Avaible")
                                    }
                                }
                            }else {
                                mPresenter?.onSearchRunnerResponseFailure(responce.message)
                            }
                        }

                    } else {
                        // For non-2xx replies the error body is read and turned into a message by
                        // LibraryUtils; reading the body can throw IOException, which is only
                        // logged.
                        try {
                            if (mPresenter != null) {
                                mPresenter?.onSearchRunnerResponseFailure(LibraryUtils.getErrorMessage(response.errorBody()?.string()))
                            }
                        } catch (e: IOException) {
                            Log.d("TAG", "onAttach: ${e.message}")
                        }
                    }

                }
                catch (ex:Exception){
                    Log.d("TAG", "onAttach: ${ex.message}")
                    if (mContext!=null) {
                        if(mPresenter!=null) {
                            mPresenter?.onSearchRunnerResponseFailure(if (mContext != null) mContext?.resources?.getString(R.string.error_no_data_available) else null)
                        }
                    }
                }
            }
            // Transport or conversion failures report the same localized string; with no context
            // captured nothing is reported.
            override fun onFailure(call: Call<VRSearchResponce>, t: Throwable) {
                if (mPresenter != null) {
                    if (mContext!=null) {
                        mPresenter?.onSearchRunnerResponseFailure(if (mContext != null) mContext?.resources?.getString(R.string.error_no_data_available) else null)
                    }
                }
            }
        })
    }
    /**
     * Builds a comma-separated runner list from searchKey and asks location/get for their
     * checkpoints; for example, keys 12 and 34 build "12,34," and the trim below turns it into
     * "12,34".
     */
    private fun getCheckPointNetworkCall(runner: VRCheckPointInput?){
        mContext=mPresenter?.getActivityContext()
        val apiService = ApiClient.getClient(GlobalCodes.VR_BASE_URL).create(SearchRunnerApiInterface::class.java)
        val builder= StringBuilder()
        runner?.let {
            for (i in it.searchKey) {
                builder.append(i).append(",")
            }
        }
        // A null input or an empty key list leaves the string empty, so the trim is skipped and an
        // empty runners value is sent.
        var searchTerm=builder.toString()
        if(searchTerm.isNotEmpty()){
            searchTerm=searchTerm.substring(0,searchTerm.length-1)
        }
        val call = apiService.getCheckPoints(searchTerm)
        call.enqueue(object : Callback<VRCheckPointResult> {
            override fun onResponse(call: Call<VRCheckPointResult>, response: Response<VRCheckPointResult>) {
                try {
                    if (response.isSuccessful) {
                        val responce: VRCheckPointResult? = response.body()
                        // Comparing with true also covers a null body, since null is not equal to
                        // true.
                        if (responce?.status == true) {
                            Log.d("VRCheckPointResult",responce.runnerInfo.size.toString())
                            if (mPresenter != null) {
                                responce.let { mPresenter?.onCheckPointsResponseSuccess(it) }
                            }
                        } else {
                            Log.d("VRCheckPointResult","err")
                            if (mPresenter != null) {
                                if(responce!=null) {
                                    mPresenter?.onCheckPointsResponseFailure(
                                        LibraryUtils.getErrorMessage(
                                            response.errorBody()?.string()
                                        )
                                    )
                                }else{
                                    mPresenter?.onSearchRunnerResponseFailure(if(mContext!=null)mContext?.resources?.getString(R.string.error_no_data_available) else null)
                                }
                            }
                        }
                    } else {
                        // Non-2xx replies report the generic no-data string, or null if no context
                        // was captured, and then log the HTTP status message.
                        if (mPresenter != null) {
                            mPresenter?.onCheckPointsResponseFailure(if(mContext!=null)mContext?.resources?.getString(R.string.error_no_data_available) else null)
                        }
                        Log.d("VRCheckPointResult",response.message())
                    }

                }
                catch (ex:Exception){
                    Log.d("TAG", "onAttach: ${ex.message}")
                }
            }
            // Transport or conversion failures report the generic no-data string only when a
            // context was captured.
            override fun onFailure(call: Call<VRCheckPointResult>, t: Throwable) {
                if (mPresenter != null) {
                    if (mContext!=null) {
                        mPresenter?.onCheckPointsResponseFailure(if(mContext!=null)mContext?.resources?.getString(R.string.error_no_data_available) else null)
                    }
                }
            }
        })
    }
    /**
     * Retrofit service description; its relative paths resolve against the VR_BASE_URL client that
     * both requests use.
     */
    interface SearchRunnerApiInterface {
        @GET("user/search/{searchKey}")
        fun search(@Path("searchKey") searchKey:String?): Call<VRSearchResponce>
        /**
         * The runners value is the comma list built in getCheckPointNetworkCall, added as a query
         * parameter.
         */
        @GET("location/get?")
        fun getCheckPoints(@Query("runners") name:String?): Call<VRCheckPointResult>
        }

    /**
     * Runs after the property initializers above, so it replaces their null; the constructor
     * parameter shadows the property, hence the explicit this.
     */
    init {
        this.mPresenter = mPresenter
    }

    /**
     * Delegates to the presenter, which in turn asks its view; returns null once the presenter has
     * been detached.
     */
    override fun getAppContext(): Context? {
       return when {
            mPresenter!=null-> {
                if(mPresenter!=null) {
                    mPresenter?.getAppContext()
                } else {
                    null
                }
            }
            else->{
                null
            }
        }
    }
}
