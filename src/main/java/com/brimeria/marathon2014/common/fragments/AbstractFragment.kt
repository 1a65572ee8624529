/*
 * Base fragment that records its host activity in onCreate, turns on its options menu, and answers
 * the IBaseView context getters from that activity; the view callbacks do nothing and every menu
 * item is reported as handled.
 */
package com.brimeria.marathon2014.common.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment

import com.brimeria.marathon2014.common.response_data.IBaseView

open class AbstractFragment : Fragment(), IBaseView {

    lateinit var mContext: Activity

    /**
     * mContext is assigned here, so calling either context getter before onCreate throws because
     * the lateinit field is still unset.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        mContext = activity as Activity
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun showError(message: String?) {

    }

    override fun showData() {

    }

    override fun showProgress() {

    }

    override fun getAppContext(): Context {
        return mContext.applicationContext
    }

    override fun getActivityContext(): Context {
        return mContext
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }
}
