/*
 * Builds the theatre tab from the server's category list. initView wires a ViewPager to a
 * FragmentPagerAdapter and to a horizontal TabAdapter row, and each side drives the other: a
 * tapped tab moves the pager, and a page change highlights the tab. initData then fills both from
 * the categories, adding one tab and one HomeCommonFragment page per entry.
 */
package com.valsarix.slack.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.valsarix.slack.databinding.FragmentHomeBinding
import com.valsarix.slack.ui.activity.HomeTabActivity
import com.valsarix.slack.ui.activity.actionbase.AppFragment
import com.valsarix.slack.ui.activity.actionbase.FragmentPagerAdapter
import com.valsarix.slack.ui.fragment.adapter.TabAdapter
import com.valsarix.slack.ui.fragment.child.HomeCommonFragment
import com.valsarix.slack.ui.fragment.child.HomeRecommendViewModel

/** The theatre tab: a tab and a page of dramas for each category the server lists. */
class HomeFragment : AppFragment<HomeTabActivity>(), TabAdapter.OnTabListener {

    companion object {
        fun newInstance() = HomeFragment()
    }

    private lateinit var binding: FragmentHomeBinding
    private lateinit var tabAdapter: TabAdapter
    private lateinit var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>
    private val viewModel = HomeRecommendViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initView() {
        pagerAdapter = FragmentPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = tabAdapter.setSelectedPosition(position)
        })
        tabAdapter = TabAdapter(requireContext(), 1, false)
        binding.tabView.adapter = tabAdapter
        tabAdapter.setOnTabListener(this)
    }

    override fun initData() {
        viewModel.classifyListLiveData.observeInFragment(this) { list ->
            list.forEach {
                tabAdapter.addItem(it.classifyName)
                pagerAdapter.addFragment(HomeCommonFragment.newInstance(it.classifyName), it.classifyName)
            }
        }
        viewModel.filmClassifyList()
    }

    override fun onTabSelected(recyclerView: RecyclerView, position: Int): Boolean {
        // When the page actually changes, this also fires onPageSelected, which selects the same
        // tab. Returning true lets TabAdapter mark it as well.
        binding.viewPager.currentItem = position
        return true
    }
}
