package com.valsarix.slack.ui.activity.actionbase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** A ViewPager adapter over a list of fragments; every page hears setUserVisibleHint. */
@Suppress("DEPRECATION")
open class FragmentPagerAdapter<F : Fragment>(manager: FragmentManager) :
    androidx.fragment.app.FragmentPagerAdapter(manager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager)

    constructor(fragment: Fragment) : this(fragment.childFragmentManager)

    private val fragments = ArrayList<F>()
    private val titles = ArrayList<CharSequence?>()

    override fun getItem(position: Int): F = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int) = titles[position]

    @JvmOverloads
    fun addFragment(fragment: F, title: CharSequence? = null) {
        fragments.add(fragment)
        titles.add(title)
        notifyDataSetChanged()
    }

    /** Index of the first page of this class, -1 when there is none. */
    fun getFragmentIndex(fragmentClass: Class<out F>?) = fragments.indexOfFirst { it.javaClass == fragmentClass }
}
