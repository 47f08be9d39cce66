/*
 * Starts the stub backend and opens the splash, then idles the main looper once. It then prints
 * the activity's class, the server URL and every shown non-blank text in the window and in the
 * latest dialog.
 */
package com.valsarix.slack

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valsarix.slack.ui.login.view.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The README's start: the stub backend, then the app from its launcher activity; prints the screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        TestBackend.start()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A condition that is always true idles the main looper once and then returns.
        TestBackend.idleUntil { true }
        val roots = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView)
        println("Screen: ${activity.javaClass.name} against ${System.getProperty("mooyu.server.url")}")
        roots.forEach { texts(it) }
    }

    private fun texts(view: View) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it)) }
    }
}
