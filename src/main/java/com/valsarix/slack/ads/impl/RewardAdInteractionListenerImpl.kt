package com.valsarix.slack.ads.impl

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** Empty callbacks, so a listener overrides only the ones it needs. */
open class RewardAdInteractionListenerImpl : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {}

    override fun onAdVideoBarClick() {}

    override fun onAdClose() {}

    override fun onVideoComplete() {}

    override fun onVideoError() {}

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {}

    override fun onSkippedVideo() {}
}
