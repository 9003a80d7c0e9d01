/*
 * Looks up the bookshelf screen's back arrow, grid and empty-state layout by id from the root
 * view; bindingOf reaches this class through its one-View constructor.
 */
package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.R

/**
 * Views of activity_bookshelf.xml under view binding's names.
 */
class ActivityBookshelfBinding(val root: View) {
    val ivBack: ImageView = root.findViewById(R.id.ivBack)
    val rvBookshelf: RecyclerView = root.findViewById(R.id.rvBookshelf)
    val llEmpty: LinearLayout = root.findViewById(R.id.llEmpty)
}
