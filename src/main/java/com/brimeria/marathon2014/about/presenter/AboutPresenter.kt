/*
 * Connects an IAboutView to AboutModel. getData shows progress and delegates to the model, which
 * answers through responseSuccess or responseError. The view is held weakly, so every view call
 * goes through the nullable view getter and is skipped once the view is gone. responseSuccess
 * copies each non-empty field of aboutTheApp onto the view, using string resources for a missing
 * feedback subject or share message.
 */
package com.brimeria.marathon2014.about.presenter

import android.content.Context
import android.util.Log
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.about.beans.AboutResponse
import com.brimeria.marathon2014.about.model.AboutModel
import com.brimeria.marathon2014.about.model.IAboutModel
import com.brimeria.marathon2014.about.view.IAboutView
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import java.lang.ref.WeakReference

class AboutPresenter(view: IAboutView) : IAboutPresenter {
    /**
     * A weak reference does not keep the view reachable, so get() yields null after the view is
     * collected.
     */
    private val mView: WeakReference<IAboutView>

    //Initilise Model
    var model: IAboutModel? = null
    /**
     * Both context getters return null when the view is gone; a NullPointerException from the view
     * getter is logged and also gives null.
     */
    override val appContext: Context?
        get() {
            try {
                return view?.getAppContext()
            } catch (e: NullPointerException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
            return null
        }
    override val activityContext: Context?
        get() {
            try {
                return view?.getActivityContext()
            } catch (e: NullPointerException) {
                Log.d("TAG", "onAttach: " + e.message)
            }
            return null
        }

    /**
     * The model may answer at once from cache or later from a Retrofit callback, and both paths
     * call back into this presenter.
     */
    override fun getData(marathonName: String?, selectedLanguage: String?) {
        //Show progress
        view?.showProgress()
        model?.getData(marathonName, this, selectedLanguage)
    }

    /**
     * A null response or a missing aboutTheApp leaves the view untouched.
     */
    override fun responseSuccess(aboutResponse: AboutResponse?) {
        try {
            if (view != null) {
                val aboutTheApp = aboutResponse?.aboutTheApp
                if (aboutTheApp != null) {
                    // showData is called before any field is filled in.
                    view?.showData()
                    // Set description
                    val description = aboutTheApp.contents
                    if (LibraryUtils.notEmpty(description)) {
                        view?.setDescription(description)
                    }

                    // Set Rate Review link
                    val rateReviewLink = aboutTheApp.playStoreLink
                    if (LibraryUtils.notEmpty(rateReviewLink)) {
                        view?.setRateReview(rateReviewLink)
                    }

                    // Set Feedback details
                    val feedbackID = aboutTheApp.feedbackEmailId
                    // This is a var because an empty subject is replaced by the default below.
                    var feedbackSubject: String? = aboutTheApp.mailSubject
                    if (LibraryUtils.notEmpty(feedbackID)) {
                        // Example: an ID with an empty subject uses the resource subject; an empty
                        // ID never sets feedback, whatever the subject is.
                        if (LibraryUtils.isEmpty(feedbackSubject)) {
                            // Set a default subject if no subject is provided from the server
                            feedbackSubject = activityContext?.resources?.getString(R.string.about_feedback_default_subject)
                        }
                        // Feedback is skipped if the default lookup gave null because there was no
                        // activity context.
                        feedbackSubject?.let { view?.setFeedback(feedbackID, it)
                        }
                    }

                    // Set Share
                    val shareMsg = aboutTheApp.shareMsg
                    // The store URL comes from preferences, not from the response; without it,
                    // share is never set, even when shareMsg is present.
                    val storeURL =
                        LibrarySharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                            appContext,
                            LibraryUtils.newKey("combined_storeURL")
                        )
                    if (LibraryUtils.notEmpty(storeURL)) {
                        var shareStr = ""
                        if (LibraryUtils.notEmpty(shareMsg)) {
                            // The parts are joined with no separator: "Run with us " + "U" gives
                            // "Run with us U".
                            shareStr = shareMsg + storeURL
                        } else {
                            // Default subject along with the store url
                            shareStr = "" + activityContext?.resources?.getString(R.string.about_share_default_subject) + storeURL
                        }
                        view?.setShare(shareStr) // Always notEmpty
                    }


                    // Visit Link
                    val visitLink = aboutTheApp.webPageLink
                    if (LibraryUtils.notEmpty(visitLink)) {
                        view?.setVisitLink(visitLink)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * Forwards the error text, which may be null, and does nothing when the view is gone.
     */
    override fun responseError(error: String?) {
        view?.let {
            it.showError(error)
        } ?: view?.showError(activityContext?.resources?.getString(R.string.error_no_data_available))
        // Return no data available error msg
    }

    /**
     * Returns null once the referent has been collected.
     */
    val view: IAboutView?
        get() = if (mView != null) {
            mView.get()
        } else {
            throw NullPointerException("View unavailable")
        }

    //Constructor
    init {
        // This must precede creating the model, because AboutModel's init reads activityContext
        // through this reference.
        mView = WeakReference(view)
        model = AboutModel(this)
    }
}
