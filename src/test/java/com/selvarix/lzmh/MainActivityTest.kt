/*
 * Drives the main screen under Robolectric in two tests. The first clicks each of the three tabs
 * and checks that the ViewPager2 item, the fragment on screen and the selected tab move together.
 * The second builds the activity's FragmentPagerAdapter on a plain ViewPager and checks its count,
 * titles, item positions and which page is resumed. shownFragment finds the visible page by the
 * tag "f" plus the current item index, which holds only while item ids equal positions.
 */
package com.selvarix.lzmh

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.selvarix.lzmh.base.FragmentPagerAdapter
import com.selvarix.lzmh.find.ClassFragment
import com.selvarix.lzmh.homepage.HomePageFragment
import com.selvarix.lzmh.splash.MainActivity
import com.selvarix.lzmh.type.TypeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The !! fails the test at once when no fragment carries that tag, instead of passing null on
     * to later checks.
     */
    private fun shownFragment(main: MainActivity): Fragment {
        val vp2 = main.findViewById<ViewPager2>(R.id.vp2)
        return main.supportFragmentManager.findFragmentByTag("f" + vp2.currentItem)!!
    }

    @Test
    fun tabsSwitchThePagesAndMarkTheCurrentOne() {
        val main = start(MainActivity::class.java)
        val vp2 = main.findViewById<ViewPager2>(R.id.vp2)
        val tabs = main.findViewById<android.widget.LinearLayout>(R.id.llTabContainer)
        assertEquals(3, vp2.adapter!!.itemCount)
        assertEquals(3, tabs.childCount)
        assertTrue(shownFragment(main) is HomePageFragment)

        val pages = listOf(ClassFragment::class.java, TypeFragment::class.java, HomePageFragment::class.java)
        // Tab indexes 1, 2, 0 are zipped with the classes expected there, so the loop also checks
        // that going back to tab 0 shows HomePageFragment again.
        for ((tab, page) in listOf(1, 2, 0).zip(pages)) {
            tabs.getChildAt(tab).performClick()
            idle()
            assertEquals(tab, vp2.currentItem)
            assertTrue(page.isInstance(shownFragment(main)))
            // Exactly one tab may be selected: after tab 2 is clicked, children 0 and 1 must
            // report false and child 2 true.
            for (i in 0 until tabs.childCount) assertEquals(i == tab, (tabs.getChildAt(i) as TextView).isSelected)
        }
    }

    @Test
    fun viewPagerAdapterServesItsFragmentsAndTitles() {
        val main = start(MainActivity::class.java)
        val pages = listOf(ClassFragment(), TypeFragment())
        // The adapter is an inner class, so it is built through the activity instance; the second
        // list gives one title per page.
        val adapter = main.FragmentPagerAdapter(pages, listOf("发现", "改标题"))
        // A fragment pager adapter needs its ViewPager to have a view id, hence generateViewId.
        val pager = ViewPager(main).apply { id = android.view.View.generateViewId() }
        main.setContentView(pager)
        pager.adapter = adapter
        idle()
        assertEquals(2, adapter.count)
        assertEquals("改标题", adapter.getPageTitle(1))
        assertTrue(pages[0].isResumed)
        // POSITION_NONE makes the pager treat each page as gone and rebuild it on
        // notifyDataSetChanged.
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(pages[0]))
        // Built without titles, the adapter answers null for a page title.
        assertNull(main.FragmentPagerAdapter(pages).getPageTitle(0))
        // Page 1 sits next to the current page, yet only the current page may be resumed.
        assertFalse(pages[1].isResumed)
    }
}
