/*
 * Screen-side callbacks for survey success and error; the context getters the presenter calls come
 * from IBaseView.
 */
package com.brimeria.marathon2014.survey.response_data.view

import com.brimeria.marathon2014.common.response_data.IBaseView
import com.brimeria.marathon2014.survey.response_data.beans.SurveyResponse

interface ISurveyView : IBaseView{
    fun surveyScoreSuccess (surveyResponse: SurveyResponse)
    fun surveyStatusSuccess (surveyResponse: SurveyResponse)
    fun surveyError (message: String)
}
