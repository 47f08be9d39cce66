/*
 * Drives activity startup. onCreate sets the content view, then calls initView, createObserver and
 * initData in that order, so observers exist before data is requested.
 */
package com.valsarix.slack.ui.activity.actionbase

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    val activity: AppCompatActivity get() = this

    protected abstract fun getLayoutId(): Int

    /** The root of the activity's view binding, or null to inflate getLayoutId(). */
    protected open fun initDataBind(): View? = null

    protected abstract fun initView()

    protected abstract fun initData()

    protected open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = initDataBind()
        // A non-null root from initDataBind wins; getLayoutId is used only when initDataBind
        // returns null.
        if (root != null) setContentView(root) else setContentView(getLayoutId())
        initView()
        createObserver()
        initData()
    }
}
