/*
 * Shows a centred TextView built in code instead of an inflated layout.
 */
package com.valsarix.slack.ui.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valsarix.slack.ui.activity.HomeTabActivity
import com.valsarix.slack.ui.activity.actionbase.AppFragment

/** The 福利 tab: a page with its title. */
class GoodFragment : AppFragment<HomeTabActivity>() {
    companion object {
        fun newInstance() = GoodFragment()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = TextView(inflater.context).apply { text = "福利"; gravity = Gravity.CENTER }
        // ViewBinding has a single getRoot method, so this lambda makes a binding whose root is
        // the TextView above.
        return ViewBinding { root }
    }
}
