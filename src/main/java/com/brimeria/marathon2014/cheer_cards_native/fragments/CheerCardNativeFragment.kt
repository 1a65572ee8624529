/*
 * Shows a grid of cheer-card templates fetched through a presenter, then opens the share-card
 * screen with either a tapped template or an image picked from the gallery. onCreate builds the
 * presenter and model and reads a runner name from the host activity's intent, onCreateView binds
 * the views and may replace name and bib from fragment arguments, and onViewCreated asks the
 * presenter for template images and stickers. The presenter reports back through the
 * ICheerCardView callbacks, which switch a ViewFlipper between the grid (child 0), loading (child
 * 1) and error (child 2). Stickers are kept as they arrive so they can be forwarded with whichever
 * card the user chooses.
 */
package com.brimeria.marathon2014.cheer_cards_native.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.cheer_cards_native.ShareCardNativeActivity
import com.brimeria.marathon2014.cheer_cards_native.adapters.CheerCardTemplateNativeAdapter
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.StickerList
import com.brimeria.marathon2014.cheer_cards_native.response_data.beans.TemplateList
import com.brimeria.marathon2014.cheer_cards_native.response_data.model.CheerCardModel
import com.brimeria.marathon2014.cheer_cards_native.response_data.presenter.CheerCardPresenter
import com.brimeria.marathon2014.cheer_cards_native.response_data.presenter.ICheerCardPresenter
import com.brimeria.marathon2014.cheer_cards_native.response_data.view.ICheerCardView
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

/**
 * Fragment used to show templates and images.
 *
 */
class CheerCardNativeFragment : AbstractFragment(), ICheerCardView,
    CheerCardTemplateNativeAdapter.OnTemplateClickListener {

    private var mPresenter: ICheerCardPresenter? = null
    private lateinit var rvTemplates: RecyclerView
    private lateinit var tvError: TextView
    private lateinit var btnGallery: Button
    private lateinit var viewFlipperTemplateCheerCard: ViewFlipper

    /**
     * Filled only by onStickersResponseSuccess; until that callback arrives it stays null and a
     * null list is put into the share intent.
     */
    private var mStickerLists: java.util.ArrayList<StickerList>? = null

    private var name: String? = null
    private var bib: String? = null
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult to
     * recognise the gallery result.
     */
    private val selectPicture = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before onViewCreated calls getTemplateData, which only uses it
        // through safe calls.
        setupMVP()

        // Reads the name from the activity's "fragment_bundle" extra under "split_runner_name";
        // onCreateView runs later and overwrites it if the arguments hold "name".
        mContext.intent?.let {
            if (it.hasExtra("fragment_bundle")) {
                val result = it.getBundleExtra("fragment_bundle")
                result?.let { bundle -> name = bundle.getString("split_runner_name") }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_template_card_native, container,
            false
        )
        setupView(view)
        // Arguments win over the intent value because this runs after onCreate; bib can only come
        // from here.
        arguments?.let {
            if (it.containsKey("name"))
                name = arguments?.getString("name")
            if (it.containsKey("bib"))
                bib = arguments?.getString("bib")
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the views bound in onCreateView, since getTemplateData switches the flipper before
        // any data arrives.
        getTemplateData()
    }

    override fun onResume() {
        super.onResume()
        // Added for accessibility
        view?.announceForAccessibility(getString(R.string.featurbelief_booster))
        //tracking google analytics
        AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidCheerCardNativeScreen)
    }

    override fun onTemplateImageResponseSuccess(templateLists: java.util.ArrayList<TemplateList>) {
        setTemplateImageAdapter(templateLists)
    }

    override fun onStickersResponseSuccess(stickerList: java.util.ArrayList<StickerList>) {
        mStickerLists = stickerList
    }

    override fun showStickersError(error: String?) {
        // A sticker failure only sets the error text and leaves the flipper on whatever child it
        // shows, so templates stay visible.
        tvError.text = error
    }

    override fun showError(message: String?) {
        viewFlipperTemplateCheerCard.displayedChild = 2
        tvError.text = message
    }

    /**
     * The template id travels as the "url" extra; name and bib are added only when non-empty, so
     * the share screen gets no key rather than an empty value.
     */
    override fun templateClicked(id: String?) {
        val shareCardIntent = Intent(mContext, ShareCardNativeActivity::class.java)
        shareCardIntent.putExtra("url", id)
        if (!name.isNullOrEmpty()) {
            shareCardIntent.putExtra("name", name)
        }
        if (!bib.isNullOrEmpty()) {
            shareCardIntent.putExtra("bib", bib)
        }
        shareCardIntent.putParcelableArrayListExtra(
            "cheer_cards_stickers_list",
            mStickerLists
        )
        startActivity(shareCardIntent)
    }

    override fun openGalleryClick() {
        //tracking google analytics event
        AnalyticsUtil.trackEvent(
            mContext,
            AnalyticEvents.AndroidCheerCardCreateScreenOpenGallery
        )
        val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
        photoPickerIntent.type = "image/*"
        // The chosen image comes back through onActivityResult with this request code.
        startActivityForResult(photoPickerIntent, selectPicture)
    }

    private fun setupMVP() {
        val presenter = CheerCardPresenter(this)
        // Presenter and model refer to each other: the model gets the presenter so it can report
        // results, and the presenter calls back into this fragment.
        presenter.setModel(CheerCardModel(presenter))
        mPresenter = presenter
    }

    private fun setupView(view: View?) {
        view?.let {
            tvError = it.findViewById(R.id.tv_common_error_message)
            viewFlipperTemplateCheerCard = it.findViewById(R.id.view_flipper_template_cheer_card)
            btnGallery = it.findViewById(R.id.btn_open_gallery)
            rvTemplates = it.findViewById(R.id.rv_template_cards)
            // Attaches an adapter right away so the list has one before data loads;
            // setTemplateImageAdapter later replaces it with the animated one.
            rvTemplates.adapter = CheerCardTemplateNativeAdapter()
            btnGallery.setOnClickListener { openGalleryClick() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code does nothing beyond the base call.
        if (resultCode == Activity.RESULT_OK && requestCode == selectPicture) {
            val pickedImage = data?.data
            val shareCardIntent = Intent(mContext, ShareCardNativeActivity::class.java)
            shareCardIntent.putExtra("url", pickedImage.toString())
            // On this path name is always put, even when null, bib is not sent, and the intent
            // carries cheer_card_is_from_gallery = true.
            shareCardIntent.putExtra("name", name)
            shareCardIntent.putParcelableArrayListExtra(
                "cheer_cards_stickers_list",
                mStickerLists
            )
            shareCardIntent.putExtra(
                "cheer_card_is_from_gallery",
                true
            )
            startActivity(shareCardIntent)
        }
    }

    private fun getTemplateData() {
        // Shows the loading child before both requests; only the template success (child 0) or
        // showError (child 2) moves it on.
        viewFlipperTemplateCheerCard.displayedChild = 1
        mPresenter?.getImageData()
        mPresenter?.getStickersData()
    }

    private fun setTemplateImageAdapter(templateLists: java.util.ArrayList<TemplateList>) {
        viewFlipperTemplateCheerCard.displayedChild = 0
        val cheerCardTemplateNativeAdapter =
            CheerCardTemplateNativeAdapter(mContext, templateLists, this)
        // The template adapter is wrapped first for alpha and then for scale animation, and the
        // outer scale wrapper is what the list gets.
        val animationAdapter = AlphaInAnimationAdapter(cheerCardTemplateNativeAdapter)
        val scaleAdapter = ScaleInAnimationAdapter(animationAdapter)
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        rvTemplates.layoutManager = gridLayoutManager

        // In the two-column grid each template takes one span and the footer type takes both. For
        // example, with three templates the rows are 0 and 1, then 2 alone because the footer
        // cannot fit in the one free span, then the footer across the full width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (cheerCardTemplateNativeAdapter.getItemViewType(position) == cheerCardTemplateNativeAdapter.footerView) {
                    2
                } else {
                    1
                }
            }
        }
        rvTemplates.adapter = scaleAdapter
    }

    companion object {

        /**
         * The given bundle becomes the arguments read in onCreateView for "name" and "bib".
         */
        fun newInstance(args: Bundle?): CheerCardNativeFragment {
            val fragment = CheerCardNativeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
