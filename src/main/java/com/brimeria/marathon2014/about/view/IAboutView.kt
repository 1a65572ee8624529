/*
 * Declares the setters through which an about screen receives its feedback address and subject,
 * share subject, links and description text.
 */
package com.brimeria.marathon2014.about.view

import com.brimeria.marathon2014.common.response_data.IBaseView

interface IAboutView : IBaseView
{
    fun setFeedback(feedbackEmail: String, feedbackSubject: String)
    fun setShare(mailSubject: String)
    fun setVisitLink(visitLink: String)
    fun setRateReview(playStoreUrl: String)
    fun setDescription(aboutDescription: String)
}
