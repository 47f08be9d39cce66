/*
 * Hosts the five main tabs as fragments in a ViewPager driven by a bottom RecyclerView navigation
 * bar, with positions 0 to 4 meaning the same tab in both. The start methods put the target
 * fragment class into the intent. initData builds the pager, then passes the launch intent through
 * onNewIntent, which maps that class to an index and selects it in both views. Later intents
 * follow the same path, and the selected index survives state loss. Back needs a double press
 * before videos are released and all activities are finished.
 */
package com.valsarix.slack.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.valsarix.slack.R
import com.valsarix.slack.adapter.NavigationAdapter
import com.valsarix.slack.ui.activity.actionbase.AppActivity
import com.valsarix.slack.ui.activity.actionbase.AppFragment
import com.valsarix.slack.ui.activity.actionbase.FragmentPagerAdapter
import com.valsarix.slack.ui.fragment.FindFragment
import com.valsarix.slack.ui.fragment.GoodFragment
import com.valsarix.slack.ui.fragment.HomeFragment
import com.valsarix.slack.ui.fragment.RefindFragment
import com.valsarix.slack.ui.fragment.UserFragment
import com.valsarix.slack.utils.DoubleClickHelper
import com.valsarix.slack.utils.StatusBarUtil

class HomeTabActivity : AppActivity(), NavigationAdapter.OnNavigationListener {

    companion object {
        fun start(context: Context) {
            start(context, HomeFragment::class.java)
        }

        /**
         * The fragment class travels as a Serializable extra; a context that is not an Activity
         * has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK there.
         */
        fun start(context: Context, fragmentClass: Class<out AppFragment<*>>) {
            val intent = Intent(context, HomeTabActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        private const val INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass"
        private const val INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex"
    }


    /**
     * These are nullable lazy lookups, so every use goes through ?. and silently does nothing if
     * the layout lacks the view.
     */
    private val viewPager: ViewPager? by lazy { findViewById(R.id.vp_home_pager) }
    private val navigationView: RecyclerView? by lazy { findViewById(R.id.rv_home_navigation) }

    private var navigationAdapter: NavigationAdapter? = null
    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null

    override fun getLayoutId(): Int {
        StatusBarUtil.setTranslucentStatus(this)
        return R.layout.home_activity
    }

    override fun initView() {
        setActionBarTransparent()
        immersive()
        // Menu items are added in the same order as the fragments in initData, so a navigation
        // position and a pager index name the same tab.
        val adapter = NavigationAdapter(this).apply {
            addItem(NavigationAdapter.MenuItem(
                "剧场",
                ContextCompat.getDrawable(this@HomeTabActivity, R.drawable.home_home_selector)))

            addItem(NavigationAdapter.MenuItem(
                "精选", ContextCompat.getDrawable(this@HomeTabActivity, R.drawable.home_found_selector)))

            addItem(NavigationAdapter.MenuItem(
                "发现", ContextCompat.getDrawable(this@HomeTabActivity, R.drawable.home_find_selector)))

            addItem(NavigationAdapter.MenuItem(
                "福利", ContextCompat.getDrawable(this@HomeTabActivity, R.drawable.home_fu_selector)))

            addItem(NavigationAdapter.MenuItem(
                "我的", ContextCompat.getDrawable(this@HomeTabActivity, R.drawable.home_me_selector)))
            setOnNavigationListener(this@HomeTabActivity)
        }
        navigationView?.adapter = adapter
        navigationAdapter = adapter
    }

    override fun initData() {
        val adapter = FragmentPagerAdapter<AppFragment<*>>(this).apply {
            addFragment(HomeFragment.newInstance())
            addFragment(RefindFragment.newInstance())
            addFragment(FindFragment.newInstance())
            addFragment(GoodFragment.newInstance())
            addFragment(UserFragment.newInstance())
        }
        viewPager?.apply {
            this.adapter = adapter
        }
        pagerAdapter = adapter
        // pagerAdapter must be assigned before this call, since onNewIntent does nothing while it
        // is null; this call applies the launch intent's fragment class.
        onNewIntent(intent)


    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the newest intent, so later reads of the extra
        // see this intent rather than the launch intent.
        setIntent(intent)
        pagerAdapter?.let {
            switchFragment(it.getFragmentIndex(getSerializable(INTENT_KEY_IN_FRAGMENT_CLASS)))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewPager?.let {
            outState.putInt(INTENT_KEY_IN_FRAGMENT_INDEX, it.currentItem)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt falls back to 0 when the key is missing, which selects the first tab.
        switchFragment(savedInstanceState.getInt(INTENT_KEY_IN_FRAGMENT_INDEX))
    }

    private fun switchFragment(fragmentIndex: Int) {
        // An index of -1 leaves the current tab untouched, as does any index outside 0 to 4
        // through the when below; a valid index moves both the pager and the navigation highlight.
        if (fragmentIndex == -1) {
            return
        }
        when (fragmentIndex) {
            0, 1, 2, 3, 4 -> {
                viewPager?.currentItem = fragmentIndex
                navigationAdapter?.setSelectedPosition(fragmentIndex)
            }
        }
    }

    /**
     * Only the pager is moved here; the method returns true for the five valid positions and false
     * for any other.
     */
    override fun onNavigationItemSelected(position: Int): Boolean {
        return when (position) {
            0, 1, 2, 3, 4 -> {
                viewPager?.let {
                    it.currentItem = position
                }
                true
            }
            else -> false
        }
    }

    override fun onBackPressed() {
        // Only leave the app when back is pressed twice in quick succession
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast("再按一次退出")
            return
        }
        // moveTaskToBack(false) only moves the task if this activity is its root; the
        // finishAllActivities call, delayed by 300 ms, then closes every activity in the app.
        GSYVideoManager.releaseAllVideos()
        moveTaskToBack(false)
        postDelayed({ ActivityUtils.finishAllActivities() }, 300)
    }

    override fun onHttpSuccess(data: Any?) {
        TODO("Not yet implemented")
    }

    override fun onHttpFail(throwable: Throwable?) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing both adapters and the listener drops their references to this activity once it
        // is destroyed.
        viewPager?.adapter = null
        navigationView?.adapter = null
        navigationAdapter?.setOnNavigationListener(null)
    }
}
