// Stand-in for the GSYVideoPlayer library (not served by any registry here; plain, renders nothing): the player view, keeping its url and play state.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager

open class StandardGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    companion object {
        const val CURRENT_STATE_NORMAL = 0
        const val CURRENT_STATE_PLAYING = 2
        const val CURRENT_STATE_PAUSE = 5
    }

    var currentState = CURRENT_STATE_NORMAL
    private var url: String? = null

    init {
        GSYVideoManager.players.add(this)
    }

    open fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        this.url = url
        currentState = CURRENT_STATE_NORMAL
        return true
    }

    /**
     * Unlike GSYVideoPlayer, which prepares and loads the url first, this stub sets PLAYING at
     * once and never errors or completes.
     */
    open fun startPlayLogic() {
        currentState = CURRENT_STATE_PLAYING
    }

    open fun onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) currentState = CURRENT_STATE_PAUSE
    }

    open fun onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) currentState = CURRENT_STATE_PLAYING
    }

    open fun release() {
        currentState = CURRENT_STATE_NORMAL
    }

    fun isPlaying() = currentState == CURRENT_STATE_PLAYING

    fun getPlayUrl() = url

    open fun setIsTouchWiget(touch: Boolean) {}
}
