/*
 * Opens MainActivity, switches to the third tab and exercises the title rewriter on TypeFragment's
 * page. rewrite() types a title and taps the button, and passGate() answers the ad gate that
 * follows. Accepted titles are trimmed, shown in the result and added to the top of the history,
 * which then becomes visible. Blank titles raise a toast and no dialog, while skipped or cancelled
 * ads leave the result and history unchanged.
 */
package com.selvarix.lzmh

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.splash.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TypeFragmentTest {

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh activity and an empty
     * history.
     */
    private val main = start(MainActivity::class.java)
    private val page: View

    init {
        main.findViewById<ViewGroup>(R.id.llTabContainer).getChildAt(2).performClick()
        idle()
        // "f2" tags the third pager page; requireView throws if that fragment has no view yet.
        page = main.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
    }

    private fun rewrite(title: String) {
        page.findViewById<EditText>(R.id.etOriginalTitle).setText(title)
        page.findViewById<View>(R.id.btnRewrite).performClick()
    }

    /**
     * These getters look the views up again on each read, so they show the state after the latest
     * rewrite.
     */
    private val result get() = page.findViewById<TextView>(R.id.tvResult).text.toString()
    private val history get() = page.findViewById<RecyclerView>(R.id.rvHistory)

    @Test
    fun rewrittenTitlesFillTheResultAndHistoryNewestFirst() {
        rewrite("鬼灭之刃")
        passGate()
        assertTrue(result.contains("鬼灭之刃"))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_history).visibility)

        // Worked example: "  名侦探柯南 " is trimmed, so the result holds 名侦探柯南 and no space.
        rewrite("  名侦探柯南 ")
        passGate()
        idle()
        assertTrue(result.contains("名侦探柯南") && !result.contains(" "))
        assertEquals(2, history.adapter!!.itemCount)
        // The newest entry sits at row 0, with the original title wrapped in 《》 after 原标题：.
        assertEquals("原标题： 《名侦探柯南》", history.text(0, R.id.tvOriginal))
        assertEquals(result, history.text(0, R.id.tvResult))
        assertEquals("原标题： 《鬼灭之刃》", history.text(1, R.id.tvOriginal))
    }

    @Test
    fun blankTitleIsRefusedAndSkippedOrCancelledAdsAddNothing() {
        // Captured before any rewrite, so the final check proves the result text never changed.
        val placeholder = result
        // An empty title and a spaces-only title are both refused before any ad dialog opens.
        for (blank in listOf("", "   ")) {
            rewrite(blank)
            assertEquals("请输入原标题！", ShadowToast.getTextOfLatestToast())
            assertNull(ShadowDialog.getLatestDialog())
        }
        rewrite("灌篮高手")
        passGate(watched = false)
        rewrite("灌篮高手")
        passGate(confirm = false)
        assertEquals(placeholder, result)
        assertEquals(0, history.adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_history).visibility)
    }
}
