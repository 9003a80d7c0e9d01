// Stand-in for the ad network's rewarded video (an ad service, not rebuilt here): a placeholder
// dialog, no network and no keys. The user's tap decides: 关闭 after watching grants the reward,
// 跳过 skips it.
package com.standin.ads

import android.app.Activity
import android.app.AlertDialog

object RewardVideoAd {

    fun show(activity: Activity, onClose: (rewarded: Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("广告")
            .setMessage("激励视频广告（占位）")
            .setCancelable(false)
            .setPositiveButton("关闭") { _, _ -> onClose(true) }
            .setNegativeButton("跳过") { _, _ -> onClose(false) }
            .show()
    }
}
