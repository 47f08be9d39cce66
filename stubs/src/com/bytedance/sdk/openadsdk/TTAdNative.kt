// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk; not served by any registry here; plain): ad loading: a blank banner view and a reward ad, or an error before init.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.view.View

class TTAdNative internal constructor(private val context: Context) {
    fun loadBannerExpressAd(slot: AdSlot, listener: NativeExpressAdListener) = onMain {
        if (!TTAdSdk.inited) listener.onError(NOT_INIT, NOT_INIT_MSG)
        else listener.onNativeExpressAdLoad(mutableListOf(TTNativeExpressAd(View(context))))
    }

    fun loadRewardVideoAd(slot: AdSlot, listener: RewardVideoAdListener) = onMain {
        if (!TTAdSdk.inited) return@onMain listener.onError(NOT_INIT, NOT_INIT_MSG)
        val ad = TTRewardVideoAd()
        listener.onRewardVideoAdLoad(ad)
        ad.mediationManager.isReady = true
        listener.onRewardVideoCached()
        listener.onRewardVideoCached(ad)
    }

    interface NativeExpressAdListener {
        fun onError(code: Int, message: String?)
        fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?)
    }

    interface RewardVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd?)
        fun onRewardVideoCached()
        fun onRewardVideoCached(ad: TTRewardVideoAd?)
    }

    private companion object {
        const val NOT_INIT = 4000
        const val NOT_INIT_MSG = "sdk not init"
    }
}
