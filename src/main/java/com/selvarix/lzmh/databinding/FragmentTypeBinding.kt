/*
 * Looks up the title rewriting page's views by id from the view EngineFragment receives in
 * onViewCreated.
 */
package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.R

/**
 * Views of fragment_type.xml under view binding's names.
 */
class FragmentTypeBinding(val root: View) {
    val etOriginalTitle: EditText = root.findViewById(R.id.etOriginalTitle)
    val btnRewrite: TextView = root.findViewById(R.id.btnRewrite)
    val tvResult: TextView = root.findViewById(R.id.tvResult)
    val feedContainer: FrameLayout = root.findViewById(R.id.feed_container)
    /**
     * The field is named llHistory while its id is ll_history, just as feedContainer maps to
     * feed_container.
     */
    val llHistory: LinearLayout = root.findViewById(R.id.ll_history)
    val rvHistory: RecyclerView = root.findViewById(R.id.rvHistory)
}
