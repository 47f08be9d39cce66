package com.valsarix.slack.base

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/** Dialog actions that close the dialog, then run the block. */
fun noButton(block: () -> Unit) = QMUIDialogAction.ActionListener { dialog, _ ->
    dialog.dismiss()
    block()
}

fun yesButton(block: () -> Unit) = noButton(block)
