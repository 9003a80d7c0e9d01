package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.LinearLayout
import com.selvarix.lzmh.R

/**
 * Views of activity_splash_ad.xml under view binding's names.
 */
class ActivitySplashAdBinding(val root: View) {
    /**
     * The layout id is ll_layout; only this one view is bound.
     */
    val llLayout: LinearLayout = root.findViewById(R.id.ll_layout)
}
