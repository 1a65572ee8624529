/*
 * The first two methods start requests, surveySuccess and surveyError receive results from the
 * model, and the context getters let the model read resources.
 */
package com.brimeria.marathon2014.survey.response_data.presenter

import android.content.Context
import com.brimeria.marathon2014.survey.response_data.beans.SurveyResponse

interface ISurveyPresenter {
    fun insertScore(encryptedData:String?, symmetricKeyForLogin:String?, aesIVHex: String?)
    fun surveyStatus(encryptedData:String?, symmetricKeyForLogin:String?, aesIVHex: String?)
    fun surveySuccess (surveyResponse : SurveyResponse?)
    fun surveyError (error : String?)
    fun getAppContext () : Context?
    fun getActivityContext () : Context?
}
