/*
 * Puts a full-size cover ImageView over the standard GSY player. setUp shows the cover. startPlay
 * hides it, starts playback, then reports this row's bound position so the other rows can be
 * reset. showThumbImageView releases playback and shows the cover again. setRecoverThumbCallback
 * must run first, or nobody is told, or position 0 is reported.
 */
package com.valsarix.slack.video

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valsarix.slack.ui.player.callback.RecoverThumbCallback
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/** A list row's inline video: shows its thumbnail until it plays. */
class FloatingVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    val thumb = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var position = 0
    private var recoverThumbCallback: RecoverThumbCallback? = null

    init {
        // Added last, the cover is drawn above the player's own views until it is hidden.
        addView(thumb, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        thumb.visible()
        return super.setUp(url, cacheWithPlay, title)
    }

    fun setRecoverThumbCallback(position: Int, callback: RecoverThumbCallback?) {
        this.position = position
        recoverThumbCallback = callback
    }

    /** Plays this row; the callback hears the row's bound position so the others show their thumbnails. */
    fun startPlay(position: Int) {
        thumb.gone()
        startPlayLogic()
        // Reports this.position, the position stored by setRecoverThumbCallback, not the argument.
        recoverThumbCallback?.onRecoverThumb(this.position)
    }

    fun showThumbImageView() {
        release()
        thumb.visible()
    }
}
