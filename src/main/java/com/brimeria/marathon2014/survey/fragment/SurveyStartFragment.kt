/*
 * Opening screen of the survey flow: on creation it asks the server, through SurveyPresenter, for
 * this device's survey status, then routes the answer either to the start content or to
 * SurveyCompletedActivity. The request body is serialised with Gson and encrypted through
 * EncryptionHelper with a key and IV generated per view. That key is itself encrypted with a
 * public key saved in shared preferences and sent along with the IV. A ViewFlipper switches
 * between content, progress and error, and the presenter reports back through the ISurveyView
 * callbacks.
 */
package com.brimeria.marathon2014.survey.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.shared_pref.EncryptionHelper
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.survey.SurveyActivity
import com.brimeria.marathon2014.survey.SurveyCompletedActivity
import com.brimeria.marathon2014.survey.response_data.beans.SurveyResponse
import com.brimeria.marathon2014.survey.response_data.beans.SurveySustainabilityRequestBody
import com.brimeria.marathon2014.survey.response_data.presenter.ISurveyPresenter
import com.brimeria.marathon2014.survey.response_data.presenter.SurveyPresenter
import com.brimeria.marathon2014.survey.response_data.view.ISurveyView

class SurveyStartFragment : AbstractFragment(), ISurveyView {

    private var mPresenter: ISurveyPresenter? = null
    private lateinit var vfSurvey: ViewFlipper
    private lateinit var btnStart: Button
    private lateinit var tvErrorMessage: TextView
    private var symm_key_encodeed: String? = null
    private var mFragment: Fragment? = null
    private var encodedKey: String? = null
    private var encodedIv: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_poll_start, container, false)
        // Order matters here. setupMVP calls showProgress, which needs vfSurvey from setupView. It
        // also encrypts with encodedKey and encodedIv, which setupEncryption must set first.
        setupView(view)
        setupEncryption(mContext)
        setupMVP()
        return view
    }

    fun setupEncryption(mContext: Context) {
        // A fresh key and IV are made on every onCreateView, so each request uses its own pair.
        encodedKey = EncryptionHelper.getInstance(mContext).randomString(32)
        encodedIv = EncryptionHelper.getInstance(mContext).randomString(16)
    }

    private fun setupMVP() {
        showProgress()
        mPresenter = SurveyPresenter(this)
        // Identifies the caller by marathon name and the device's Settings.Secure.ANDROID_ID.
        val body = SurveySustainabilityRequestBody(
            GlobalCodes.MARATHON_NAME,
            Settings.Secure.getString(
                MyApp.getContext()?.getContentResolver(),
                Settings.Secure.ANDROID_ID
            )
        )
        val g = Gson()
        val json = g.toJson(body)
        val encryptedData = EncryptionHelper.getInstance(mContext)
            .encryptAESWithIV(json, encodedKey, encodedIv)

        val key = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
            mContext,
            Util.newKey("public_key")
        )
        // Without a saved public key, no request is sent and the flipper stays on the progress
        // child, since only the presenter callbacks switch it away.
        if (key != null && !key.isEmpty()) {
            symm_key_encodeed = EncryptionHelper.getInstance(mContext)
                .encryptRSA(encodedKey, key)
            // The payload is sent encrypted with the symmetric key, together with that key
            // encrypted by encryptRSA and the IV as generated.
            mPresenter?.surveyStatus(
                encryptedData,
                symm_key_encodeed, encodedIv
            )
        }
    }

    private fun setupView(view: View) {
        btnStart = view.findViewById(R.id.btn_start)
        vfSurvey = view.findViewById(R.id.vf_survey)
        tvErrorMessage = view.findViewById(R.id.tv_common_error_message)
        // SurveyActivity is started on every tap; only the analytics event depends on being
        // online.
        btnStart.setOnClickListener {
            if (NetworkUtils.isOnline(mContext))
                AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidGetStartedSurveyClick)
            startActivity(Intent(activity, SurveyActivity::class.java))
        }
    }

    override fun surveyScoreSuccess(surveyResponse: SurveyResponse) {
        // Code "0" routes to the completed screen built from pollSustainability. Any other code
        // tracks the start screen when online and then shows the start content.
        if (surveyResponse.status.code == "0")
            movetoFinishScreen(surveyResponse)
        else {
            if (NetworkUtils.isOnline(mContext))
                AnalyticsUtil.trackScreen(mContext, AnalyticScreens.AndroidSurveyStartScreen)
            showData()
        }
    }

    private fun movetoFinishScreen(surveyResponse: SurveyResponse) {
        val intent = Intent(mContext, SurveyCompletedActivity::class.java)
        // These extra keys are the same strings SurveyCompletedFragment reads from its arguments,
        // so the two sets must change together.
        intent.putExtra("score_pass", surveyResponse.pollSustainability.score)
        intent.putExtra("messag1_pass", surveyResponse.pollSustainability.message1)
        intent.putExtra("message2_pass", surveyResponse.pollSustainability.message2)
        intent.putExtra("message3_pass", surveyResponse.pollSustainability.message3)
        intent.putExtra("link_donate", surveyResponse.pollSustainability.donateLink)
        intent.putExtra("readmore_link", surveyResponse.pollSustainability.readMoreLink)
        mContext.startActivity(intent)
        // Finishing mContext after starting the completed screen means back from that screen does
        // not return to this one.
        mContext.finish()
    }

    override fun onResume() {
        super.onResume()
        // Expects the host to be MainActivityWithDrawer; when the fragment is detached, activity
        // is null and the call is skipped.
        val activity = activity as MainActivityWithDrawer?
        activity?.hideToolbarShadow(false)
    }

    override fun surveyStatusSuccess(surveyResponse: SurveyResponse) {
        if (surveyResponse.status.code == "0")
            movetoFinishScreen(surveyResponse)
        else
            showData()
    }

    override fun surveyError(message: String) {
        showError(message)
    }

    override fun showData() {
        // Child indices 0, 1 and 2 stand for content, progress and error, so the child order in
        // fragment_poll_start must match.
        vfSurvey.displayedChild = 0
    }

    override fun showProgress() {
        vfSurvey.displayedChild = 1
    }

    override fun showError(message: String?) {
        vfSurvey.displayedChild = 2
        tvErrorMessage.text = message
    }
}
