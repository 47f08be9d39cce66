// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk; not served by any registry here; plain): the ad manager.
package com.bytedance.sdk.openadsdk

import android.content.Context

class TTAdManager internal constructor() {
    fun createAdNative(context: Context) = TTAdNative(context)
}
