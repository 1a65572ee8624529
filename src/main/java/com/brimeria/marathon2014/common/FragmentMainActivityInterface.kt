/*
 * Lets fragments reach the host's app and activity contexts, fragment manager and menu, any of
 * which may be null.
 */
package com.brimeria.marathon2014.common

import android.content.Context
import android.view.Menu
import androidx.fragment.app.FragmentManager

interface FragmentMainActivityInterface {
    fun getAppContext(): Context?
    fun getFragManager(): FragmentManager?
    fun getMenu(): Menu?
    fun getActivityContext() : Context?
}
