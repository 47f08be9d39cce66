/*
 * Robolectric tests for MooyuPlayerActivity, opened with an intent that carries a drama id and an
 * episode number. The file also tests MooyuPlayerHandler, DramaSeriesComparator and the range list
 * of MooyuPlayerViewModel. open() waits until the episode label shows the requested number.
 * player() maps an episode to its pager position by the episode's index in viewModel.dramaVipList,
 * so both lookups depend on the window of episodes loaded so far. The tests cover playback,
 * description folding, swipes and late preload lists, the locked-episode pay dialog, the episode
 * sheet, collect and share, the overlay toggle, the reward ad and finishing.
 */
package com.valsarix.slack.ui.player

import android.content.Intent
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.valsarix.slack.App
import com.valsarix.slack.R
import com.valsarix.slack.TestBackend
import com.valsarix.slack.http.data.entity.DramaVipEntity
import com.valsarix.slack.model.PlayEvent
import com.valsarix.slack.ui.player.viewmodel.MooyuPlayerViewModel
import com.valsarix.slack.utils.LoadingUtils
import com.valsarix.slack.video.MooyuCoverVideo
import com.valsarix.slack.widget.SvgImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MooyuPlayerActivityTest {
    private lateinit var controller: ActivityController<MooyuPlayerActivity>
    /**
     * A getter, so it always returns the activity of the last controller that open() built.
     */
    private val activity get() = controller.get()
    /**
     * Counts PlayEvents received while this test object is registered on the default EventBus.
     */
    private var events = 0

    @Before
    fun setUp() {
        TestBackend.start()
        App.initSDK()
    }

    /**
     * The loading dialog is hidden after each test.
     */
    @After
    fun tearDown() = LoadingUtils.hideDialog()

    @Subscribe
    fun onPlay(e: PlayEvent) {
        events++
    }

    private fun open(series: Int, dramaId: String = "1001") {
        val intent = Intent(RuntimeEnvironment.getApplication(), MooyuPlayerActivity::class.java)
            .putExtra(MooyuPlayerActivity.DRAMA_ID, dramaId).putExtra(MooyuPlayerActivity.DRAMA_SERIES, series)
        controller = Robolectric.buildActivity(MooyuPlayerActivity::class.java, intent).setup()
        waitFor { text(R.id.tvEpisodes) == "第${series}集" }
    }

    private fun waitFor(cond: () -> Boolean) =
        TestBackend.idleUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); cond() }

    private fun <T : View> v(id: Int): T = activity.findViewById<T>(id)!!
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Returns -1 when the episode is not in the loaded window, which is why the waits check
     * index(n) >= 0.
     */
    private fun index(series: Int) = activity.viewModel.dramaVipList.indexOfFirst { it.dramaSeries == "$series" }
    private fun player(series: Int): MooyuCoverVideo? = (v<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView)
        .findViewHolderForAdapterPosition(index(series))?.itemView?.findViewById(R.id.video_item_player)
    private fun playing(series: Int) = player(series)?.isPlaying() == true
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> inDialog(id: Int): T =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOf { it.findViewById<View>(id) } as T
    private fun toastShown(text: String) = waitFor {
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text
    }

    @Test
    fun opensEpisodeAndShowsItsTexts() {
        open(5)
        waitFor { playing(5) }
        // Opening episode 5 loads episodes 3 to 7, two on each side.
        assertEquals(listOf("3", "4", "5", "6", "7"), activity.viewModel.dramaVipList.map { it.dramaSeries })
        assertTrue(player(5)!!.getPlayUrl()!!.endsWith("/video/1001/5.mp4"))
        assertEquals("逆风归来", text(R.id.tvVideoName))
        assertEquals("合集 · 全40集 · 已完结", text(R.id.tvTotalNumber))
        // tvOpen stays hidden for drama 1001.
        assertEquals(View.GONE, v<TextView>(R.id.tvOpen).visibility)

        // A description of more than two lines folds to two, with 展开 / 收起, on every episode
        // whether the one before was left expanded or folded.
        open(1, "2001")
        val open = v<TextView>(R.id.tvOpen)
        fun folded(series: Int) {
            v<ViewPager2>(R.id.viewPager).setCurrentItem(index(series), false)
            waitFor { text(R.id.tvEpisodes) == "第${series}集" && open.visibility == View.VISIBLE }
            assertEquals("展开" to 2, open.text.toString() to v<TextView>(R.id.tvVideoDesc).maxLines)
        }
        folded(1)
        open.performClick()
        // When expanded, the label turns to "收起" and maxLines is lifted to Int.MAX_VALUE.
        assertEquals("收起" to Int.MAX_VALUE, open.text.toString() to v<TextView>(R.id.tvVideoDesc).maxLines)
        folded(2)
        open.performClick()
        // Two taps expand the text and fold it again before the move to episode 3.
        open.performClick()
        folded(3)
    }

    @Test
    fun swipePlaysNextLoadsBannerAndPreloads() {
        open(5)
        waitFor { playing(5) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val pager = v<ViewPager2>(R.id.viewPager)
        // A second swipe before the first page starts playing: the pager stays on the last one.
        pager.setCurrentItem(index(6), false)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        pager.setCurrentItem(index(7), false)
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS)
        // After 350 ms the pager still sits on episode 7, the target of the second jump.
        assertEquals(index(7), pager.currentItem)
        // index(9) >= 0 means the window was extended beyond 7 after the move.
        waitFor { playing(7) && text(R.id.tvEpisodes) == "第7集" && index(9) >= 0 }
        // A list that arrives after the episode started (as a slow preload does) keeps it playing.
        activity.viewModel.preloadDramaSeriesList("1001", 8)
        waitFor { index(10) >= 0 }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(index(7), pager.currentItem)
        assertEquals("第7集", text(R.id.tvEpisodes))
        assertTrue(playing(7))
        // Exactly one banner view is added to the container.
        assertEquals(1, v<android.view.ViewGroup>(R.id.bannerContainer).childCount)

        // Two lists that come in together are both kept.
        activity.viewModel.preloadDramaSeriesList("1001", 20)
        activity.viewModel.preloadDramaSeriesList("1001", 30)
        Thread.sleep(500)
        // Both windows must be merged into the list; neither answer may replace the other.
        waitFor { index(20) >= 0 && index(30) >= 0 }
    }

    @Test
    fun lockedEpisodeOpensPayDialogAndAlipayAnswersUnpaid() {
        open(11)
        // A locked episode disables swiping, does not play and shows the unlock container.
        assertFalse(v<ViewPager2>(R.id.viewPager).isUserInputEnabled)
        assertFalse(playing(11))
        assertEquals(View.VISIBLE, v<View>(R.id.clUnlockContainer).visibility)
        // The scroll to the episode selects it again, and still one pay dialog shows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Exactly one showing dialog contains the package group.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<View>(R.id.rgPackage) != null })
        // The pay dialog fills three package choices, and paying ends with the "支付失败" toast.
        waitFor { inDialog<RadioGroup>(R.id.rgPackage).childCount == 3 }
        inDialog<View>(R.id.tvPay).performClick()
        toastShown("支付失败")
    }

    @Test
    fun detailSheetListsRangesCachesThemAndJumps() {
        open(5)
        v<View>(R.id.clControl).performClick()
        assertEquals("逆风归来", inDialog<TextView>(R.id.tvDramaTitle).text.toString())
        val tabs = inDialog<RecyclerView>(R.id.rvItemNumber)
        val grid = inDialog<RecyclerView>(R.id.rvContainer)
        // Forty episodes in groups of 30 give two range tabs.
        assertEquals(2, tabs.adapter!!.itemCount)
        waitFor { grid.adapter!!.itemCount == 30 }
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { grid.adapter!!.itemCount == 10 }
        // dramaMap keeps each loaded range under its label, so tab 0 shows 30 items again at once
        // without a wait.
        assertEquals(setOf("1-30", "31-40"), activity.viewModel.dramaMap.keys)
        tabs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(30, grid.adapter!!.itemCount)
        waitFor { grid.findViewHolderForAdapterPosition(8) != null }
        // Grid position 8 in the "1-30" range is episode 9.
        grid.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        waitFor { text(R.id.tvEpisodes) == "第9集" && playing(9) }
    }

    @Test
    fun collectFollowsAnswerAndShareNeedsWeChat() {
        open(5)
        val star = v<SvgImageView>(R.id.svgBingeWatch)
        assertEquals("assets/star_smile_line.svg", star.svgPath)
        // The answer holds for the whole drama, so the next episode shows it too.
        for ((series, svg) in listOf(6 to "assets/star_smile_fill.svg", 5 to "assets/star_smile_line.svg")) {
            star.performClick()
            waitFor { star.svgPath == svg }
            v<ViewPager2>(R.id.viewPager).setCurrentItem(index(series), false)
            waitFor { text(R.id.tvEpisodes) == "第${series}集" }
            assertEquals(svg, star.svgPath)
        }
        for (entry in listOf(R.id.shareToFriendContainer, R.id.shareToTimelineContainer)) {
            ShadowToast.reset()
            v<View>(R.id.svgShare).performClick()
            inDialog<View>(entry).performClick()
            toastShown("微信未安装，请先安装微信客户端！")
        }
        // An episode without a poster is not shared, and the share does not crash.
        val answer = Gson().toJsonTree(activity.viewModel.dramaVipList[index(5)]).asJsonObject.apply { remove("dramaPoster") }
        activity.viewModel.dramaVipList[index(5)] = Gson().fromJson(answer, DramaVipEntity::class.java)
        for (entry in listOf(R.id.shareToFriendContainer, R.id.shareToTimelineContainer)) {
            v<View>(R.id.svgShare).performClick()
            assertEquals(listOf<Throwable>(), TestBackend.uncaught { inDialog<View>(entry).performClick() })
        }
    }

    @Test
    fun overlayToggleRewardAdAndFinish() {
        open(5)
        val display = v<SvgImageView>(R.id.svgDisplay)
        // The first tap hides the overlay texts and shows shou.svg; the second brings them back
        // with zan.svg.
        display.performClick()
        waitFor { v<View>(R.id.tvVideoName).visibility == View.INVISIBLE }
        assertEquals("assets/shou.svg", display.svgPath)
        display.performClick()
        waitFor { v<View>(R.id.tvVideoName).visibility == View.VISIBLE }
        assertEquals("assets/zan.svg", display.svgPath)
        v<View>(R.id.tvScanAds).performClick()
        toastShown("奖励已发放~~")
        // Registered only around finish and destroy, so events counts just the PlayEvents posted
        // then, and it must be one.
        EventBus.getDefault().register(this)
        v<View>(R.id.llFinish).performClick()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        EventBus.getDefault().unregister(this)
        assertEquals(1, events)
    }

    @Test
    fun helperRules() {
        val (x, ten, nine, one) = listOf("x", "10", "9", "1").map { Gson().fromJson("{\"dramaSeries\":\"$it\"}", DramaVipEntity::class.java) }
        // Ordering is numeric: "1", "9", "10". String order would put "10" before "9".
        assertEquals(listOf(one, nine, ten), listOf(ten, nine, one).sortedWith(DramaSeriesComparator()))
        // A non-numeric dramaSeries makes compare throw NumberFormatException.
        assertThrows(NumberFormatException::class.java) { DramaSeriesComparator().compare(one, x) }

        val handler = MooyuPlayerHandler(Looper.getMainLooper())
        // Builds a message with the given what and a map of resultStatus, result and memo, and
        // passes it straight to handleMessage.
        fun pay(what: Int, status: String) = handler.handleMessage(Message.obtain(handler, what, mapOf("resultStatus" to status, "result" to "r", "memo" to "m")))
        // what 1 with 9000 shows the three fields, 6001 shows the same text prefixed with "失败",
        // and what 2 shows no toast.
        pay(1, "9000")
        toastShown("resultStatus={9000};memo={m};result={r}")
        pay(1, "6001")
        toastShown("失败resultStatus={6001};memo={m};result={r}")
        ShadowToast.reset()
        pay(2, "9000")
        ShadowLooper.idleMainLooper()
        assertNull(ShadowToast.getLatestToast())

        val vm = MooyuPlayerViewModel()
        val ranges = vm.dramaNumberList
        // 65 episodes split into groups of 30: 1-30, 31-60 and 61-65.
        vm.generateRanges(65)
        assertEquals(listOf("1-30", "31-60", "61-65"), ranges)
        // generateRanges refills the same list object instead of replacing it, so the earlier
        // reference sees each new result.
        assertSame(ranges, vm.dramaNumberList)
        vm.generateRanges(30)
        assertEquals(listOf("1-30"), ranges)
        // Zero episodes leave the list empty.
        vm.generateRanges(0)
        assertTrue(ranges.isEmpty())
    }
}
