// Stand-in for drake's StatusBar library (com.drake.statusbar, not served here): only
// Activity.immersive as the app's screens call it.
package com.drake.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Makes the status bar transparent and lays the content out behind it; [darkMode] true gives dark
 * status-bar icons, false light ones.
 */
@Suppress("DEPRECATION")
fun Activity.immersive(darkMode: Boolean = false) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    val decorView = window.decorView
    var flags = decorView.systemUiVisibility or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    flags = if (darkMode) {
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    decorView.systemUiVisibility = flags
}
