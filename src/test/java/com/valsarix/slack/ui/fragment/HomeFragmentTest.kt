/*
 * Robolectric tests that host HomeFragment in a bare FragmentActivity. They check its category
 * tabs, the per-category drama lists inside a ViewPager, refresh and load-more paging, autoplay of
 * one visible row, and the row tap that opens the player. setUp starts the backend, attaches the
 * fragment with commitNow and waits until the first page has rows. The helpers reach each page's
 * SmartRefreshLayout and RecyclerView through the pager's FragmentPagerAdapter. waitFor advances
 * the main looper by one second on each poll.
 */
package com.valsarix.slack.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.valsarix.slack.R
import com.valsarix.slack.TestBackend
import com.valsarix.slack.ui.activity.actionbase.FragmentPagerAdapter
import com.valsarix.slack.ui.player.MooyuPlayerActivity
import com.valsarix.slack.video.FloatingVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

// Tall enough for three rows, so the list's end shows more than one whole row.
@Config(qualifiers = "h900dp")
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh HomeFragment.
     */
    private val home = HomeFragment.newInstance()

    @Before
    fun setUp() {
        TestBackend.start()
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // runCatching turns the exceptions thrown while the pager, its adapter or the first page's
        // view do not exist yet into false, so the wait goes on instead of failing.
        waitFor { runCatching { rows(0) > 0 }.getOrDefault(false) }
    }

    private fun pager() = home.requireView().requireViewById<ViewPager>(R.id.viewPager)
    private fun refresh(i: Int) =
        (pager().adapter as FragmentPagerAdapter<*>).getItem(i).requireView() as SmartRefreshLayout
    private fun list(i: Int) = refresh(i).requireViewById<RecyclerView>(R.id.recyclerView)
    private fun rows(i: Int) = list(i).adapter!!.itemCount
    private fun video(pos: Int) =
        list(0).findViewHolderForAdapterPosition(pos)?.itemView?.requireViewById<FloatingVideo>(R.id.videoContainer)
    /**
     * Collects the adapter positions whose FloatingVideo reports playing; the tests expect exactly
     * one such position at a time.
     */
    private fun playing() = (0 until rows(0)).filter { video(it)?.isPlaying() == true }
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // The refresh layout finishes on delayed posts, so the clock moves on while waiting.
    private fun waitFor(cond: () -> Boolean) = TestBackend.idleUntil { settle(); cond() }
    private fun noMoreData(r: SmartRefreshLayout) =
        r.refreshFooter!!.view.requireViewById<TextView>(R.id.srl_classics_title).text == r.context.getString(R.string.srl_footer_nothing)

    @Test
    fun tabPerCategoryAndEachCategorysDramas() {
        val tabs = home.requireView().requireViewById<RecyclerView>(R.id.tabView)
        val titles = (0 until tabs.adapter!!.itemCount).map {
            (tabs.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
        }
        assertEquals(listOf("都市", "古装", "甜宠"), titles)
        // Four rows match the four "都市" dramas that the request test counts across two pages.
        assertEquals(4, rows(0))
        val first = list(0).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("逆风归来", first.requireViewById<TextView>(R.id.tv_title).text.toString())

        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        assertEquals(1, pager().currentItem)
        assertTrue(tabs.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        // The second page fills its own list only after the switch, so the wait covers that load.
        waitFor { rows(1) == 3 }

        // A restored home keeps each page's category.
        controller.recreate()
        val restored = controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so the restored pages are found through the child fragment manager.
        fun restoredRows(i: Int) = restored.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$i")
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount
        waitFor { restoredRows(0) == 4 && restoredRows(1) == 3 }
    }

    @Test
    fun refreshReplacesWithPageOneAndLoadMoreAppendsUntilAnEmptyPage() =
        // Twelve dramas in the first category: pages of 10 and 2, then an empty one.
        TestBackend.withExtraDramas(20) {
            val r = refresh(0)
            r.autoRefresh()
            // With pages of 10, the refresh loads ten rows, the first load-more appends the
            // remaining two, and the second load-more gets an empty page, which sets the footer
            // while the count stays 12.
            waitFor { r.state == RefreshState.None && rows(0) == 10 }
            r.autoLoadMore()
            waitFor { r.state == RefreshState.None && rows(0) == 12 }
            r.autoLoadMore()
            waitFor { noMoreData(r) }
            assertEquals(12, rows(0))

            r.autoRefresh()
            // A refresh after the end clears the nothing-more state and replaces the twelve rows
            // with page one's ten.
            waitFor { r.state == RefreshState.None && !noMoreData(r) }
            assertEquals(10, rows(0))
        }

    @Test
    fun firstRowPlaysThenTheSettledScrollsPick() {
        waitFor { playing() == listOf(0) }
        val rv = list(0)
        // A scroll by half a row hands playback to row 1, and row 0 shows its thumbnail again.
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
        // Position 1 holds drama "1002", and the row opens the player at episode 1.
        assertEquals("1002", intent.getStringExtra(MooyuPlayerActivity.DRAMA_ID))
        assertEquals(1, intent.getIntExtra(MooyuPlayerActivity.DRAMA_SERIES, 0))
    }
}
