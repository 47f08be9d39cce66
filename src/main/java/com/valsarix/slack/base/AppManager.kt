/*
 * Exits the app by finishing every activity the utility library tracks.
 */
package com.valsarix.slack.base

import com.blankj.utilcode.util.ActivityUtils

object AppManager {
    fun appExit() {
        ActivityUtils.finishAllActivities()
    }
}
