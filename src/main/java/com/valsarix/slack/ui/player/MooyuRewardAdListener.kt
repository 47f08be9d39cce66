/*
 * Handles reward-ad callbacks: showing the ad hides the loading dialog, and each other overridden
 * callback only writes to the error log under RewardAdTag.
 */
package com.valsarix.slack.ui.player

import android.os.Bundle
import android.util.Log

import com.valsarix.slack.ads.impl.RewardAdInteractionListenerImpl
import com.valsarix.slack.utils.LoadingUtils

class MooyuRewardAdListener : RewardAdInteractionListenerImpl() {
    override fun onAdShow() {
        // This is the only callback here that touches the loading dialog.
        LoadingUtils.hideDialog()
    }

    override fun onAdVideoBarClick() {
        Log.e("RewardAdTag", "onAdVideoBarClick")
    }

    override fun onAdClose() {
        Log.e("RewardAdTag", "onAdClose")
    }

    override fun onVideoComplete() {
        Log.e("RewardAdTag", "onVideoComplete")
    }

    override fun onSkippedVideo() {
        Log.e("RewardAdTag", "onSkippedVideo")
    }

    override fun onVideoError() {
        Log.e("RewardAdTag", "onVideoError")
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorInfo: Int, mErrorMsg: String?) {
        // Logs the verify result with all five arguments joined by " --- "; nothing else is done
        // with the reward.
        Log.e("RewardAdTag", "onRewardVerify $rewardVerify --- $rewardAmount  --- $rewardName --- $errorInfo --- $mErrorMsg")
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        Log.e("RewardAdTag", "onRewardArrived $isRewardValid --- $rewardType  --- $extraInfo")
    }
}
