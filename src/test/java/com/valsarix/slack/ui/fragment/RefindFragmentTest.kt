/*
 * Robolectric tests for RefindFragment, whose ViewPager holds three child pages:
 * BingeWatchingFragment at 0, HistoryFragment at 1 and RecommendFragment at 2. RecommendFragment
 * shows a vertical ViewPager2 feed. open() builds an AppCompatActivity, attaches a new
 * RefindFragment, waits once on the backend and then selects the requested page. child() finds a
 * page fragment by its exact class in the child fragment manager. The tests cover the shared edit
 * toggle over both lists, card taps that start MooyuPlayerActivity, deletes, and the feed's
 * paging, playback, refresh, star, share and control actions.
 */
package com.valsarix.slack.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonArray
import com.valsarix.slack.R
import com.valsarix.slack.TestBackend
import com.valsarix.slack.ui.fragment.adapter.WatchHistoryAdapter
import com.valsarix.slack.ui.fragment.refind.BingeWatchingFragment
import com.valsarix.slack.ui.fragment.refind.HistoryFragment
import com.valsarix.slack.ui.fragment.refind.RecommendFragment
import com.valsarix.slack.ui.player.MooyuPlayerActivity
import com.valsarix.slack.video.RecommonCoverVideo
import com.valsarix.slack.widget.SvgImageView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RefindFragmentTest {
    /**
     * A getter, so each access reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var refind: RefindFragment
    private lateinit var root: View

    @Before
    fun setUp() = TestBackend.start()

    /**
     * Assigned by open(), so any test that uses it must call open() first.
     */
    private lateinit var controller: ActivityController<AppCompatActivity>

    private fun open(page: Int = 0) {
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        refind = RefindFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, refind).commitNow()
        root = refind.requireView()
        TestBackend.idleUntil { true }
        root.v<ViewPager>(R.id.viewPager).currentItem = page
    }

    /**
     * The !! makes a missing id fail right here instead of at a later use.
     */
    private fun <T : View> View.v(id: Int): T = findViewById(id)!!
    /**
     * Matches javaClass exactly, so a subclass of F would not match. first() throws when that
     * page's fragment has not been created yet.
     */
    private inline fun <reified F : Fragment> child() = refind.childFragmentManager.fragments.first { it.javaClass == F::class.java } as F
    private fun edit() = root.v<View>(R.id.linearEdit).performClick()
    private fun card(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)?.itemView
    private fun del(rv: RecyclerView, i: Int) = card(rv, i)?.findViewById<View>(R.id.tv_del)
    /**
     * Takes the next started intent recorded on the application's shadow and returns its drama id
     * and episode, with 0 when the episode extra is absent.
     */
    private fun started() = shadowOf(app).nextStartedActivity.let {
        it.getStringExtra(MooyuPlayerActivity.DRAMA_ID) to it.getIntExtra(MooyuPlayerActivity.DRAMA_SERIES, 0)
    }

    /**
     * A fake drag by minus the full height moves the vertical feed one page forward.
     */
    private fun swipeUp(vp: ViewPager2) = vp.run { beginFakeDrag(); fakeDragBy(-height.toFloat()); endFakeDrag() }
    private fun feed() = child<RecommendFragment>().requireView().v<ViewPager2>(R.id.viewPager)
    private fun page(vp: ViewPager2, i: Int) =
        (vp.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i) as QuickViewHolder?

    @Test
    fun pagesSwitchAndEditFlipsBothLists() {
        open()
        val pager = root.v<ViewPager>(R.id.viewPager)
        root.v<RecyclerView>(R.id.tabView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, pager.currentItem)
        val lists = listOf(child<BingeWatchingFragment>(), child<HistoryFragment>()).map { it.requireView() as RecyclerView }
        // Both lists need a bound first card before the edit toggle is checked on them.
        TestBackend.idleUntil { lists.all { card(it, 0) != null } }
        edit()
        assertEquals("退出", root.v<TextView>(R.id.tvB).text)
        // One edit tap shows tv_del on the first card of both lists, and a second tap hides them
        // on both.
        TestBackend.idleUntil { lists.all { del(it, 0)!!.isShown } }
        edit()
        assertEquals("编辑", root.v<TextView>(R.id.tvB).text)
        TestBackend.idleUntil { lists.none { del(it, 0)!!.isShown } }
        // On page 2 the edit entry is gone and linearTi shows in its place; edit comes back on
        // page 0.
        pager.currentItem = 2
        assertEquals(View.GONE, root.v<View>(R.id.linearEdit).visibility)
        assertEquals(View.VISIBLE, root.v<View>(R.id.linearTi).visibility)
        pager.currentItem = 0
        assertEquals(View.VISIBLE, root.v<View>(R.id.linearEdit).visibility)
    }

    @Test
    fun bingeWatchingListsCollectsOpensAndDeletesOne() {
        open()
        val rv = child<BingeWatchingFragment>().requireView() as RecyclerView
        val adapter = rv.adapter as WatchHistoryAdapter
        TestBackend.idleUntil { card(rv, 1) != null }
        // The seed gives two collected items, and the card at position 1 opens drama "3001" at
        // episode 5.
        assertEquals(listOf("c1", "c2"), adapter.items.map { it.id })
        card(rv, 1)!!.performClick()
        assertEquals("3001" to 5, started())
        edit()
        TestBackend.idleUntil { del(rv, 0)!!.isShown }
        del(rv, 0)!!.performClick()
        // Deleting the first card leaves "c2" as the only item.
        TestBackend.idleUntil { adapter.itemCount == 1 }
        assertEquals("c2", adapter.items.single().id)
    }

    @Test
    fun historyShowsEpisodesAndClearsInEditMode() {
        open(1)
        val rv = child<HistoryFragment>().requireView() as RecyclerView
        TestBackend.idleUntil { card(rv, 1) != null }
        val texts = listOf(R.id.tv_title, R.id.num_title, R.id.total_title).map { card(rv, 0)!!.v<TextView>(it).text.toString() }
        // The texts are built from the history entry: watched up to episode 3 of 40.
        assertEquals(listOf("逆风归来", "观看至3集", "共40集"), texts)
        edit()
        TestBackend.idleUntil { del(rv, 1)!!.isShown }
        del(rv, 1)!!.performClick()
        // One delete tap on the second card empties the whole list.
        TestBackend.idleUntil { rv.adapter!!.itemCount == 0 }
    }

    @Test
    fun recommendPagesByTwentyRefreshesAndPlays() =
        // A seed with 45 dramas gives three pages: 20, 20 and 5.
        TestBackend.withExtraDramas(35) {
            open(2)
            val vp = feed()
            val items = vp.adapter!!
            fun playing(i: Int) = page(vp, i)?.getView<RecommonCoverVideo>(R.id.video_item_player)?.isPlaying() == true
            // The first page holds twenty items, and the video at position 0 starts by itself.
            TestBackend.idleUntil { items.itemCount == 20 && playing(0) }
            // A jump to 18 and one swipe reach 19, the last item of page one, which brings in page
            // two.
            vp.setCurrentItem(18, false)
            TestBackend.idleUntil { page(vp, 18) != null }
            swipeUp(vp)
            TestBackend.idleUntil { items.itemCount == 40 && playing(19) }
            // The next page arriving leaves the last video of this one playing.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            assertTrue(playing(19))
            vp.setCurrentItem(39, false)
            // Reaching 39, the end of page two, fetches the third page of five.
            TestBackend.idleUntil { items.itemCount == 45 }
            vp.setCurrentItem(43, false)
            TestBackend.idleUntil { page(vp, 43) != null }
            // A swipe up to the last video plays it and asks for no page past the last.
            swipeUp(vp)
            TestBackend.idleUntil { playing(44) }
            // The swipe to 44 sends no fourth request, so the count stays 45.
            assertEquals(45, items.itemCount)
            vp.setCurrentItem(0, false)
            // A refresh from position 0 replaces all 45 items with page one's twenty and restarts
            // playback at 0.
            child<RecommendFragment>().onRefresh()
            TestBackend.idleUntil { items.itemCount == 20 && playing(0) }
        }

    @Test
    fun recommendRefreshesAgainAfterAnEmptyAnswer() {
        // The seed's drama list is replaced by an empty array, so the first answer leaves
        // totalPages at 0.
        TestBackend.withSeed({ it.add("dramas", JsonArray()) }) {
            open(2)
            TestBackend.idleUntil { child<RecommendFragment>().mViewModel.totalPages == 0 }
        }
        // The default backend is started again, and the refresh must still fetch, although the
        // last answer gave zero pages.
        TestBackend.start()
        child<RecommendFragment>().onRefresh()
        TestBackend.idleUntil { feed().adapter!!.itemCount == 10 }
    }

    @Test
    fun recommendStarShareAndControl() {
        open(2)
        val vp = feed()
        TestBackend.idleUntil { page(vp, 0) != null }
        // 历史 stops the feed (追剧 is two pages off, so the feed's view is built anew); back on
        // 推荐 the same page plays again.
        val video = { page(vp, 1)?.getView<RecommonCoverVideo>(R.id.video_item_player)?.isPlaying() == true }
        swipeUp(vp)
        TestBackend.idleUntil { video() }
        // Tab 1 must stop the video and tab 2 must play it again.
        for (tab in listOf(1, 2)) root.v<RecyclerView>(R.id.tabView).findViewHolderForAdapterPosition(tab)!!.itemView.run {
            performClick()
            TestBackend.idleUntil { video() == (tab == 2) }
        }
        vp.setCurrentItem(0, false)
        TestBackend.idleUntil { page(vp, 0) != null }
        val star = { page(vp, 0)!!.getView<SvgImageView>(R.id.svgBingeWatch) }
        // The star's SVG path follows the collect state: line when not collected, fill when
        // collected.
        assertEquals("assets/star_smile_line.svg", star().svgPath)
        star().performClick()
        TestBackend.idleUntil { star().svgPath == "assets/star_smile_fill.svg" }
        assertEquals("30", page(vp, 0)!!.getView<TextView>(R.id.tvShare).text.toString())
        star().performClick()
        TestBackend.idleUntil { star().svgPath == "assets/star_smile_line.svg" }

        page(vp, 0)!!.getView<View>(R.id.svgShare).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.shareToFriendContainer)!!.performClick()
        TestBackend.idleUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("微信未安装") == true }
        // A drama without a poster is not shared, and the share does not crash.
        val feed = child<RecommendFragment>()
        // The current drama is replaced by a copy with an empty poster, so the next share runs
        // without one.
        feed.mViewModel.recommendVideo = feed.mViewModel.recommendVideo!!.copy(dramaPoster = "")
        // uncaught returns the throwables raised during the click, and the list must be empty.
        assertEquals(listOf<Throwable>(), TestBackend.uncaught { sheet.findViewById<View>(R.id.shareToTimelineContainer)!!.performClick() })

        page(vp, 0)!!.getView<View>(R.id.clControl).performClick()
        assertEquals("1001" to 1, started())
        // Destroying the activity must leave the feed fragment unregistered from the default
        // EventBus.
        controller.destroy()
        assertFalse(EventBus.getDefault().isRegistered(feed))
    }
}
