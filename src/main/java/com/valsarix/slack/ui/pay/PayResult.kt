/*
 * Copies three keys out of a pay result map. A key that is missing leaves its field null.
 */
package com.valsarix.slack.ui.pay

/** The result map that PayTask.payV2 returns. */
class PayResult(rawResult: Map<String?, String?>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
    val memo: String? = rawResult["memo"]

    override fun toString() = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
