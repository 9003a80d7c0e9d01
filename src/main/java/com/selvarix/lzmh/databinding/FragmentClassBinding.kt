/*
 * Looks up the discover page's views by id; EngineFragment builds this binding in onViewCreated
 * from the fragment's view.
 */
package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.lzmh.R

/**
 * Views of fragment_class.xml under view binding's names.
 */
class FragmentClassBinding(val root: View) {
    val tvTabComic: TextView = root.findViewById(R.id.tvTabComic)
    val tvTabNews: TextView = root.findViewById(R.id.tvTabNews)
    val feedContainer: FrameLayout = root.findViewById(R.id.feed_container)
    /**
     * The comic grid; svNewsLayout holds the news and voice actor lists, and the tests expect the
     * two tabs to show one of these and hide the other.
     */
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val svNewsLayout: NestedScrollView = root.findViewById(R.id.svNewsLayout)
    val rvNews: RecyclerView = root.findViewById(R.id.rvNews)
    val rvVoiceActor: RecyclerView = root.findViewById(R.id.rvVoiceActor)
}
