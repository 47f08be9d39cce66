package com.valsarix.slack.utils

import android.os.SystemClock

object DoubleClickHelper {
    private var lastTime = 0L

    /** True when this call follows the previous one within 1.5 s. */
    fun isOnDoubleClick(): Boolean {
        val now = SystemClock.uptimeMillis()
        val double = lastTime != 0L && now - lastTime < 1500
        lastTime = if (double) 0 else now
        return double
    }
}
