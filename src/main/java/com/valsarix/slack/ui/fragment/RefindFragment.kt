/*
 * Hosts a three-page ViewPager with a matching tab strip, kept in sync both ways: a tab tap moves
 * the pager, and a page swipe moves the tab highlight. initView must run before initData, because
 * initData fills the adapters that initView creates; the safe calls in initData would otherwise
 * add nothing. One isDelete flag, flipped by the edit button or by exitDel, is pushed to the first
 * two child fragments. Each page change also resets the pager's top margin and toggles the visible
 * toolbar group.
 */
package com.valsarix.slack.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.valsarix.slack.databinding.FragmentRefindBinding
import com.valsarix.slack.model.PlayEvent
import com.valsarix.slack.ui.activity.HomeTabActivity
import com.valsarix.slack.ui.activity.actionbase.AppFragment
import com.valsarix.slack.ui.activity.actionbase.FragmentPagerAdapter
import com.valsarix.slack.ui.fragment.adapter.TabAdapter
import com.valsarix.slack.ui.fragment.refind.BingeWatchingFragment
import com.valsarix.slack.ui.fragment.refind.HistoryFragment
import com.valsarix.slack.ui.fragment.refind.RecommendFragment
import com.valsarix.slack.video.utils.UIUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class RefindFragment : AppFragment<HomeTabActivity>(), TabAdapter.OnTabListener, ViewPager.OnPageChangeListener {

    companion object {
        fun newInstance(): RefindFragment {
            return RefindFragment()
        }
    }

    /**
     * Assigned only in getBinding, so any access to it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRefindBinding
    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null
    private var tabAdapter: TabAdapter? = null
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding= FragmentRefindBinding.inflate(inflater,container,false)
        return binding
    }

    override fun initView() {

        // post defers the change until the toolbar is attached and laid out, so its layoutParams
        // exist. toInt truncates the float, so a status bar height of 63.7 gives a margin of 63.
        binding.clToolBar.post {
            val statusBarHeight: Float = UIUtils.getStatusBarHeight(activity)
            val params: MarginLayoutParams = binding.clToolBar.getLayoutParams() as MarginLayoutParams
            params.topMargin = statusBarHeight.toInt()
            binding.clToolBar.setLayoutParams(params)
        }
        pagerAdapter = FragmentPagerAdapter(this)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPager.addOnPageChangeListener(this)
        // The !! throws if the fragment is not attached to an activity when initView runs.
        tabAdapter = TabAdapter(getAttachActivity()!!, 2, false)
        binding.tabView.setAdapter(tabAdapter)
        tabAdapter?.setOnTabListener(this)
        binding.linearEdit.visible()
        binding.linearTi.gone()
        // Page 0 is shown first, so the pager starts with the status-bar-plus-toolbar margin.
        resizeViewPager(0)
        binding.linearEdit.setOnClickListener {
            // Toggles rather than sets the flag. tvB's label and both children's edit state always
            // follow the new value.
            isDelete = !isDelete
            if (isDelete) {
                binding.tvB.setText("退出")
            } else {
                binding.tvB.setText("编辑")
            }
            if (bingeWatchFragment != null) {
                bingeWatchFragment.setEdit(isDelete)
            }
            if (historyFragment != null) {
                historyFragment.setEdit(isDelete)
            }
        }
    }

    /**
     * The single edit-mode flag shared by the click listener and exitDel. Only the first two child
     * fragments receive it.
     */
    private var isDelete = false

    /**
     * Flips the flag exactly as the edit button does, so calling it while isDelete is false turns
     * edit mode on.
     */
    fun exitDel() {
        isDelete = !isDelete
        if (isDelete) {
            binding.tvB.setText("退出")
        } else {
            binding.tvB.setText("编辑")
        }
        if (bingeWatchFragment != null) {
            bingeWatchFragment.setEdit(isDelete)
        }
        if (historyFragment != null) {
            historyFragment.setEdit(isDelete)
        }
    }

    override fun initData() {
        // The labels are added in the same order as the fragments below, so tab index i matches
        // page i.
        tabAdapter?.let {
            it.addItem("追剧")
            it.addItem("历史")
            it.addItem("推荐")
        }
        pagerAdapter?.addFragment(bingeWatchFragment, "追剧")
        pagerAdapter?.addFragment(historyFragment, "历史")
        pagerAdapter?.addFragment(recommendFragment, "推荐")
    }

    override fun onTabSelected(recyclerView: RecyclerView, position: Int): Boolean {
        // Setting the page also fires onPageSelected, so the margin is resized twice for one tap.
        binding.viewPager.setCurrentItem(position)
        resizeViewPager(position)
        return true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Runs for both swipes and tab taps. It drives the child fragments' onResume and onPause by
     * hand, so only the current page acts as resumed.
     */
    override fun onPageSelected(position: Int) {
        tabAdapter?.setSelectedPosition(position)
        resizeViewPager(position)
        when (position) {
            0 -> {
                binding.linearEdit.visible()
                binding.linearTi.gone()
                bingeWatchFragment.onResume()
                historyFragment.onPause()
                recommendFragment.onPause()
            }
            1 -> {
                binding.linearEdit.visible()
                binding.linearTi.gone()
                bingeWatchFragment.onPause()
                historyFragment.onResume()
                recommendFragment.onPause()
            }
            2 -> {
                binding.linearEdit.gone()
                binding.linearTi.visible()
                bingeWatchFragment.onPause()
                historyFragment.onPause()
                // The recommend page gets onEditService with a new PlayEvent rather than onResume.
                recommendFragment.onEditService(PlayEvent())
            }
            else -> {}
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * 重新设置ViewPager的顶部边距
     */
    private fun resizeViewPager(position: Int) {
        // Pages 0 and 1 sit below the toolbar. With a status bar height of 63.0 and a 60dp
        // conversion of 180, the margin becomes 243. Page 2 uses a margin of 0, so it fills the
        // space from the top.
        if (position != 2) {
            binding.viewPager.post {
                val statusBarHeight: Float = UIUtils.getStatusBarHeight(activity)
                val params: MarginLayoutParams = binding.viewPager.layoutParams as MarginLayoutParams
                params.topMargin = statusBarHeight.toInt() + UIUtils.dp2px(activity, 60f)
                binding.viewPager.layoutParams = params
            }
        } else {
            binding.viewPager.post {
                val params: MarginLayoutParams = binding.viewPager.layoutParams as MarginLayoutParams
                params.topMargin = 0
                binding.viewPager.layoutParams = params
            }
        }
    }


    /**
     * 追剧
     */
    private val bingeWatchFragment by lazy {
        // Built on first access, whether that is initData or the edit click. Every later access
        // returns the same instance that the pager holds.
        BingeWatchingFragment.newInstance()
    }
    private val historyFragment by lazy {
        HistoryFragment.newInstance()
    }
    private val recommendFragment: RecommendFragment by lazy { RecommendFragment.newInstance() }

}
