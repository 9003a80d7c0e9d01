/*
 * Checks the ranking list and the dialog class. The h1200dp qualifier makes the screen tall enough
 * for all nine rows to be bound, which findViewHolderForAdapterPosition needs, since it returns
 * null for rows that are not. Row clicks pass through an ad gate: declining it starts nothing, and
 * accepting it opens ComicDetailActivity for that row's title.
 */
package com.selvarix.lzmh

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.dial.CustomDialog
import com.selvarix.lzmh.find.ComicDetailActivity
import com.selvarix.lzmh.homepage.RankActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class RankActivityTest {

    @Test
    fun nineNumberedRowsTopThreeHighlightedAndRowsGoThroughTheAdGate() {
        val rank = start(RankActivity::class.java)
        val rows = rank.findViewById<RecyclerView>(R.id.rvRank)
        assertEquals(9, rows.adapter!!.itemCount)
        assertEquals((1..9).map { it.toString() }, (0..8).map { rows.text(it, R.id.tvRankNum) })
        // Each badge color is read from the fill of the rank number's GradientDrawable background.
        val colors = (0..8).map {
            val num = rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.tvRankNum)
            (num.background as GradientDrawable).color!!.defaultColor
        }
        // The first three rows share one badge color, and the other six share another.
        assertEquals(List(3) { 0xFFF59E0B.toInt() } + List(6) { 0xFFE5E7EB.toInt() }, colors)
        // Row index 2 is third place; its author and score are joined by " · " and end in 分.
        assertEquals("古馆春一 · 9.5分", rows.text(2, R.id.tvAuthorScore))

        clickRow(rows, 2)
        passGate(confirm = false)
        // A declined gate must not start anything, so a later start can only come from the second
        // click.
        assertNull(nextStarted(rank))
        clickRow(rows, 2)
        passGate()
        assertEquals(ComicDetailActivity::class.java.name to "排球少年！！", nextStarted(rank))
    }

    @Test
    fun aDialogMadeWithOnlyAThemeShowsTheViewItIsGivenInThatTheme() {
        // Uses the constructor that takes only a context and a theme, then supplies the content
        // view itself.
        val dialog = CustomDialog(start(RankActivity::class.java), R.style.customDialog)
        dialog.setContentView(R.layout.medium_pop_with_title)
        dialog.show()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(R.id.tv_title))
        // The theme's windowBackground must resolve to the transparent color; the TypedArray is
        // recycled once it has been read.
        val background = dialog.context.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
        assertEquals(android.R.color.transparent, background.getResourceId(0, 0))
        background.recycle()
    }
}
