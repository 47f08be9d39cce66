/*
 * Wraps the TTAdSdk ad library in a lazily created singleton that initializes and starts the SDK,
 * then loads banner and reward video ads for an Activity. Callers must call init() first. It
 * builds the config from AdsChannelConfig, initializes the SDK, sets sInit and starts it. The two
 * banner methods throw a RuntimeException unless sStart is set. Each load builds an AdSlot, asks
 * the ad manager for a TTAdNative bound to the activity and receives results asynchronously
 * through SDK listeners. Banners are either put straight into a container view or handed to a
 * BannerAdsCallback, while a reward video is shown as soon as a loaded ad reports ready.
 */
package com.valsarix.slack.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.valsarix.slack.ads.callback.BannerAdsCallback
import com.valsarix.slack.video.utils.UIUtils

/**
 * The constructor is private so the only instance comes from getInstance().
 */
class TTAdManagerHolder private constructor() {
    companion object {
        const val TAG = "TTAdManagerHolder"

        @Volatile
        private var instance: TTAdManagerHolder? = null
        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check inside synchronized stops two threads that both saw null from each creating
         * an instance.
         */
        fun getInstance(): TTAdManagerHolder {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = TTAdManagerHolder()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Set by doInit() after TTAdSdk.init; start() returns without doing anything while it is
     * false.
     */
    private var sInit: Boolean = false
    /**
     * Read by both banner loaders as the gate for loading; start() sets it in the success and fail
     * callbacks and also right after requesting the start.
     */
    private var sStart: Boolean = false

    /**
     * 获取到 AdManager 单例对象
     */
    fun get(): TTAdManager {
        // Returns the SDK's ad manager on each call; nothing here caches it.
        return TTAdSdk.getAdManager()
    }

    /**
     * Must run before either banner method, otherwise they throw; the reward method does not check
     * this.
     */
    fun init(context: Context) {
        doInit(context)
    }

    /**
     * 初始化广告SDK
     */
    private fun doInit(context: Context) {
        // init has to come before start(), since start() checks the sInit flag set on the next
        // line.
        TTAdSdk.init(context, buildConfig(context))
        sInit = true
        start()
    }

    /**
     * 启动广告SDK
     */
    private fun start() {
        if (!sInit) {
            return
        }
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                sStart = true
            }

            override fun fail(code: Int, msg: String) {
                sStart = false
            }
        })

        sStart = true
    }

    /**
     * Uses the package name as the app name and turns on mediation, which loadAndShowRewardAds
     * reads through mediationManager.isReady.
     */
    private fun buildConfig(context: Context): TTAdConfig {
        return TTAdConfig.Builder()
            .appId(AdsChannelConfig.ADS_CODE_ID)
            .appName(context.packageName)
            .debug(true)
            //启用聚合功能
            .useMediation(true)
            .build()
    }

    /**
     * 加载banner广告
     */
    fun loadAndShowBannerAds(activity: Activity, bannerContainer: ViewGroup) {
        // Guards against use before init(); the message tells the caller to call init().
        if (!sStart) {
            throw RuntimeException("请先初始化和启动穿山甲广告SDK，调用init()方法")
        }
        //清空banner容器
        bannerContainer.removeAllViews()

        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(AdsChannelConfig.ADS_BANNER_CODE) //广告位id
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), UIUtils.dp2px(activity, 75f))
            .build()

        // createAdNative may return null, in which case the safe call skips loading and there is
        // neither a banner nor an error log.
        val adNative: TTAdNative? = TTAdSdk.getAdManager().createAdNative(activity)
        // Results arrive asynchronously through this listener, after this method has already
        // returned.
        adNative?.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Log.d(TAG, "banner load fail: $code, $message")
            }

            // ads may be null or empty: a null list logs nothing, an empty list logs a size of 0,
            // and neither shows a banner.
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                ads?.let {
                    Log.d(TAG, "banner load success: ${it.size}")
                }
                // isEmpty() == false holds only for a non-null, non-empty list, so null falls
                // through together with the empty case.
                if (ads?.isEmpty() == false) {
                    //banner广告返回一个即可
                    val ad = ads[0]
                    ad.setExpressInteractionListener(object :
                        TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                            Log.d(TAG, "banner clicked")
                        }

                        override fun onAdShow(view: View?, type: Int) {
                            Log.d(TAG, "banner show")
                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {

                        }

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {

                        }

                    })
                    // The dislike callback is bound to the activity; choosing a reason clears the
                    // container so the banner disappears.
                    ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                        override fun onShow() {
                            Log.d(TAG, "banner dislike show")
                        }

                        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                            //关闭按钮点击事件
                            Log.d(TAG, "banner dislike closed")
                            bannerContainer.removeAllViews()
                        }

                        override fun onCancel() {
                            Log.d(TAG, "banner dislike cancel")
                        }

                    })
                    // The rendered view may be null; only a non-null view replaces the container's
                    // contents, and clearing first leaves the container holding just this banner.
                    val adView = ad.expressAdView
                    if (adView != null) {
                        bannerContainer.removeAllViews()
                        bannerContainer.addView(adView)
                    }
                }
            }
        })
    }

    /**
     * Performs the same load as loadAndShowBannerAds but never touches a container: the view goes
     * to callback.callbackView, and a dislike selection only logs, leaving removal to the caller.
     */
    fun loadAndShowBannerAdsByCallback(activity: Activity, callback: BannerAdsCallback) {
        if (!sStart) {
            throw RuntimeException("请先初始化和启动穿山甲广告SDK，调用init()方法")
        }

        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(AdsChannelConfig.ADS_BANNER_CODE) //广告位id
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), UIUtils.dp2px(activity, 75f))
            .build()

        val adNative: TTAdNative? = TTAdSdk.getAdManager().createAdNative(activity)
        adNative?.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Log.d(TAG, "banner load fail: $code, $message")
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                ads?.let {
                    Log.d(TAG, "banner load success: ${it.size}")
                }
                if (ads?.isEmpty() == false) {
                    //banner广告返回一个即可
                    val ad = ads[0]
                    ad.setExpressInteractionListener(object :
                        TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                            Log.d(TAG, "banner clicked")
                        }

                        override fun onAdShow(view: View?, type: Int) {
                            Log.d(TAG, "banner show")
                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {

                        }

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {

                        }

                    })
                    ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                        override fun onShow() {
                            Log.d(TAG, "banner dislike show")
                        }

                        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                            Log.d(TAG, "banner dislike closed")
                        }

                        override fun onCancel() {
                            Log.d(TAG, "banner dislike cancel")
                        }

                    })
                    val adView = ad.expressAdView
                    // callbackView runs only when a non-null view is produced; load errors, null
                    // or empty results and null views give the callback nothing.
                    if (adView != null) {
                        callback.callbackView(adView)
                    }
                }
            }
        })
    }

    /**
     * 穿山甲加载奖励视频广告
     */
    fun loadAndShowRewardAds(activity: Activity, callback: TTRewardVideoAd.RewardAdInteractionListener) {
        // Skips the sStart check that both banner methods perform.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(AdsChannelConfig.ADS_REWARD_CODE)
            //竖屏
            .setOrientation(1)
            .build()
        // If createAdNative returns null, run is skipped and nothing loads.
        TTAdSdk.getAdManager().createAdNative(activity)?.run {
            loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    Log.i(TAG, "onError code = ${code} msg = $message");
                }

                // Shows the ad right on load when mediation reports it ready; if it is not ready,
                // only the later onRewardVideoCached(ad) call can show it.
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    Log.i(TAG, "onRewardVideoAdLoad")
                    ad?.let {
                        if (it.mediationManager.isReady) {
                            // The caller's listener is attached before showRewardVideoAd so it is
                            // in place from the moment the ad is shown.
                            it.setRewardAdInteractionListener(callback)
                            it.showRewardVideoAd(activity)
                        }
                    }
                }

                // This parameterless variant only logs; the overload below receives the ad and can
                // show it.
                override fun onRewardVideoCached() {
                    Log.i(TAG, "onRewardVideoCached")
                }

                // Repeats the ready check and show from onRewardVideoAdLoad for an ad that was not
                // ready at load time.
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    Log.i(TAG, "onRewardVideoCached")
                    ad?.let {
                        if (it.mediationManager.isReady) {
                            it.setRewardAdInteractionListener(callback)
                            it.showRewardVideoAd(activity)
                        }
                    }
                }

            })
        }
    }
}
