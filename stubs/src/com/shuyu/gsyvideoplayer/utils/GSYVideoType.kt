// Stand-in for the GSYVideoPlayer library (not served by any registry here; plain, renders nothing): the display type setting.
package com.shuyu.gsyvideoplayer.utils

object GSYVideoType {
    private var type = 0

    @JvmStatic
    fun setShowType(type: Int) {
        this.type = type
    }

    @JvmStatic
    fun getShowType() = type
}
