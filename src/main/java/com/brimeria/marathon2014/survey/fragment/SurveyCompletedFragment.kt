/*
 * Shows the result of a finished survey: a score, two messages, and buttons that open a donate
 * link and a read-more link in an external viewer. Values arrive only through the arguments Bundle
 * built by newInstance. onCreateView copies them into fields with getData, binds the views with
 * setupView, and then fills them with setData. Screen tracking on resume is sent only while
 * NetworkUtils reports the device online.
 */
package com.brimeria.marathon2014.survey.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import kotlin.jvm.JvmStatic

class SurveyCompletedFragment : AbstractFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            message1: String?,
            message2: String?,
            message3: String?,
            score: String?,
            donateLink: String?,
            readMoreLink: String?
        ): SurveyCompletedFragment {
            // The Bundle keys here must match the strings read in getData exactly, including
            // "messag1_pass"; if a key does not match, the field stays null and its view is left
            // blank.
            return SurveyCompletedFragment().apply {
                arguments = Bundle().apply {
                    putString("messag1_pass", message1)
                    putString("message2_pass", message2)
                    putString("message3_pass", message3)
                    putString("score_pass", score)
                    putString("link_donate", donateLink)
                    putString("readmore_link", readMoreLink)
                }
            }
        }
    }

    private lateinit var tvMessage1: TextView
    private lateinit var tvMessage2: TextView
    private lateinit var btnDonate: Button
    private lateinit var tvLink: Button
    /**
     * These nullable copies of the arguments are each null when the fragment was created without
     * newInstance or the key was absent.
     */
    private var message1: String? = null
    private var message2: String? = null
    private var message3: String? = null
    private lateinit var tvScore: TextView
    private var score: String? = null
    private var donateLink: String? = null
    private var readMoreLink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_survey_completed, container, false)
        // getData and setupView must both run before setData, because setData reads the fields and
        // would throw on uninitialised lateinit views.
        getData()
        setupView(view)
        setData()
        return view
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext))
            AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidSurveyCompletedScreen)
    }

    private fun setData() {
        tvScore.text = score
        tvMessage1.text = message1
        tvMessage2.text = message2
        // The next-click event is sent only when online. When donateLink is non-null, the browser
        // intent starts and the donate event is then sent. When it is null, the tap does nothing
        // beyond that first event.
        btnDonate.setOnClickListener {
            if (NetworkUtils.isOnline(mContext))
                AnalyticsUtil.trackEvent(
                    mContext,
                    AnalyticEvents.AndroidSurveyNextClick
                )
            donateLink?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSurveyDonateClick)
            }
        }
        tvLink.setOnClickListener {
            // When readMoreLink is null, this tap opens nothing and tracks no event.
            readMoreLink?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSurveyLearnMoreClick)
            }
        }
    }

    private fun setupView(view: View) {
        tvMessage1 = view.findViewById(R.id.tv_message1)
        tvMessage2 = view.findViewById(R.id.tv_message2)
        btnDonate = view.findViewById(R.id.btn_donate)
        tvLink = view.findViewById(R.id.tv_link)
        tvScore = view.findViewById(R.id.tv_score)
    }

    private fun getData() {
        message1 = arguments?.getString("messag1_pass")
        message2 = arguments?.getString("message2_pass")
        message3 = arguments?.getString("message3_pass")
        score = arguments?.getString("score_pass")
        donateLink = arguments?.getString("link_donate")
        readMoreLink = arguments?.getString("readmore_link")
    }
}
