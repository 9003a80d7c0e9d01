/*
 * Looks up the rank screen's back arrow and list by id from the root view that bindingOf passes to
 * this constructor.
 */
package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.R

/**
 * Views of activity_rank.xml under view binding's names.
 */
class ActivityRankBinding(val root: View) {
    val ivBack: ImageView = root.findViewById(R.id.ivBack)
    val rvRank: RecyclerView = root.findViewById(R.id.rvRank)
}
