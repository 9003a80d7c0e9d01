/*
 * Looks up the history screen's back arrow, clear button, list and empty-state layout by id from
 * the root view that bindingOf passes in; the tests expect the clear button hidden once the list
 * is emptied.
 */
package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.R

/**
 * Views of activity_history.xml under view binding's names.
 */
class ActivityHistoryBinding(val root: View) {
    val ivBack: ImageView = root.findViewById(R.id.ivBack)
    val btnClear: TextView = root.findViewById(R.id.btnClear)
    val rvHistory: RecyclerView = root.findViewById(R.id.rvHistory)
    val llEmpty: LinearLayout = root.findViewById(R.id.llEmpty)
}
