/*
 * Starts the given activity class with an explicit Intent from the context.
 */
package com.valsarix.slack.base

import android.app.Activity
import android.content.Context
import android.content.Intent

object Internals {
    fun internalStartActivity(context: Context, activity: Class<out Activity>) {
        context.startActivity(Intent(context, activity))
    }
}
