/*
 * Exposes startPlay as a plain call to the library's startPlayLogic. Everything else is the
 * standard player.
 */
package com.valsarix.slack.video

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/** The player page's video view. */
class MooyuCoverVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    fun startPlay() {
        startPlayLogic()
    }
}
