/*
 * Opens each detail, list and bookshelf screen with no extras and checks that tapping its ivBack
 * arrow finishes it. This relies on every one of these layouts having a view with the id ivBack.
 */
package com.selvarix.lzmh

import android.view.View
import com.selvarix.lzmh.find.ComicDetailActivity
import com.selvarix.lzmh.find.NewsDetailActivity
import com.selvarix.lzmh.find.VoiceActorDetailActivity
import com.selvarix.lzmh.homepage.BookshelfActivity
import com.selvarix.lzmh.homepage.HistoryActivity
import com.selvarix.lzmh.homepage.RankActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackArrowTest {

    @Test
    fun backArrowClosesEachDetailListAndBookshelfScreen() {
        for (screen in listOf(
            ComicDetailActivity::class.java, NewsDetailActivity::class.java, VoiceActorDetailActivity::class.java,
            BookshelfActivity::class.java, HistoryActivity::class.java, RankActivity::class.java
        )) {
            // No extras are passed; screens such as the comic detail fall back to default values.
            val activity = start(screen)
            activity.findViewById<View>(R.id.ivBack).performClick()
            // The screen's simple name labels the failure, so a failing run points at one screen.
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }
}
