// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk; not served by any registry here; plain): a reward ad whose show runs the listener's callbacks.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.os.Bundle

class TTRewardVideoAd internal constructor() {
    val mediationManager = MediationRewardManager()
    private var listener: RewardAdInteractionListener? = null

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener?) {
        this.listener = listener
    }

    /**
     * Unlike the Pangle SDK, which plays a video and reports as the user watches, this stub posts
     * show, complete, reward-verified and close at once.
     */
    fun showRewardVideoAd(activity: Activity) {
        mediationManager.isReady = false
        onMain {
            listener?.run {
                onAdShow()
                onVideoComplete()
                onRewardVerify(true, 1, "", 0, "")
                onAdClose()
            }
        }
    }

    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onVideoError()
        fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?)
        fun onSkippedVideo()
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {}
    }

    class MediationRewardManager internal constructor() {
        var isReady = false
            internal set
    }
}
