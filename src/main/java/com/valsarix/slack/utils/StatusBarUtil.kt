/*
 * Makes an activity's status bar translucent by adding FLAG_TRANSLUCENT_STATUS to its window.
 */
package com.valsarix.slack.utils

import android.app.Activity
import android.view.WindowManager

object StatusBarUtil {
    fun setTranslucentStatus(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
