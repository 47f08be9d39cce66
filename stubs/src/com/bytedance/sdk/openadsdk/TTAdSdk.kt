// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk; not served by any registry here; plain): SDK entry; loads fail until init has run.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper

object TTAdSdk {
    internal var inited = false
    private val manager = TTAdManager()

    @JvmStatic
    fun init(context: Context, config: TTAdConfig) {
        inited = true
    }

    @JvmStatic
    fun start(callback: Callback) = onMain { if (inited) callback.success() else callback.fail(4000, "sdk not init") }

    @JvmStatic
    fun getAdManager() = manager

    interface Callback {
        fun success()
        fun fail(code: Int, msg: String)
    }
}

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
