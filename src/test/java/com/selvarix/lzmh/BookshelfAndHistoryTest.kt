/*
 * Checks the bookshelf and history managers together with their screens under Robolectric. The
 * managers are singletons whose lists outlive each test, so the @Before step empties both first.
 * Persistence is checked by calling each manager's loader by name through reflection and comparing
 * its result with the in-memory list. Ad gates are answered through passGate, and started screens
 * are read through nextStarted.
 */
package com.selvarix.lzmh

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.find.ComicDetailActivity
import com.selvarix.lzmh.homepage.BookshelfActivity
import com.selvarix.lzmh.homepage.BookshelfManager
import com.selvarix.lzmh.homepage.HistoryActivity
import com.selvarix.lzmh.homepage.HistoryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookshelfAndHistoryTest {

    /** What the manager reads from SharedPreferences when the app starts again. */
    private fun <T> loadedAfterRestart(manager: Any, loader: String): List<T> {
        // Looks the loader up by name with no parameters, and sets isAccessible so that it can be
        // called even if it is not public.
        val load = manager.javaClass.getDeclaredMethod(loader).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return load.invoke(manager) as List<T>
    }

    /**
     * Opens the SharedPreferences file [name] directly, so a test can plant raw data for the
     * loader to read.
     */
    private fun prefs(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Opening a comic detail records it in history, which is how these tests fill the history
     * list.
     */
    private fun readComic(title: String) = start(ComicDetailActivity::class.java, "EXTRA_TITLE" to title, "EXTRA_SCORE" to "9.2分")

    @Before
    fun emptyBoth() {
        // map copies the titles first, so removing entries never changes the list being looped
        // over.
        BookshelfManager.bookshelfList.map { it.title }.forEach { BookshelfManager.removeFromBookshelf(it) }
        HistoryManager.clearHistory()
    }

    @Test
    fun bookshelfShowsSavedComicsNewestFirstAndOpensThemThroughTheAdGate() {
        // 鬼灭之刃 is added twice: the test then expects two rows ordered 咒术回战, 鬼灭之刃, so a repeated
        // add neither duplicates the title nor moves it to the front.
        BookshelfManager.addToBookshelf("鬼灭之刃", R.mipmap.calss6, "9.2分")
        BookshelfManager.addToBookshelf("咒术回战", R.mipmap.zi5, "7.3分")
        BookshelfManager.addToBookshelf("鬼灭之刃", R.mipmap.calss6, "9.2分")
        val shelf = start(BookshelfActivity::class.java)
        val grid = shelf.findViewById<RecyclerView>(R.id.rvBookshelf)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("咒术回战", "鬼灭之刃"), (0..1).map { grid.text(it, R.id.tvTitle) })
        // The update line must read 更新至 第N集 for some whole number N.
        assertTrue(grid.text(0, R.id.tvUpdate).matches(Regex("更新至 第\\d+集")))
        assertEquals(View.GONE, shelf.findViewById<View>(R.id.llEmpty).visibility)

        // The list read back from SharedPreferences must equal the in-memory list.
        assertEquals(BookshelfManager.bookshelfList, loadedAfterRestart<BookshelfManager.BookshelfItem>(BookshelfManager, "loadBookshelf"))

        // Row 1 is 鬼灭之刃; with the ad skipped nothing starts, and only a watched ad opens its
        // detail with the title extra.
        clickRow(grid, 1)
        passGate(watched = false)
        assertNull(nextStarted(shelf))
        clickRow(grid, 1)
        passGate()
        assertEquals(ComicDetailActivity::class.java.name to "鬼灭之刃", nextStarted(shelf))
    }

    @Test
    fun comicRemovedInItsDetailLeavesTheShelfOnReturn() {
        BookshelfManager.addToBookshelf("排球少年！！", R.mipmap.zi1, "9.0分")
        BookshelfManager.addToBookshelf("干物妹！小埋", R.mipmap.calss2, "8.1分")
        // A controller is kept so the test can drive the shelf's lifecycle by hand when leaving it
        // and returning.
        val controller = Robolectric.buildActivity(BookshelfActivity::class.java).setup()
        val shelf = controller.get()
        val grid = shelf.findViewById<RecyclerView>(R.id.rvBookshelf)
        // Each pass removes the comic in row 0: first 干物妹！小埋, the newer one, which leaves 排球少年！！,
        // then that one, which leaves nothing.
        for (remaining in listOf(listOf("排球少年！！"), emptyList())) {
            clickRow(grid, 0)
            passGate()
            // Builds the detail screen from the exact intent the shelf started.
            val detail = Robolectric.buildActivity(ComicDetailActivity::class.java, shadowOf(shelf).nextStartedActivity).setup().get()
            controller.pause().stop()
            // The comic is already on the shelf, so this tap removes it.
            detail.findViewById<View>(R.id.btnAddCart).performClick()
            detail.findViewById<View>(R.id.ivBack).performClick()
            // Brings the shelf back to the front so it shows the manager's current list.
            controller.restart().start().resume()
            idle()
            // A hidden grid counts as empty; otherwise the titles are read from the rows that are
            // laid out.
            val shown = if (grid.visibility == View.VISIBLE) (0 until grid.childCount).map { grid.text(it, R.id.tvTitle) } else emptyList()
            assertEquals(remaining, shown)
            // The empty view must be shown exactly when no comics remain.
            assertEquals(remaining.isEmpty(), shelf.findViewById<View>(R.id.llEmpty).visibility == View.VISIBLE)
        }
    }

    @Test
    fun emptyOrMalformedShelfShowsTheEmptyView() {
        val shelf = start(BookshelfActivity::class.java)
        assertEquals(View.VISIBLE, shelf.findViewById<View>(R.id.llEmpty).visibility)
        assertEquals(View.GONE, shelf.findViewById<View>(R.id.rvBookshelf).visibility)

        // commit writes synchronously, so the load below reads the malformed JSON and must give an
        // empty list, not throw.
        prefs("bookshelf_prefs").edit().putString("bookshelf_list", "{not json").commit()
        assertEquals(0, loadedAfterRestart<Any>(BookshelfManager, "loadBookshelf").size)
    }

    @Test
    fun historyKeepsOneRowPerTitleNewestFirstAndClears() {
        // Reading 鬼灭之刃 again moves it back to the front and keeps one row per title: expected
        // order 鬼灭之刃, 咒术回战, unlike the bookshelf.
        readComic("鬼灭之刃")
        readComic("咒术回战")
        readComic("鬼灭之刃")
        val history = start(HistoryActivity::class.java)
        val rows = history.findViewById<RecyclerView>(R.id.rvHistory)
        assertEquals(listOf("鬼灭之刃", "咒术回战"), (0 until rows.adapter!!.itemCount).map { rows.text(it, R.id.tvTitle) })
        assertTrue(rows.text(0, R.id.tvTime).startsWith("阅读于 "))
        assertEquals(HistoryManager.historyList, loadedAfterRestart<HistoryManager.HistoryItem>(HistoryManager, "loadHistory"))

        val clear = history.findViewById<TextView>(R.id.btnClear)
        // Clearing must empty the list, show the empty view, hide the clear button and leave
        // nothing stored.
        clear.performClick()
        assertEquals(0, rows.adapter!!.itemCount)
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.llEmpty).visibility)
        assertEquals(View.GONE, clear.visibility)
        assertEquals(0, loadedAfterRestart<Any>(HistoryManager, "loadHistory").size)
    }
}
