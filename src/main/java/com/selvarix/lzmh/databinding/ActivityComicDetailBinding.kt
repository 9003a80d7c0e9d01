/*
 * Looks up every view of the comic detail screen by id from the root view passed to the one-View
 * constructor, which bindingOf calls by reflection.
 */
package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.R

/**
 * Views of activity_comic_detail.xml under view binding's names.
 */
class ActivityComicDetailBinding(val root: View) {
    val ivBack: ImageView = root.findViewById(R.id.ivBack)
    val ivCover: ImageView = root.findViewById(R.id.ivCover)
    val tvComicTitle: TextView = root.findViewById(R.id.tvComicTitle)
    val tvScore: TextView = root.findViewById(R.id.tvScore)
    /**
     * A LinearLayout, not a button: the tests click it to toggle the shelf and read its label from
     * child 1.
     */
    val btnAddCart: LinearLayout = root.findViewById(R.id.btnAddCart)
    val tvSummary: TextView = root.findViewById(R.id.tvSummary)
    val tvAuthor: TextView = root.findViewById(R.id.tvAuthor)
    val tvStudio: TextView = root.findViewById(R.id.tvStudio)
    val tvPublisher: TextView = root.findViewById(R.id.tvPublisher)
    val tvStartDate: TextView = root.findViewById(R.id.tvStartDate)
    val tvPremiereDate: TextView = root.findViewById(R.id.tvPremiereDate)
    /**
     * The field name differs from the id feed_container; the tests expect the feed ad view as this
     * container's first child.
     */
    val feedContainer: FrameLayout = root.findViewById(R.id.feed_container)
    val rvRecommend: RecyclerView = root.findViewById(R.id.rvRecommend)
}
