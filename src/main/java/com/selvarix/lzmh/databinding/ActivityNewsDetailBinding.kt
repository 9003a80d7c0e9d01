/*
 * Looks up the news detail screen's views by id from the root view given to the one-View
 * constructor that bindingOf calls.
 */
package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selvarix.lzmh.R

/**
 * Views of activity_news_detail.xml under view binding's names.
 */
class ActivityNewsDetailBinding(val root: View) {
    val ivBack: ImageView = root.findViewById(R.id.ivBack)
    val ivCover: ImageView = root.findViewById(R.id.ivCover)
    val tvNewsTitle: TextView = root.findViewById(R.id.tvNewsTitle)
    val tvSubInfo: TextView = root.findViewById(R.id.tvSubInfo)
    /**
     * The body is spread over five fixed TextViews, tvContent1 to tvContent5, not one list.
     */
    val tvContent1: TextView = root.findViewById(R.id.tvContent1)
    val tvContent2: TextView = root.findViewById(R.id.tvContent2)
    val tvContent3: TextView = root.findViewById(R.id.tvContent3)
    val tvContent4: TextView = root.findViewById(R.id.tvContent4)
    val tvContent5: TextView = root.findViewById(R.id.tvContent5)
}
