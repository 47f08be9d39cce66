// Stand-in for the GSYVideoPlayer library (not served by any registry here; plain, renders nothing): releases every player.
package com.shuyu.gsyvideoplayer

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.util.Collections
import java.util.WeakHashMap

object GSYVideoManager {
    internal val players: MutableSet<StandardGSYVideoPlayer> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun releaseAllVideos() = players.toList().forEach {
        if (it.currentState != StandardGSYVideoPlayer.CURRENT_STATE_NORMAL) it.release()
    }
}
