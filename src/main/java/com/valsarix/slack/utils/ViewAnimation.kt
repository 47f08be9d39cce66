package com.valsarix.slack.utils

import android.view.View

/** Fades the view in. */
fun View.showWithAnimation() {
    animate().cancel()
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(300).start()
}

/** Fades the view out, leaving it invisible. */
fun View.hideWithAnimation() {
    animate().cancel()
    animate().alpha(0f).setDuration(300).withEndAction { visibility = View.INVISIBLE }.start()
}
