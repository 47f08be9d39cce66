// Stand-in for the drake StatusBar library (not served by any registry here): transparent status and action bars.
package com.drake.statusbar

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity

fun Activity.immersive() {
    window.statusBarColor = Color.TRANSPARENT
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

fun Activity.setActionBarTransparent() {
    (this as? AppCompatActivity)?.supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}
