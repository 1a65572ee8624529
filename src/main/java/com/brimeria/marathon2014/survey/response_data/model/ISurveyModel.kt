/*
 * Declares the two encrypted survey calls a presenter can start: score submission and status
 * lookup.
 */
package com.brimeria.marathon2014.survey.response_data.model

interface ISurveyModel {
    fun surveyScore (encryptedData:String?, symmetricKeyForLogin:String?, aesIVHex: String?)
    fun surveyStatus (encryptedData:String?, symmetricKeyForLogin:String?, aesIVHex: String?)
}
