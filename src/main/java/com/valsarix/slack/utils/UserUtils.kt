package com.valsarix.slack.utils

import android.content.Context
import me.hgj.jetpackmvvm.base.appContext

object UserUtils {
    private val prefs get() = appContext.getSharedPreferences("user", Context.MODE_PRIVATE)

    /** True until the user has accepted the privacy policy; kept across launches. */
    var isFirstLogin: Boolean
        get() = prefs.getBoolean("isFirstLogin", true)
        set(value) = prefs.edit().putBoolean("isFirstLogin", value).apply()
}
