package com.selvarix.lzmh.ad

import android.app.Activity
import android.view.ViewGroup
import com.standin.ads.FeedAd
import com.standin.ads.RewardVideoAd

/**
 * Entry point of the app's ads, handing on to the ad network.
 */
object AdUtil {

    /**
     * Callback for requestRewardAd: each answer from the ad calls one of these two, never both.
     */
    interface AdListener {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Plays a rewarded ad: a watched ad calls onSuccess, a skipped one onFailure.
     */
    fun requestRewardAd(activity: Activity, listener: AdListener) {
        RewardVideoAd.show(activity) { rewarded ->
            if (rewarded) listener.onSuccess() else listener.onFailure()
        }
    }

    /**
     * Puts a feed ad's view into [container], in place of what it held.
     */
    fun requestFeedsAd(activity: Activity, container: ViewGroup) {
        // Clearing first keeps repeated calls from stacking feed ads in the same container.
        container.removeAllViews()
        container.addView(FeedAd.create(activity))
    }
}
