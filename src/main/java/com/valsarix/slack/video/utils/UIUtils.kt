/*
 * Converts dp to pixels and reads the status bar height, using the system resources when context
 * is null.
 */
package com.valsarix.slack.video.utils

import android.content.Context
import android.content.res.Resources

object UIUtils {

    /**
     * Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 28.
     */
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * resources(context).displayMetrics.density + 0.5f).toInt()

    fun getStatusBarHeight(context: Context?): Float {
        val res = resources(context)
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimension(id) else 0f
    }

    private fun resources(context: Context?): Resources = context?.resources ?: Resources.getSystem()
}
