/*
 * Receives pay-result messages on the given looper and tells the user the outcome with a long
 * toast.
 */
package com.valsarix.slack.ui.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.valsarix.slack.ui.pay.PayResult

class MooyuPlayerHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Only SDK_PAY_FLAG is handled; any other what is ignored.
        when (msg.what) {
            MooyuPlayerActivity.SDK_PAY_FLAG -> {
                @Suppress("UNCHECKED_CAST")
                val  payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultStatus = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showLong(payResult.toString())
                    println("payResult.toString() === $payResult")
                } else {
                    // Any other status, null included, shows a toast with 失败 in front of the
                    // result.
                    ToastUtils.showLong("失败$payResult")
                }
            }
        }
    }

}
