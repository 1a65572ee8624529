/*
 * Groups one question with its options, a checkbox flag, the didYouKnow text and a position.
 */
package com.brimeria.marathon2014.survey.response_data.beans

data class SurveyData(var question: String?,
                      var optionList: List<OptionValue>,
                      var isCheckBox: Boolean,
                      var didYouKnow: String?,
                      var position: Int)
