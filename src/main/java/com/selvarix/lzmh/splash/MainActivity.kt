/*
 * Builds the three main pages into vp2 and adds one equally wide tab TextView per title to
 * llTabContainer, matched to its page by index. Tapping a tab jumps straight to its page; the page
 * change callback then restyles the tabs, so swiping and tapping end in the same state.
 * EngineActivity runs initData, empty here, before initView.
 */
package com.selvarix.lzmh.splash

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selvarix.lzmh.R
import com.selvarix.lzmh.base.EngineActivity
import com.selvarix.lzmh.base.FragmentAdapter
import com.selvarix.lzmh.databinding.ActivityMainBinding
import com.selvarix.lzmh.find.ClassFragment
import com.selvarix.lzmh.homepage.HomePageFragment
import com.selvarix.lzmh.type.TypeFragment

/**
 * 首页：三个页面放在 vp2 中，底部 llTabContainer 的标签切换页面并标出当前页。
 */
class MainActivity : EngineActivity<ActivityMainBinding>(R.layout.activity_main) {

    /**
     * Order must match the fragment list below: tab i opens page i.
     */
    private val tabTitles = listOf("首页", "发现", "改标题")

    override fun initView() {
        binding.vp2.adapter = FragmentAdapter(listOf(HomePageFragment(), ClassFragment(), TypeFragment()))
        tabTitles.forEachIndexed { index, title ->
            val tab = TextView(this).apply {
                text = title
                textSize = 15f
                gravity = Gravity.CENTER
                // Width 0 with weight 1 gives each of the three tabs a third of the row.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                setOnClickListener { binding.vp2.setCurrentItem(index, false) }
            }
            binding.llTabContainer.addView(tab)
        }
        binding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        // Styles the starting tab now, before any page change fires the callback.
        selectTab(binding.vp2.currentItem)
    }

    private fun selectTab(position: Int) {
        for (i in 0 until binding.llTabContainer.childCount) {
            // The cast assumes llTabContainer holds only the tabs added in initView.
            val tab = binding.llTabContainer.getChildAt(i) as TextView
            tab.isSelected = i == position
            tab.setTextColor(Color.parseColor(if (i == position) "#F59E0B" else "#666666"))
            tab.setTypeface(null, if (i == position) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    override fun initData() {
    }
}
