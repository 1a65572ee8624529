/*
 * Shows the bib templates in a one-column vertical list through ShareBibTemplateAdapter. Tapping a
 * row starts ShareBibSelectionActivity with that row's position as the "sharebibtemplate" extra.
 * On attach, a host that implements ToolbarMenuVisibilityListener gets setToolbarGif(true).
 * onCreate also keeps the window from resizing for the soft keyboard.
 */
package com.brimeria.marathon2014.sharebib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.ToolbarMenuVisibilityListener
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.ViewUtils

class ShareBibTemplateFragment : AbstractFragment() {

    private lateinit var rvShareBIBtemplate: RecyclerView
    private lateinit var mShareBibTemplateAdapter: ShareBibTemplateAdapter
    private var mMenuVisibilityListener: ToolbarMenuVisibilityListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.hideKeyboard(mContext)
        // With SOFT_INPUT_ADJUST_NOTHING the layout is neither resized nor panned when the
        // keyboard opens; a null window skips this.
        val window = mContext.window
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onResume() {
        super.onResume()
        // As on the selection screen, the screen view is tracked only while online.
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(
                mContext,
                AnalyticScreens.AndroidMakeyourBibTemplateScreen
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sharebib_info_template, container, false)
        setupViews(view)
        return view
    }

    private fun setupViews(rootView: View) {
        rvShareBIBtemplate = rootView.findViewById(R.id.rv_bib_template)
        // Runs on every onCreateView, so a recreated view gets a fresh adapter.
        myChallenge()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Only hosts implementing the listener are stored and told setToolbarGif(true); other
            // hosts get no call.
            if (context is ToolbarMenuVisibilityListener) {
                mMenuVisibilityListener = context
                mMenuVisibilityListener?.setToolbarGif(true)
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Setting up Share BIB data
     */
    private fun myChallenge() {
        mShareBibTemplateAdapter = ShareBibTemplateAdapter(
            mContext,
            object : ShareBibTemplateAdapter.OnItemClickListener {

                override fun onItemClickShowDetails(position: Int) {
                    callShareBibFragment(position)
                }
            })
        // A one-column vertical grid lays the rows out as a plain vertical list.
        val mColumns = 1
        val gridLayoutManager = GridLayoutManager(mContext, mColumns, RecyclerView.VERTICAL, false)
        rvShareBIBtemplate.layoutManager = gridLayoutManager
        rvShareBIBtemplate.adapter = mShareBibTemplateAdapter
        mShareBibTemplateAdapter.notifyDataSetChanged()
    }

    /**
     * The extra key must match the one ShareBibSelectionActivity reads, or that screen falls back
     * to its defaults.
     */
    fun callShareBibFragment(position: Int) {
        val intent = Intent(mContext, ShareBibSelectionActivity::class.java)
        intent.putExtra("sharebibtemplate", position)
        startActivity(intent)
    }

    companion object {
        /**
         * The arguments bundle is empty; the fragment takes no parameters.
         */
        fun newInstance(): ShareBibTemplateFragment {
            val args = Bundle()
            val fragment = ShareBibTemplateFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
