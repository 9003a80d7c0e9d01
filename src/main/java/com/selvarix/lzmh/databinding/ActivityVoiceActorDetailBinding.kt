/*
 * Looks up the voice actor detail screen's views by id from the root view; bindingOf calls this
 * one-View constructor by reflection when the screen is created.
 */
package com.selvarix.lzmh.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selvarix.lzmh.R

/**
 * Views of activity_voice_actor_detail.xml under view binding's names.
 */
class ActivityVoiceActorDetailBinding(val root: View) {
    val ivBack: ImageView = root.findViewById(R.id.ivBack)
    val ivAvatar: ImageView = root.findViewById(R.id.ivAvatar)
    val tvName: TextView = root.findViewById(R.id.tvName)
    val tvDesc: TextView = root.findViewById(R.id.tvDesc)
    val tvContentDetails: TextView = root.findViewById(R.id.tvContentDetails)
    val tvIntelBackground: TextView = root.findViewById(R.id.tvIntelBackground)
}
