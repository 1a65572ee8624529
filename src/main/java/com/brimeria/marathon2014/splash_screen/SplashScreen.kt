/*
 * Shows the system splash screen and routes the user straight away. If the inherited signature
 * check passes, the saved FIRST_LAUNCH_DONE_2021 flag decides the target. When the flag is unset,
 * the user goes to LandingSelectionActivity; otherwise to MainActivityWithDrawer. Before starting
 * either screen, some saved flags are reset. A failed signature check just finishes the activity.
 */
package com.brimeria.marathon2014.splash_screen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.landing.LandingSelectionActivity

@SuppressLint("CustomSplashScreen")
class SplashScreen : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash API requires this call before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // The condition is always true, so the splash stays drawn for as long as this activity is
        // visible.
        splashScreen.setKeepOnScreenCondition { true }
        moveToMainActivity()
    }

    private fun moveToMainActivity() {
        if (isSignatureValid) {
            val onBoard: Boolean = SharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "FIRST_LAUNCH_DONE_2021")
            // Unlike the other branch, this one does not call finish, so SplashScreen stays in the
            // back stack below the landing screen.
            if (!onBoard) {
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_available_popup_shown", false)
                val intent = Intent(this@SplashScreen, LandingSelectionActivity::class.java)
                startActivity(intent)
            } else {
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "fromme", false)
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "update_available_popup_shown", false)
                // Resets the inherited terms-of-use flag before the main screen opens.
                isAcceptedForTermsUse = false
                val intent = Intent(this@SplashScreen, MainActivityWithDrawer::class.java)
                startActivity(intent)
                finish()
            }
        } else finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back finishes the activity, and the key is still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("GestureBackNavigation", "GestureBackNavigation")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consumes every touch so none reach the default handling.
        return true
    }
}
