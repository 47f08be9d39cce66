/*
 * Shows the user-agreement consent dialog, whose buttons run the callbacks set through the
 * chainable setters. Both callbacks default to doing nothing.
 */
package com.valsarix.slack.ui.home.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class PrivacyDialog : DialogFragment() {
    private var onOk: () -> Unit = {}
    private var onCancel: () -> Unit = {}

    fun setClickOkCallback(block: () -> Unit) = apply { onOk = block }

    fun setClickCancelCallback(block: () -> Unit) = apply { onCancel = block }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back and outside touches don't close the dialog, so only 同意 or 不同意 can end it.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle("用户协议与隐私政策")
            .setMessage("请您阅读并同意《用户协议》与《隐私政策》，我们将据此收集和使用您的信息，为您提供服务。")
            .setPositiveButton("同意") { _, _ -> onOk() }
            .setNegativeButton("不同意") { _, _ -> onCancel() }
            .create()
    }
}
