package com.brimeria.marathon2014.cms_handler

import android.content.Context
import android.util.Log

/**
 * Holds the view nullable so that onDestroy can drop it; every call after that is skipped through
 * the safe calls.
 */
class CMSPresenterImpl(private val mContext:Context, private var cmsView:CMSView?) :CMSPresenter {

    //release the view reference
    override fun onDestroy() {
        cmsView = null
    }

    //decide whether to load the html content from cache or from the web
    override fun checkVer(url: String?, newVer: String?, oldVer: String?) {

        try {
            cmsView?.showProgress()
            // A null oldVer is treated as out of date and goes to the server.
            if(oldVer != null && CMSUtil.isLatestVersion(mContext,oldVer))
                cmsView?.fromCache()                          // load locally
            else
                cmsView?.loadNew(newVer,oldVer)               // load from server
            cmsView?.load(url)

            cmsView?.hideProgress()

        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }

    }


}
