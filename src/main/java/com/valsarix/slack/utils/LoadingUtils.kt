package com.valsarix.slack.utils

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** One loading dialog at a time; a new showDialog replaces the last. */
object LoadingUtils {
    private var dialog: Dialog? = null

    fun showDialog(context: Context, cancelable: Boolean) {
        hideDialog()
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(cancelable)
            show()
        }
    }

    fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
