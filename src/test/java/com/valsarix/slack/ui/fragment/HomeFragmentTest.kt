package com.valsarix.slack.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valsarix.slack.R
import com.valsarix.slack.TestBackend
import com.valsarix.slack.ui.activity.actionbase.FragmentPagerAdapter
import com.valsarix.slack.ui.player.MooyuPlayerActivity
import com.valsarix.slack.video.FloatingVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// Tall enough for three rows, so the list's end shows more than one whole row.
@Config(qualifiers = "h900dp")
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var activity: FragmentActivity
    private val home = HomeFragment.newInstance()

    @Before
    fun setUp() {
        TestBackend.start()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        TestBackend.idleUntil { list(0).adapter!!.itemCount > 0 }
    }

    private fun pager() = home.requireView().findViewById<ViewPager>(R.id.viewPager)
    private fun refresh(i: Int) =
        (pager().adapter as FragmentPagerAdapter<*>).getItem(i).requireView() as SmartRefreshLayout
    private fun list(i: Int) = refresh(i).findViewById<RecyclerView>(R.id.recyclerView)
    private fun rows(i: Int) = list(i).adapter!!.itemCount
    private fun video(pos: Int) =
        list(0).findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<FloatingVideo>(R.id.videoContainer)
    private fun playing() = (0 until rows(0)).filter { video(it)?.isPlaying() == true }
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    private fun noMoreData(r: SmartRefreshLayout) =
        SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }.getBoolean(r)

    @Test
    fun tabPerCategoryAndEachCategorysDramas() {
        val tabs = home.requireView().findViewById<RecyclerView>(R.id.tabView)
        val titles = (0 until tabs.adapter!!.itemCount).map {
            (tabs.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
        }
        assertEquals(listOf("都市", "古装", "甜宠"), titles)
        assertEquals(4, rows(0))
        val first = list(0).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("逆风归来", first.findViewById<TextView>(R.id.tv_title).text.toString())

        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, pager().currentItem)
        assertTrue(tabs.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        TestBackend.idleUntil { rows(1) == 3 }
    }

    @Test
    fun refreshReplacesAndAnEmptyPageEndsLoadMore() {
        val r = refresh(0)
        r.autoLoadMore()
        settle()
        TestBackend.idleUntil { noMoreData(r) }
        assertEquals(4, rows(0))

        r.autoRefresh()
        settle()
        TestBackend.idleUntil { !r.isRefreshing && !noMoreData(r) }
        assertEquals(4, rows(0))
    }

    @Test
    fun firstRowPlaysThenTheSettledScrollsPick() {
        TestBackend.idleUntil { playing() == listOf(0) }
        val rv = list(0)
        rv.smoothScrollBy(0, rv.getChildAt(0).height / 2)
        settle()
        assertEquals(listOf(1), playing())
        assertEquals(View.VISIBLE, video(0)!!.thumb.visibility)

        // At the list's end the last row plays, though rows above it show whole too.
        rv.smoothScrollBy(0, 10000)
        settle()
        assertEquals(listOf(3), playing())
    }

    @Test
    fun rowTapOpensThePlayerAtEpisodeOne() {
        list(0).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MooyuPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("1002", intent.getStringExtra(MooyuPlayerActivity.DRAMA_ID))
        assertEquals(1, intent.getIntExtra(MooyuPlayerActivity.DRAMA_SERIES, 0))
    }
}
