/*
 * Looks up the home page's views by id from the view EngineFragment gets in onViewCreated; the
 * home page tests reach the same views through MainActivity's findViewById.
 */
package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvarix.lzmh.R

/**
 * Views of fragment_homepage.xml under view binding's names.
 */
class FragmentHomepageBinding(val root: View) {
    val vpBanner: ViewPager2 = root.findViewById(R.id.vpBanner)
    val tvBannerTitle: TextView = root.findViewById(R.id.tvBannerTitle)
    /**
     * Holds one dot per banner page; the tests find four dots and expect the current page's dot to
     * be wider than the rest.
     */
    val llBannerDots: LinearLayout = root.findViewById(R.id.llBannerDots)
    val llRank: LinearLayout = root.findViewById(R.id.llRank)
    val rlHistory: RelativeLayout = root.findViewById(R.id.rlHistory)
    val rlBookshelf: RelativeLayout = root.findViewById(R.id.rlBookshelf)
    /**
     * Tapped to redraw the six comics in rvRecommend.
     */
    val llRefresh: LinearLayout = root.findViewById(R.id.llRefresh)
    val rvRecommend: RecyclerView = root.findViewById(R.id.rvRecommend)
    val feedContainer: FrameLayout = root.findViewById(R.id.feed_container)
    val rvGuessLike: RecyclerView = root.findViewById(R.id.rvGuessLike)
    val rvHotRank: RecyclerView = root.findViewById(R.id.rvHotRank)
    val rvNews: RecyclerView = root.findViewById(R.id.rvNews)
    val rvVoiceActor: RecyclerView = root.findViewById(R.id.rvVoiceActor)
}
