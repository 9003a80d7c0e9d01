/*
 * Opens ComicDetailActivity with a title, score and image, then checks the shown fields, the
 * history entry, the feed ad, the shelf toggle and a recommended comic's link. A second test
 * covers a title with no stored details, a season title and a launch with no extras.
 */
package com.selvarix.lzmh

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.find.ComicDetailActivity
import com.selvarix.lzmh.homepage.BookshelfManager
import com.selvarix.lzmh.homepage.HistoryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComicDetailActivityTest {

    /**
     * EXTRA_IMAGE is an Int, so start puts it as an int extra.
     */
    private fun open(title: String) = start(
        ComicDetailActivity::class.java,
        "EXTRA_TITLE" to title, "EXTRA_SCORE" to "9.4分", "EXTRA_IMAGE" to R.mipmap.calss3
    )

    private fun ComicDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheComicTogglesTheShelfRecordsHistoryAndOpensRecommends() {
        // The shelf is a singleton that outlives tests, so the title is removed first to make the
        // button start at 加入书架.
        BookshelfManager.removeFromBookshelf("JOJO的奇妙冒险")
        val detail = open("JOJO的奇妙冒险")
        assertEquals("JOJO的奇妙冒险", detail.text(R.id.tvComicTitle))
        // The score extra 9.4分 is shown as 9.4, without its suffix.
        assertEquals("9.4", detail.text(R.id.tvScore))
        assertTrue(detail.text(R.id.tvSummary).startsWith("英国贵族青年乔纳森"))
        assertEquals(
            listOf("荒木飞吕彦", "david production", "集英社", "1987年1月", "2012年10月"),
            listOf(R.id.tvAuthor, R.id.tvStudio, R.id.tvPublisher, R.id.tvStartDate, R.id.tvPremiereDate).map { detail.text(it) }
        )
        // Opening the detail puts the title at the front of history.
        assertEquals("JOJO的奇妙冒险", HistoryManager.historyList[0].title)
        assertEquals("广告", (detail.findViewById<ViewGroup>(R.id.feed_container).getChildAt(0) as TextView).text)

        val shelfButton = detail.findViewById<ViewGroup>(R.id.btnAddCart)
        // The label is the button's second child.
        val label = shelfButton.getChildAt(1) as TextView
        assertEquals("加入书架", label.text)
        shelfButton.performClick()
        assertEquals("已加入书架", label.text)
        assertTrue(BookshelfManager.isInBookshelf("JOJO的奇妙冒险"))
        // The shelf stores the score extra as passed, including its 分 suffix.
        assertEquals("9.4分", BookshelfManager.bookshelfList[0].score)
        shelfButton.performClick()
        assertEquals("加入书架", label.text)
        assertFalse(BookshelfManager.isInBookshelf("JOJO的奇妙冒险"))

        // Recommended row 1 is 鬼灭之刃, and it opens with no ad gate.
        clickRow(detail.findViewById<RecyclerView>(R.id.rvRecommend), 1)
        assertEquals(ComicDetailActivity::class.java.name to "鬼灭之刃", nextStarted(detail))
    }

    @Test
    fun unknownTitleGetsGenericDetailsAndMissingExtrasFallBack() {
        // A title with no stored details gets a summary built from the title and placeholder
        // values for the five fields.
        val detail = open("火影忍者")
        assertTrue(detail.text(R.id.tvSummary).startsWith("这是关于《火影忍者》的精彩故事"))
        assertEquals(
            listOf("佚名", "未知动画", "未知", "未知", "未知"),
            listOf(R.id.tvAuthor, R.id.tvStudio, R.id.tvPublisher, R.id.tvStartDate, R.id.tvPremiereDate).map { detail.text(it) }
        )

        // A title with a season suffix still gets the author of its base title.
        val sequel = open("葬送的芙莉莲 第二季")
        assertEquals("山田钟人", sequel.text(R.id.tvAuthor))

        // With no extras at all, the title falls back to 漫画详情 and the score to 0.0.
        val bare = start(ComicDetailActivity::class.java)
        assertEquals("漫画详情", bare.text(R.id.tvComicTitle))
        assertEquals("0.0", bare.text(R.id.tvScore))
    }
}
