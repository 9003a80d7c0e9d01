package com.selvarix.lzmh

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs what the main looper has due, plus [millis] of posted work. */
fun idle(millis: Long = 0) {
    // With 0, only tasks already due run; a positive value moves the clock so delayed posts fire.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** Starts [cls] with [extras] the way the app's own startActivity calls do. */
fun <A : Activity> start(cls: Class<A>, vararg extras: Pair<String, Any>): A {
    val intent = Intent(RuntimeEnvironment.getApplication(), cls)
    // Only String and Int extras are put; values of any other type are skipped.
    for ((key, value) in extras) {
        when (value) {
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
        }
    }
    // setup() runs create through resume, so views are laid out before this returns.
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Answers the rewarded-ad stand-in now on screen: 关闭 after watching, or 跳过. */
fun finishAd(watched: Boolean) {
    // The title check stops this from answering some other dialog.
    val ad = ShadowDialog.getLatestDialog() as AlertDialog
    assertEquals("广告", shadowOf(ad).title)
    // Positive means watched, negative means skipped; idle lets the ad callback's follow-up run.
    ad.getButton(if (watched) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
    idle()
}

/** Taps 确定 (or 取消) on the ad gate now on screen; 确定 then answers the ad. */
fun passGate(confirm: Boolean = true, watched: Boolean = true) {
    val gate: Dialog = ShadowDialog.getLatestDialog()
    assertEquals("系统提示", gate.findViewById<TextView>(R.id.tv_title).text.toString())
    gate.findViewById<View>(if (confirm) R.id.ok else R.id.cancel).performClick()
    // Cancel shows no ad, so there is nothing more to answer.
    if (confirm) finishAd(watched)
}

/** The class and title extra of the next activity [from] started, or null. */
fun nextStarted(from: Activity): Pair<String, String?>? =
    shadowOf(from).nextStartedActivity?.let { it.component!!.className to it.getStringExtra("EXTRA_TITLE") }

/** Clicks the row at [position] of [list]. */
fun clickRow(list: RecyclerView, position: Int) {
    // Only laid-out rows have a holder; an off-screen position makes the !! throw.
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

fun RecyclerView.text(position: Int, id: Int): String =
    findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
