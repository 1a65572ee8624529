/*
 * Drawer toggle that hides the soft keyboard whenever the drawer opens, closes or slides. It also
 * refreshes the login menu text on open and keeps the drawer view drawn on top while sliding.
 * Every step goes through the owning MainActivityWithDrawer and its binding.
 */
package com.brimeria.marathon2014.common.activty_drawer

import android.app.Activity
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.ViewUtils

class MainActivityWithDrawerToggle (private val drawer: MainActivityWithDrawer,layout:DrawerLayout,toolbar:Toolbar): ActionBarDrawerToggle(drawer, layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close){

    override fun onDrawerOpened(drawerView: View) {
        drawer.changeLoginMenuText();
        // The cast throws ClassCastException if the drawer's mContext is not an Activity.
        ViewUtils.hideKeyboard(drawer.mContext as Activity)
        super.onDrawerOpened(drawerView)
    }

    override fun onDrawerClosed(drawerView: View) {
        ViewUtils.hideKeyboard(drawer.mContext as Activity)
        super.onDrawerClosed(drawerView)
    }


    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        ViewUtils.hideKeyboard(drawer.mContext as Activity)
        super.onDrawerSlide(drawerView, slideOffset)
        // Raising the drawer above its siblings on each slide frame, then requesting layout, keeps
        // it drawn over the content.
        drawer.binding.drawerLayout.bringChildToFront(drawerView)
        drawer.binding.drawerLayout.requestLayout()
    }

    override fun onDrawerStateChanged(newState: Int) {
        if (newState == DrawerLayout.STATE_SETTLING) {
            // While the drawer settles with the start drawer open, the base slide handling gets
            // offset 0 directly. This skips this class's keyboard and relayout steps.
            if (drawer.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                super.onDrawerSlide(drawer.binding.rlDrawer, 0f) //Visually open drawer
            }
        }
    }

}
