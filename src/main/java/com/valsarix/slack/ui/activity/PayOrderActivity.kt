/*
 * Lists VIP packages and member equities as plain TextViews and starts an Alipay payment when a
 * package is tapped. BaseActivity runs initView before initData, so all three observers are
 * registered before either list is requested.
 */
package com.valsarix.slack.ui.activity

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.valsarix.slack.R
import com.valsarix.slack.ui.activity.actionbase.BaseActivity
import com.valsarix.slack.ui.fragment.viewmodel.UserFragmentViewModel
import com.valsarix.slack.ui.player.MooyuPlayerActivity
import com.valsarix.slack.ui.player.MooyuPlayerHandler
import com.valsarix.slack.ui.player.viewmodel.MooyuPlayerViewModel

/**
 * 订单入口: the VIP packages and the member equities. Tapping a package orders it as the player
 * does (rechargeVip, then PayTask off the main thread); MooyuPlayerHandler toasts the answer.
 */
class PayOrderActivity : BaseActivity() {

    private val viewModel = UserFragmentViewModel()
    private val payViewModel = MooyuPlayerViewModel()
    /**
     * Bound to the main looper, so the pay result sent from the worker thread is handled on the UI
     * thread.
     */
    private val payHandler = MooyuPlayerHandler(Looper.getMainLooper())

    override fun getLayoutId() = R.layout.activity_pay_order

    override fun initView() {
        // addLine returns the TextView it added, so each package line gets its own click listener
        // carrying that package's id.
        viewModel.vipPackageLiveData.observeInActivity(this) { list ->
            list.forEach { pkg ->
                addLine(R.id.ll_package, "${pkg.dramaName} ${pkg.dramaLabel} ${pkg.dramaDescribe}")
                    .setOnClickListener { payViewModel.orderAlipay(pkg.id) }
            }
        }
        viewModel.vipEquityLiveData.observeInActivity(this) { list ->
            list.forEach { addLine(R.id.ll_equity, "${it.equityName}：${it.equityDescribe}") }
        }
        payViewModel.payResultLiveData.observeInActivity(this) { orderString ->
            Thread {
                // payV2 blocks until the Alipay flow finishes, which is why it runs on a new
                // Thread. The true argument asks the SDK to show its loading indicator.
                val result = PayTask(this).payV2(orderString, true)
                // The result map travels as the message obj, tagged with SDK_PAY_FLAG as its what
                // code.
                payHandler.obtainMessage(MooyuPlayerActivity.SDK_PAY_FLAG, result).sendToTarget()
            }.start()
        }
    }

    override fun initData() {
        viewModel.vipPackageList()
        viewModel.vipEequityList()
    }

    private fun addLine(containerId: Int, line: String) = TextView(this).also {
        it.text = line
        // Adds 24 pixels above and below each line; setPadding takes raw pixels, not dp.
        it.setPadding(0, 24, 0, 24)
        findViewById<LinearLayout>(containerId)!!.addView(it)
    }
}
