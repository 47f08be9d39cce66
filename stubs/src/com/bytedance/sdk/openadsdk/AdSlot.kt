// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk; not served by any registry here; plain): an ad request (its settings are not kept).
package com.bytedance.sdk.openadsdk

class AdSlot internal constructor() {
    class Builder {
        fun setCodeId(v: String) = this
        fun setImageAcceptedSize(w: Int, h: Int) = this
        fun setOrientation(v: Int) = this
        fun build() = AdSlot()
    }
}
