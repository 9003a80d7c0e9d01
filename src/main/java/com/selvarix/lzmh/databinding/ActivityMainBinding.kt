/*
 * Looks up the pager of main pages and the row that MainActivity fills with its tab TextViews, by
 * id from the root view.
 */
package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.selvarix.lzmh.R

/**
 * Views of activity_main.xml under view binding's names.
 */
class ActivityMainBinding(val root: View) {
    val vp2: ViewPager2 = root.findViewById(R.id.vp2)
    val llTabContainer: LinearLayout = root.findViewById(R.id.llTabContainer)
}
