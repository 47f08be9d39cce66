/*
 * Lists the about-us agreements. initView subscribes to aboutUsLiveData, and only then does
 * initData request the list, so the answer cannot arrive before the observer exists.
 */
package com.valsarix.slack.ui.activity

import android.widget.LinearLayout
import android.widget.TextView
import com.valsarix.slack.R
import com.valsarix.slack.ui.activity.actionbase.BaseActivity
import com.valsarix.slack.ui.fragment.viewmodel.UserFragmentViewModel

/** 关于我们: the entries of allocatProtocolList, each its name over its content. */
class OurActivity : BaseActivity() {

    private val viewModel = UserFragmentViewModel()

    override fun getLayoutId() = R.layout.activity_our

    override fun initView() {
        viewModel.aboutUsLiveData.observeInActivity(this) { list ->
            val container = findViewById<LinearLayout>(R.id.ll_list)!!
            // One TextView per entry is appended to ll_list. The layout must contain ll_list, or
            // the !! throws.
            list.forEach { container.addView(TextView(this).apply { text = "${it.protocolName}\n${it.protocolContent}" }) }
        }
    }

    override fun initData() = viewModel.allocatProtocolList()
}
