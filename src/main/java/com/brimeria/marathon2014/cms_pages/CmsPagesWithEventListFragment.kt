/*
 * Schedule screen for one CMS module. onCreate wires the presenter and model, and each new view
 * calls getData, which shows progress and asks the presenter for the module's entries in the
 * current language. The answer comes back through onResponseSuccess or showError. A success fills
 * the shared list and adapter, shows content and opens one entry's page; later spinner picks go
 * through onItemSelected. showEvent replaces the child fragment in rl_cms_view with a CMSHandler
 * or a PDFFragment.
 */
package com.brimeria.marathon2014.cms_pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.fragment.app.Fragment

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cms_handler.CMSHandler
import com.brimeria.marathon2014.cms_pages.response_data.model.CmsPagesModel
import com.brimeria.marathon2014.cms_pages.response_data.presenter.CmsPresenter
import com.brimeria.marathon2014.cms_pages.response_data.presenter.ICmsPresenter
import com.brimeria.marathon2014.cms_pages.response_data.view.ICmsPagesView
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.fragments.adapters.EventAdapter
import com.brimeria.marathon2014.common.response_data.beans.CommonEventBean
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.databinding.CommonLayoutErrorBinding
import com.brimeria.marathon2014.databinding.FragmentCmsPagesWithEventListBinding

/**
 * Schedule list of one CMS module (race week, expo, race day or the "event" schedule): the
 * module's entries fill the dropdown and the chosen entry's page (CMS web page or PDF) is shown
 * below it. The flipper's children are content (0), progress (1) and error (2).
 */
class CmsPagesWithEventListFragment : AbstractFragment(), ICmsPagesView, AdapterView.OnItemSelectedListener {

    /**
     * Both bindings exist only between onCreateView and onDestroyView; view callbacks check for
     * null and return.
     */
    private var _binding: FragmentCmsPagesWithEventListBinding? = null
    private var errorBinding: CommonLayoutErrorBinding? = null

    private var mPresenter: ICmsPresenter? = null
    /**
     * Empty when the arguments lack a value; the analytics screen name then leaves that part out.
     */
    private var sModuleName: String = ""
    private var sCategory: String = ""
    /**
     * One list instance, cleared and refilled on each response and handed to the new EventAdapter.
     */
    private val mEventList = ArrayList<CommonEventBean>()
    // Position whose page is in rl_cms_view, so the spinner's own first selection does not reload it
    private var mShownPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments keep both names empty.
            sModuleName = it.getString(ARG_MODULE) ?: ""
            sCategory = it.getString(ARG_CATEGORY) ?: ""
        }
        // Built in onCreate, so the presenter outlives recreated views and is released only in
        // onDestroy.
        setupMVP()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCmsPagesWithEventListBinding.inflate(inflater, container, false)
        _binding = binding
        // The error layout is flipper child 2, so the CHILD_ constants must follow the flipper's
        // child order in the layout.
        val error = CommonLayoutErrorBinding.bind(binding.viewFlipperCms.getChildAt(CHILD_ERROR))
        errorBinding = error
        // The refresh icon retries the whole request.
        error.ivCommonRefresh.setOnClickListener { getData() }
        // Hidden until a response with more than one entry arrives.
        binding.spEventsList.visibility = View.GONE
        binding.spEventsList.onItemSelectedListener = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view fetches again; the list is not kept across views.
        getData()
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            // Joined with "_", skipping empty parts: category "race_event" and module "expo" give
            // "race_event_expo"; an empty category gives "expo".
            AnalyticsUtil.trackScreen(mContext, listOf(sCategory, sModuleName).filter { it.isNotEmpty() }.joinToString("_"))
        }
    }

    override fun onDestroyView() {
        // Reset so the next view's first selection is not mistaken for an already shown page.
        mShownPosition = -1
        errorBinding = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Passes whether the activity is only being recreated; with no activity, false is passed.
        mPresenter?.onDestroy(activity?.isChangingConfigurations == true)
        super.onDestroy()
    }

    override fun showData() {
        _binding?.viewFlipperCms?.displayedChild = CHILD_CONTENT
    }

    override fun showProgress() {
        _binding?.viewFlipperCms?.displayedChild = CHILD_PROGRESS
    }

    override fun showError(message: String?) {
        val binding = _binding ?: return
        // The dropdown is hidden along with the content so only the error shows.
        binding.spEventsList.visibility = View.GONE
        binding.viewFlipperCms.displayedChild = CHILD_ERROR
        errorBinding?.tvCommonErrorMessage?.text = message
    }

    override fun onResponseSuccess(eventListResponse: ArrayList<CommonEventBean>) {
        val binding = _binding ?: return
        mEventList.clear()
        mEventList.addAll(eventListResponse)
        // The new adapter invalidates whatever page was shown, so any position must load again.
        mShownPosition = -1
        binding.spEventsList.adapter = EventAdapter(mContext, mEventList)
        // A single entry needs no dropdown; its page is shown on its own.
        binding.spEventsList.visibility = if (mEventList.size > 1) View.VISIBLE else View.GONE
        showData()
        // A spinner with no selection reports -1; that is raised to 0 so the first entry shows.
        val selected = binding.spEventsList.selectedItemPosition.coerceAtLeast(0)
        // showEvent records the position first, so the spinner's own selection callback for it
        // returns early at the position check.
        showEvent(selected)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == mShownPosition) return
        // With no entry at the position the title part reads "null", as in
        // "A_Cms_expo_null_DropDown".
        AnalyticsUtil.trackEvent(mContext, "A_Cms_" + sModuleName + "_" + mEventList.getOrNull(position)?.title + "_DropDown")
        showEvent(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private fun setupMVP() {
        // Presenter and model refer to each other: the model gets the presenter at construction
        // and the presenter gets the model through setModel.
        val presenter = CmsPresenter(this)
        val model = CmsPagesModel(presenter)
        presenter.setModel(model)
        mPresenter = presenter
    }

    private fun getData() {
        // Progress is shown first; the presenter's answer switches to content or error.
        showProgress()
        mPresenter?.getCmsData(GlobalCodes.MARATHON_NAME, sModuleName, LanguageUtils.getCurrentLanguage(mContext))
    }

    /**
     * Puts the entry's page into rl_cms_view: "CMS" entries (any case) as a versioned web page,
     * any other type as a PDF, the same split CmsPagesWithTabFragment makes for its tabs.
     */
    private fun showEvent(position: Int) {
        val event = mEventList.getOrNull(position) ?: return
        // A commit after the state is saved would throw, so no page is swapped then, and none
        // without a view or while detached.
        if (_binding == null || !isAdded || childFragmentManager.isStateSaved) return
        // The type is compared as text, ignoring case, so "cms" and "Cms" also count as CMS pages.
        val page: Fragment = if (event.type.toString().equals("CMS", true)) {
            CMSHandler.CMSBuilder()
                .url(event.cmsURL)
                .newVersion("" + event.version)
                .key(event.tagKey)
                .build()
        } else {
            // Every other entry type, including a missing one, goes to PDFFragment, which itself
            // chooses a web page or a PDF from the url.
            PDFFragment.newInstance(event.cmsURL)
        }
        // Stored before the commit so a selection callback that arrives meanwhile for the same
        // position is skipped.
        mShownPosition = position
        // EventAdapter marks the row saved under this key as the selected one in the open list
        SharedPreferenceManager.savedIntDataFromPref(mContext, "selectedDropDownItem", position)
        // replace removes the earlier page fragment, so only one page lives in rl_cms_view.
        childFragmentManager.beginTransaction()
            .replace(R.id.rl_cms_view, page)
            .commit()
    }

    companion object {
        /**
         * Argument keys written by newInstance and read in onCreate.
         */
        private const val ARG_MODULE = "Module"
        private const val ARG_CATEGORY = "Category"
        /**
         * Flipper child indexes, matching the layout order.
         */
        private const val CHILD_CONTENT = 0
        private const val CHILD_PROGRESS = 1
        private const val CHILD_ERROR = 2

        /**
         * moduleName is the CMS module whose entries are listed ("schedule", "raceweek", "expo",
         * "raceday"); category is the group the list belongs to ("race_event", or "" inside a
         * module's tabs), used with the module to name the tracked screen.
         */
        @JvmStatic
        fun newInstance(moduleName: String, category: String) =
            CmsPagesWithEventListFragment().apply {
                // Stored as arguments so the framework restores them when it recreates the
                // fragment.
                arguments = Bundle().apply {
                    putString(ARG_MODULE, moduleName)
                    putString(ARG_CATEGORY, category)
                }
            }
    }
}
