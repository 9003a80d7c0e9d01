package com.selvarix.lzmh.base

import android.os.SystemClock
import android.view.View

/**
 * Click listener that ignores a click coming within [interval] ms of the last one it let through.
 */
fun View.throttleClick(interval: Long = 500, block: View.() -> Unit) {
    // Starting at -interval lets the first click through even when elapsedRealtime is near zero.
    var lastClick = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            block()
        }
    }
}
