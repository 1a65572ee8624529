/*
 * Builds the onboarding pager from these pages: a runner or spectator page (only when that option
 * is enabled), then the widgets, quick links and information pages. It links the tab strip to the
 * pager and, on a fresh start, jumps to the page the Settings extra asks for. Page positions come
 * from the adapter count as pages are added, so they stay right whether or not the first page
 * exists. Every launch of the drawer host from any page goes through the startActivity override.
 */
package com.brimeria.marathon2014.landing

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.activty_drawer.MainActivityWithDrawer
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.databinding.TablayoutCircularIndicatorBinding
import com.brimeria.marathon2014.landing.fragments.CustomeWidgetsFragment
import com.brimeria.marathon2014.landing.fragments.InformationFragment
import com.brimeria.marathon2014.landing.fragments.QuickLinksFragment
import com.brimeria.marathon2014.landing.fragments.RunnerSpectatorFragment

/**
 * Onboarding pager: runner or spectator, countdown widget, quick links, information. The pages
 * move the public viewPager themselves and end onboarding by saving their flags and opening
 * MainActivityWithDrawer. The "Settings" extra opens the pager at the quick links (1) or at the
 * widgets (2).
 */
class LandingSelectionActivity : BaseActivity() {

    private lateinit var binding: TablayoutCircularIndicatorBinding
    lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        // CustomeWidgetsFragment has no empty constructor, so a restored pager needs this factory.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return if (className == CustomeWidgetsFragment::class.java.name) CustomeWidgetsFragment.newInstance()
                else super.instantiate(classLoader, className)
            }
        }
        // Comes after the factory is installed because saved fragments are restored during this
        // call.
        super.onCreate(savedInstanceState)
        binding = TablayoutCircularIndicatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewPager = binding.viewPager

        val adapter = LandingPagesAdapter(supportFragmentManager)
        // The runner or spectator choice is a page only when the settings offer it.
        if (GlobalCodes.IS_RUNNER_SPECTATOR_AVAILABLE) {
            adapter.addFragment(RunnerSpectatorFragment.newInstance())
        }
        // Position of the widgets page is 1 when the runner or spectator page came first and 0
        // otherwise; the quick links page then sits at 2 or 1.
        val widgetsPosition = adapter.count
        adapter.addFragment(CustomeWidgetsFragment.newInstance())
        val quickLinksPosition = adapter.count
        adapter.addFragment(QuickLinksFragment.newInstance(0))
        adapter.addFragment(InformationFragment.newInstance())
        viewPager.adapter = adapter
        // Keeps every page alive, so swiping back to a page does not rebuild its views.
        viewPager.offscreenPageLimit = adapter.count
        // The tabs act as the page dots under the pager.
        binding.tabs.setupWithViewPager(viewPager)

        // Jumps only on a fresh start; after a restore the pager keeps the page the user was on.
        // Any other Settings value, including the default 0, leaves the first page showing.
        if (savedInstanceState == null) {
            when (intent.getIntExtra("Settings", 0)) {
                1 -> viewPager.currentItem = quickLinksPosition
                2 -> viewPager.currentItem = widgetsPosition
            }
        }
    }

    /**
     * The pages end onboarding with a plain startActivity of the drawer host. That host then
     * replaces the whole task, so Back does not lead to the splash or to these pages again.
     */
    override fun startActivity(intent: Intent, options: Bundle?) {
        // Only explicit intents that name the drawer host are changed; all other intents,
        // including implicit ones with no component, pass through unchanged. CLEAR_TASK takes
        // effect only together with NEW_TASK.
        if (intent.component?.className == MainActivityWithDrawer::class.java.name) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        super.startActivity(intent, options)
    }

    /**
     * Pages are kept in the order they were added; only the visible page is resumed, so each
     * page's screen tracking runs when it is shown.
     */
    inner class LandingPagesAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Holds the page instances in order, so pager position n is index n in this list.
         */
        private val mFragmentList = ArrayList<Fragment>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment) {
            mFragmentList.add(fragment)
        }
    }
}
