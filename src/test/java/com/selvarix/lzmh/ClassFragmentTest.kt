/*
 * Walks the discover page inside MainActivity: its comic grid with a full-width feed ad cell, a
 * comic row that opens its detail directly, and the news tab, whose news and voice actor lists
 * open their detail screens. Switching back to the comic tab restores the grid.
 */
package com.selvarix.lzmh

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.find.ComicDetailActivity
import com.selvarix.lzmh.find.NewsDetailActivity
import com.selvarix.lzmh.find.VoiceActorDetailActivity
import com.selvarix.lzmh.splash.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassFragmentTest {

    @Test
    fun gridWithAdRowTabsAndRowsOpeningDetails() {
        val main = start(MainActivity::class.java)
        // Tab 1 is the discover page, since MainActivity orders its tabs and pages the same way.
        main.findViewById<ViewGroup>(R.id.llTabContainer).getChildAt(1).performClick()
        idle()
        // f1 is the tag under which the fragment at pager position 1 is found.
        val page = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        val grid = page.findViewById<RecyclerView>(R.id.recyclerView)
        val spans = (grid.layoutManager as GridLayoutManager).spanSizeLookup

        // 19 cells, counting the ad cell at position 3.
        assertEquals(19, grid.adapter!!.itemCount)
        // The ad cell at position 3 takes three spans while each comic cell takes one.
        assertEquals(listOf(1, 1, 1, 3, 1), (0..4).map { spans.getSpanSize(it) })
        val adCell = grid.findViewHolderForAdapterPosition(3)!!.itemView as ViewGroup
        val feed = adCell.getChildAt(0) as ViewGroup
        assertEquals(R.id.feed_container, feed.id)
        assertEquals("广告", (feed.getChildAt(0) as TextView).text)

        // Position 4, the comic just after the ad, is JOJO的奇妙冒险, and it opens with no ad gate.
        clickRow(grid, 4)
        assertEquals(ComicDetailActivity::class.java.name to "JOJO的奇妙冒险", nextStarted(main))

        val news = page.findViewById<View>(R.id.svNewsLayout)
        page.findViewById<View>(R.id.tvTabNews).performClick()
        assertEquals(View.GONE, grid.visibility)
        assertEquals(View.VISIBLE, news.visibility)
        // Lets the news lists lay out, so row 8 has a view holder to click.
        idle()
        clickRow(page.findViewById(R.id.rvNews), 8)
        assertEquals(NewsDetailActivity::class.java.name, nextStarted(main)!!.first)
        clickRow(page.findViewById(R.id.rvVoiceActor), 3)
        assertEquals(VoiceActorDetailActivity::class.java.name, nextStarted(main)!!.first)

        page.findViewById<View>(R.id.tvTabComic).performClick()
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(View.GONE, news.visibility)
    }
}
