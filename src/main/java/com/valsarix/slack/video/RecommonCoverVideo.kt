package com.valsarix.slack.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/** The featured feed's video view, with a bottom progress bar and a touch callback. */
class RecommonCoverVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private var showAllCallback: ((isTouchControl: Boolean, lockScreen: Boolean) -> Unit)? = null

    init {
        addView(progress, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // This view has no screen lock, so a touch always reports lockScreen false.
        setOnClickListener { showAllCallback?.invoke(true, false) }
    }

    fun showPro(show: Boolean) {
        progress.visibility = if (show) VISIBLE else GONE
    }

    fun showAll(callback: (isTouchControl: Boolean, lockScreen: Boolean) -> Unit) {
        showAllCallback = callback
    }

    fun startPlay() {
        startPlayLogic()
    }
}
