/*
 * Base activity that gives every screen the saved locale plus a ViewPump-wrapped context, and
 * recreates itself shortly after a configuration change. It tracks whether the whole app is in the
 * foreground through companion flags shared by all instances. When the first screen starts after
 * the app was in the background, it asks the landing-timer presenter for the timer and the public
 * API key. The presenter reports back through the view callbacks, and a successful key is saved to
 * library preferences. onCreate must run before anything that reads mContext.
 */
package com.brimeria.marathon2014.common.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.response_data.utils.LibraryUtils
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.LocaleManager
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.landing.LandingSelectionActivity
import com.brimeria.marathon2014.landing.response_data.presenter.ILandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.presenter.LandingPageTimerPresenter
import com.brimeria.marathon2014.landing.response_data.view.ILandingPageTimerView
import io.github.inflationx.viewpump.ViewPumpContextWrapper

open class BaseActivity : AppCompatActivity(), ILandingPageTimerView {

    var isSignatureValid = false
    private var alreadyExistRunner: String?=null

    var isFirstTimeUserForTermsUse = false
    /**
     * Set to this activity in onCreate; since it is lateinit, reading it earlier (for example from
     * getAppContext) throws.
     */
    lateinit var mContext: Context

    private var mPresenter: ILandingPageTimerPresenter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Base Activity", "onCreate: ")
        isSignatureValid = true
        Util.saveModuleKeyValue(this)
        mContext = this
        // The presenter receives this activity as its view, so timer and key results come back
        // through the callbacks below.
        mPresenter = LandingPageTimerPresenter(this)
    }

    override fun attachBaseContext(base: Context) {
        // The locale is applied first, so the ViewPump wrapper wraps the already localized
        // context.
        val newContext = LocaleManager.setLocale(base)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newContext))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        baseContext.resources.updateConfiguration(newConfig, baseContext.resources.displayMetrics)
        val handler = Handler()
        // After 300 ms the flag is saved before recreate, so it is already stored when the new
        // instance starts; posting also defers recreate until this callback has returned.
        handler.postDelayed({
            SharedPreferenceManager.saveBooleanDataInPref(this, "activity_recreating", true)
            this.recreate()
        }, 300L)
    }

    open fun onAppPause() {
        Log.d("@BaseActivity", "App in background")
    }

    open fun onAppStart() {
        Log.d("@BaseActivity", "App in foreground")
        // The landing selection screen never triggers the timer or key requests.
        if (mContext is LandingSelectionActivity){
            return
        }
        if (NetworkUtils.isOnline(mContext)) {
            /*Server call for timer*/
            if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "acceptance"))
                getTimerAndPublicApiKey()
        }
    }

    open fun getTimerAndPublicApiKey() {
        val mLang = LanguageUtils.getCurrentLanguage(mContext)
        mPresenter?.getTimer(GlobalCodes.MARATHON_NAME, mLang)
        mPresenter?.getPublicApiKey()
    }


    override fun onPause() {
        super.onPause()
        // If a runner is marked under Star_selected and its saved data is non-null, leaving the
        // screen starts the floating service when overlay drawing is allowed. Otherwise it shows a
        // permission toast.
        if (SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "Star_selected")) {
            alreadyExistRunner = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext, "Star_selected_data")
            if (alreadyExistRunner != null) {
                if (Settings.canDrawOverlays(mContext)) {
                    startFloatingService()
                } else {
                    Toast.makeText(
                        mContext,
                        mContext.resources.getString(R.string.error_floating_widget_permission),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        // Moving from screen A to B: B.onStart runs before A.onStop, sees isAppInFg true and sets
        // isChangeScrFg true. A.onStop then finds both flags true and skips onAppPause. On a cold
        // start isAppInFg is false, so onAppStart fires once.
        if (!isAppInFg) {
            isAppInFg = true
            isChangeScrFg = false
            onAppStart()
        } else isChangeScrFg = true
        isScrInFg = true
        super.onStart()
    }

    override fun onStop() {
        // A pause is reported when no other screen has started in between. Examples are B going to
        // the background after A's onStop cleared isScrInFg, or a lone screen whose onStart left
        // isChangeScrFg false.
        if (!isScrInFg || !isChangeScrFg) {
            isAppInFg = false
            onAppPause()
        }
        isScrInFg = false
        super.onStop()
    }

    override fun getAppContext(): Context {
        return mContext.applicationContext
    }

    override fun getActivityContext(): Context {
        return mContext
    }


    companion object {
        /**
         * These flags are shared by all BaseActivity subclasses, so foreground tracking spans
         * screens rather than single instances.
         */
        var isChangeScrFg = false
        var isScrInFg = false
        var isAppInFg = false
        var isAcceptedForTermsUse = false
    }



    override fun onPublicKeyResponseFailure(error: String?) {
        super.onPublicKeyResponseFailure(error)
        Log.d("TAG", "onPublicKeyResponseFailure: $error")
    }

    override fun onPublicKeyResponseSuccess(message: String?) {
        super.onPublicKeyResponseSuccess(message)
        Log.d("TAG", "onPublicKeyResponse: $message")
        // The preference key name is produced by LibraryUtils.newKey instead of using the raw
        // string.
        LibrarySharedPreferenceManager.saveStringDataInPref(
            getActivityContext(), LibraryUtils.newKey(
                "public_key"
            ), message
        )
    }

    private fun startFloatingService() {
    }
}
