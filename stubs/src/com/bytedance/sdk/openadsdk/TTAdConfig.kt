// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk; not served by any registry here; plain): SDK settings (not kept).
package com.bytedance.sdk.openadsdk

class TTAdConfig internal constructor() {
    class Builder {
        fun appId(v: String) = this
        fun appName(v: String) = this
        fun debug(v: Boolean) = this
        fun useMediation(v: Boolean) = this
        fun build() = TTAdConfig()
    }
}
