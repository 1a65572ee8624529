/*
 * Sends button-click and screen-view records to Firebase Analytics through the app-wide instance
 * returned by MarathonApplication.firebaseAnalytics(). Each method checks that the activity exists
 * and is not finishing. It then builds a Bundle whose CONTENT_TYPE tells clicks, dropdown clicks
 * and screens apart, logs an event named after the space-stripped name and writes an info line to
 * Logcat. The screen methods also set Firebase's current screen. Exceptions inside the try blocks
 * are caught and only logged at debug level, so analytics failures do not reach callers.
 */
package com.brimeria.marathon2014.common.utils

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.my_app.MarathonApplication

/**
 * Holds no state; each call asks MarathonApplication for the analytics instance again.
 */
object AnalyticsUtil {

    /**
     * Logs a click for a predefined event. Spaces are removed from the event name, while ITEM_ID
     * keeps the original text: an eventName of "Cheer Card" is logged as event "CheerCard" with
     * ITEM_ID "Cheer Card". If firebaseAnalytics() returns null, no event is sent, but the Logcat
     * line is still written.
     */
    @JvmStatic
    fun trackEvent(context: Activity?, event: AnalyticEvents) {
        if (context != null && !context.isFinishing) {
            try {
                val analytics = MarathonApplication.firebaseAnalytics()
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.eventName)
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "buttonClick")
                analytics?.logEvent(
                    event.eventName.replace(" ", ""),
                    bundle
                )
                Log.i(
                    GlobalCodes.MARATHON_NAME + " Event",
                    "Setting event name: " + event.eventName
                )
            } catch (e: Exception) {
                Log.d("TAG", "onResponse: " + e.message)
            }
        }
    }

    fun trackEvent(context: Activity?, event: String) {
        if (context != null && !context.isFinishing) {
            try {
                val analytics = MarathonApplication.firebaseAnalytics()
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "dropdown $event")
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "dropdownButtonClick")
                analytics?.logEvent(
                    event.replace(" ", ""),
                    bundle
                )
                Log.i(
                    GlobalCodes.MARATHON_NAME + " Event",
                    "Setting event name: $event"
                )
            } catch (e: Exception) {
                Log.d("TAG", "onResponse: " + e.message)
            }
        }
    }

    @JvmStatic
    fun trackScreen(context: Activity?, page: AnalyticScreens) {
        // Unlike trackEvent, this fetches the analytics instance before the activity check, but
        // still inside the try, so a failure there is caught too.
        try {
            val analytics = MarathonApplication.firebaseAnalytics()
            if (context != null && !context.isFinishing) {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "appScreens")
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, page.screenName)
                analytics?.logEvent(
                    page.screenName.replace(" ", ""),
                    bundle
                )
                // The given activity becomes the screen's owner; with a null class override,
                // Firebase falls back to that activity's class name.
                analytics?.setCurrentScreen(context, page.screenName.replace(" ", ""), null)
                Log.i(
                    GlobalCodes.MARATHON_NAME + " Screen event",
                    "Setting screen name: " + page.screenName
                )
            }
        } catch (e: Exception) {
            Log.d("TAG", "trackScreen: " + e.message)
        }
    }

    @JvmStatic
    fun trackScreen(context: Activity?, page: String) {
        try {
            val analytics = MarathonApplication.firebaseAnalytics()
            if (context != null && !context.isFinishing) {
                // Free-text pages get a fixed prefix: page "About Us" gives ITEM_ID
                // "Android_CMS_Screen_About Us" and the event and screen name
                // "Android_CMS_Screen_AboutUs". Only spaces are removed, so any other character in
                // page passes through unchanged.
                val screenName = "Android_CMS_Screen_$page"
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "appScreens")
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, screenName)
                analytics?.logEvent(screenName.replace(" ", ""), bundle)
                analytics?.setCurrentScreen(context, screenName.replace(" ", ""), null)
                Log.i(
                    GlobalCodes.MARATHON_NAME + " Screen event",
                    "Setting screen name: $screenName"
                )
            }
        } catch (e: Exception) {
            Log.d("TAG", "trackScreen: " + e.message)
        }
    }
}
