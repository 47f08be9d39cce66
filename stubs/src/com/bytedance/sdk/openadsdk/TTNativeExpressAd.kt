// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk; not served by any registry here; plain): an express (banner) ad holding its view.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.view.View

class TTNativeExpressAd internal constructor(val expressAdView: View?) {
    fun setExpressInteractionListener(listener: ExpressAdInteractionListener) {}

    fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback) {}

    interface ExpressAdInteractionListener {
        fun onAdClicked(view: View?, type: Int)
        fun onAdShow(view: View?, type: Int)
        fun onRenderFail(view: View?, msg: String?, code: Int)
        fun onRenderSuccess(view: View?, width: Float, height: Float)
    }
}
