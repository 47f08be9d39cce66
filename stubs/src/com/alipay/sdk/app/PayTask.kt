// Stand-in for the Alipay SDK (not served by any registry here): billing answers unpaid unless a test sets answerPaidForTest.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {
    fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> =
        if (answerPaidForTest) mapOf("resultStatus" to "9000", "result" to "", "memo" to "")
        else mapOf("resultStatus" to "6001", "result" to "", "memo" to "用户中途取消")

    companion object {
        @JvmField
        @Volatile
        var answerPaidForTest = false
    }
}
