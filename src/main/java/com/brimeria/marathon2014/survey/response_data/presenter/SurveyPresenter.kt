/*
 * Passes view requests to a SurveyModel and forwards its results back to the view. The view is
 * held only weakly, so a destroyed screen can be collected. Null results, null errors and a
 * collected view are all dropped silently.
 */
package com.brimeria.marathon2014.survey.response_data.presenter

import android.content.Context
import android.util.Log
import com.brimeria.marathon2014.survey.response_data.beans.SurveyResponse
import com.brimeria.marathon2014.survey.response_data.model.ISurveyModel
import com.brimeria.marathon2014.survey.response_data.model.SurveyModel
import com.brimeria.marathon2014.survey.response_data.view.ISurveyView
import java.lang.ref.WeakReference

class SurveyPresenter (view: ISurveyView) : ISurveyPresenter {
    private val mView: WeakReference<ISurveyView> = WeakReference(view)
    /**
     * Must stay declared after mView, because the SurveyModel constructor calls
     * getActivityContext. Declared earlier, the view getter would throw, the catch would return
     * null, and the model would keep no context.
     */
    var model:ISurveyModel? = SurveyModel (this)

    init {
        model = SurveyModel (this)
    }

    override fun insertScore(encryptedData:String?, symmetricKeyForLogin:String?, aesIVHex: String?) {
        model?.surveyScore(encryptedData, symmetricKeyForLogin, aesIVHex)
    }

    override fun surveyStatus(encryptedData:String?, symmetricKeyForLogin:String?, aesIVHex: String?) {
        model?.surveyStatus(encryptedData, symmetricKeyForLogin, aesIVHex)
    }

    override fun surveySuccess(surveyResponse: SurveyResponse?) {
        surveyResponse?.let { view?.surveyScoreSuccess(it) }
    }

    override fun surveyError(error: String?) {
        error?.let { view?.surveyError(it) }
    }

    /**
     * A NullPointerException from the view getter is logged and turned into a null context instead
     * of propagating.
     */
    override fun getAppContext(): Context? {
        return try {
            view?.getAppContext()
        } catch (ex: NullPointerException) {
            Log.d("TAG", "onAttach: " + ex.message)
            null
        }
    }

    override fun getActivityContext(): Context? {
        return try {
            view?.getActivityContext()
        } catch (ex: NullPointerException) {
            Log.d("TAG", "onAttach: " + ex.message)
            null
        }
    }

    val view: ISurveyView?
        get() {
            if (mView == null) {
                throw NullPointerException("View unavailable")
            }
            return mView.get()
        }
}
