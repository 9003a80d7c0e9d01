// Stand-in for the ad network's feed (native) ad (an ad service, not rebuilt here): a plain
// placeholder view labelled 广告, no network and no keys.
package com.standin.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object FeedAd {

    fun create(context: Context): View = TextView(context).apply {
        text = "广告"
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#333333"))
        setBackgroundColor(Color.parseColor("#E5E7EB"))
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (100 * context.resources.displayMetrics.density).toInt()
        )
    }
}
