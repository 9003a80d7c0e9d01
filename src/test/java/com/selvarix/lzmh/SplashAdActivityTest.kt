/*
 * Starts the app from its manifest launcher and walks the splash screen's ad gate. Tapping the
 * layout opens a dialog whose confirm button shows watched ads out of three. Each watch() taps
 * confirm, expects a loading dialog beneath the ad, ends the ad and expects the loading dialog
 * closed. Only watched ads raise the count, and the third starts MainActivity and finishes the
 * splash.
 */
package com.selvarix.lzmh

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.selvarix.lzmh.splash.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashAdActivityTest {

    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The launcher class is resolved from the manifest's launch intent, so the test follows
        // whatever activity the manifest declares.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun confirmText(): String {
        // The counter dialog must be the latest one shown by the time its text is read.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        return dialog.findViewById<TextView>(R.id.confirm).text.toString()
    }

    private fun watch(watched: Boolean) {
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirm).performClick()
        // The newest shown dialog is the ad; the one before it must be the loading dialog, and it
        // may not itself be an AlertDialog.
        val loading = ShadowDialog.getShownDialogs().let { it[it.size - 2] }
        assertTrue(loading.isShowing && loading !is android.app.AlertDialog)
        finishAd(watched)
        assertFalse(loading.isShowing)
    }

    @Test
    fun threeWatchedAdsOpenTheMainScreenAndASkippedOneDoesNotCount() {
        val splash = launch()
        splash.findViewById<android.view.View>(R.id.ll_layout).performClick()
        assertEquals("0/ 3 观看", confirmText())

        watch(watched = true)
        assertEquals("1/ 3 观看", confirmText())
        watch(watched = false)
        // A skipped ad leaves the count at 1/3.
        assertEquals("1/ 3 观看", confirmText())
        watch(watched = true)
        assertEquals("2/ 3 观看", confirmText())
        // After two watched ads the splash stays open and has started nothing.
        assertFalse(splash.isFinishing)
        assertNull(nextStarted(splash))

        watch(watched = true)
        assertEquals(MainActivity::class.java.name, nextStarted(splash)!!.first)
        assertTrue(splash.isFinishing)
    }
}
