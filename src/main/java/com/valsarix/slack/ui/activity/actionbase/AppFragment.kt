/*
 * Base for fragments that supply their view through a ViewBinding. onCreateView returns the
 * binding's root, then onViewCreated runs initView and afterwards initData. Subclasses therefore
 * set up their views and adapters before any data loads.
 */
package com.valsarix.slack.ui.activity.actionbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

abstract class AppFragment<A : FragmentActivity> : Fragment() {

    protected abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    protected open fun initView() {}

    protected open fun initData() {}

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAttachActivity(): A? = activity as A?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getBinding(inflater, container).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
