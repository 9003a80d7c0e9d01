/*
 * Drives the home page inside a freshly started MainActivity: the banner's automatic paging with
 * its dots and title, the lists and their refresh, and the entries to other screens. Plain entries
 * and the news and voice actor rows start their screens at once. Comic rows from the hot rank,
 * guess-like and banner lists start nothing until the ad gate is confirmed and the ad is watched.
 */
package com.selvarix.lzmh

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvarix.lzmh.find.ComicDetailActivity
import com.selvarix.lzmh.find.NewsDetailActivity
import com.selvarix.lzmh.find.VoiceActorDetailActivity
import com.selvarix.lzmh.homepage.BookshelfActivity
import com.selvarix.lzmh.homepage.HistoryActivity
import com.selvarix.lzmh.homepage.RankActivity
import com.selvarix.lzmh.splash.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own MainActivity.
     */
    private val main = start(MainActivity::class.java)

    private fun list(id: Int) = main.findViewById<RecyclerView>(id)

    /**
     * Reads every adapter position, so all of the list's rows must be laid out.
     */
    private fun titles(id: Int, textId: Int): List<String> {
        val list = list(id)
        return (0 until list.adapter!!.itemCount).map { list.text(it, textId) }
    }

    @Test
    fun bannerDotsAndTitleFollowThePageEveryThreeSeconds() {
        val banner = main.findViewById<ViewPager2>(R.id.vpBanner)
        val dots = main.findViewById<ViewGroup>(R.id.llBannerDots)
        val title = main.findViewById<TextView>(R.id.tvBannerTitle)
        // Four dots, one per banner page.
        assertEquals(4, dots.childCount)
        assertEquals("魔卡少女樱", title.text.toString())

        // 3000 ms advances the banner one page, from 0 to 1.
        idle(3000)
        assertEquals(1, banner.currentItem)
        assertEquals("葬送的芙莉莲", title.text.toString())
        assertTrue(dots.getChildAt(1).layoutParams.width > dots.getChildAt(0).layoutParams.width)

        // Three more steps of 3500 ms bring the total to 13500 ms, four advances: pages 2, 3, then
        // a wrap back to 0.
        repeat(3) { idle(3500) }
        assertEquals(0, banner.currentItem)
        assertEquals("魔卡少女樱", title.text.toString())
    }

    @Test
    fun listsFillAndRefreshDrawsSixNewComics() {
        assertEquals(6, list(R.id.rvRecommend).adapter!!.itemCount)
        val before = titles(R.id.rvRecommend, R.id.tvName)
        var after = before
        // The refresh draws at random, so it is tapped up to 20 times until the six titles differ
        // from the first draw.
        repeat(20) {
            if (after == before) {
                main.findViewById<View>(R.id.llRefresh).performClick()
                idle()
                after = titles(R.id.rvRecommend, R.id.tvName)
            }
        }
        assertEquals(6, after.size)
        // The six titles after the refresh hold no duplicates.
        assertEquals(6, after.toSet().size)
        assertTrue(after != before)

        assertEquals(listOf("魔卡少女樱", "葬送的芙莉莲", "名侦探柯南", "吉伊卡哇 第二季"), titles(R.id.rvGuessLike, R.id.tvTitle))
        assertEquals(5, list(R.id.rvNews).adapter!!.itemCount)
        assertEquals(2, list(R.id.rvVoiceActor).adapter!!.itemCount)
        val ranks = list(R.id.rvHotRank)
        assertEquals("1", ranks.text(0, R.id.tvRankNum))
        val top = ranks.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tvRankNum)
        // The third row's rank badge is amber, 0xFFF59E0B, the colour MainActivity uses for the
        // selected tab.
        assertEquals(0xFFF59E0B.toInt(), (top.background as GradientDrawable).color!!.defaultColor)
        assertEquals("广告", (main.findViewById<ViewGroup>(R.id.feed_container).getChildAt(0) as TextView).text)
    }

    @Test
    fun entriesOpenTheirScreensAndComicsGoThroughTheAdGate() {
        // Rank, history and bookshelf entries open their screens at once, with no ad gate.
        main.findViewById<View>(R.id.llRank).performClick()
        assertEquals(RankActivity::class.java.name, nextStarted(main)!!.first)
        main.findViewById<View>(R.id.rlHistory).performClick()
        assertEquals(HistoryActivity::class.java.name, nextStarted(main)!!.first)
        main.findViewById<View>(R.id.rlBookshelf).performClick()
        assertEquals(BookshelfActivity::class.java.name, nextStarted(main)!!.first)

        clickRow(list(R.id.rvNews), 0)
        assertEquals(NewsDetailActivity::class.java.name, nextStarted(main)!!.first)
        clickRow(list(R.id.rvVoiceActor), 1)
        assertEquals(VoiceActorDetailActivity::class.java.name, nextStarted(main)!!.first)

        clickRow(list(R.id.rvHotRank), 0)
        // The hot rank row starts nothing until the gate is passed; then row 0 opens 鬼灭之刃.
        assertNull(nextStarted(main))
        passGate()
        assertEquals(ComicDetailActivity::class.java.name to "鬼灭之刃", nextStarted(main))

        clickRow(list(R.id.rvGuessLike), 1)
        // A skipped ad, and then a cancelled gate, each leave nothing started.
        passGate(watched = false)
        assertNull(nextStarted(main))
        clickRow(list(R.id.rvGuessLike), 1)
        passGate(confirm = false)
        assertNull(nextStarted(main))

        // ViewPager2's first child is its RecyclerView, so row 0 is the first banner page, 魔卡少女樱.
        main.findViewById<ViewPager2>(R.id.vpBanner).let { clickRow(it.getChildAt(0) as RecyclerView, 0) }
        passGate()
        assertEquals(ComicDetailActivity::class.java.name to "魔卡少女樱", nextStarted(main))
    }
}
