/*
 * Robolectric tests for UserFragment: its watch-history row, the function grid, the member and app
 * texts, the pulsing order entry, and the OurActivity and PayOrderActivity screens it opens. setUp
 * pauses frames and tearDown resumes them, so animations advance only while a test idles the main
 * looper. waitFor moves the looper 50 ms on each poll. server() runs a request call on
 * Dispatchers.IO and blocks for its result, which gives the values the screens are compared
 * against.
 */
package com.valsarix.slack.ui.fragment

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsarix.slack.R
import com.valsarix.slack.TestBackend
import com.valsarix.slack.adapter.UserHorAdapter
import com.valsarix.slack.adapter.UserManAdapter
import com.valsarix.slack.databinding.FragmentUserBinding
import com.valsarix.slack.databinding.FragmentWorkBinding
import com.valsarix.slack.databinding.FragmentWorkerAttendaceBinding
import com.valsarix.slack.http.repository.httpRequestManger
import com.valsarix.slack.ui.activity.OurActivity
import com.valsarix.slack.ui.activity.PayOrderActivity
import com.valsarix.slack.ui.player.MooyuPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserFragmentTest {
    private val member = "1819276290177617920"
    private lateinit var activity: AppCompatActivity
    private lateinit var b: FragmentUserBinding

    @Before
    fun setUp() {
        TestBackend.start()
        // The order entry pulses forever, so frames run only when a test moves the clock.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * The shadow choreographer's pause is reset here, so later tests do not start with paused
     * frames.
     */
    @After
    fun tearDown() = ShadowChoreographer.setPaused(false)

    /**
     * Each poll moves the clock by 50 ms before checking, so delayed posts and paused frames
     * advance while the test waits.
     */
    private fun waitFor(cond: () -> Boolean) = TestBackend.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        cond()
    }

    private fun openTab() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = UserFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        b = FragmentUserBinding.bind(fragment.requireView())
        // The tab counts as loaded once the grid has entries and the member name is filled in.
        waitFor { b.recyclerGo.adapter!!.itemCount > 0 && b.tvUser.text.isNotEmpty() }
    }

    /**
     * runBlocking on Dispatchers.IO runs the call away from the test thread and blocks the test
     * until the result is back.
     */
    private fun <T> server(call: suspend () -> T) = runBlocking(Dispatchers.IO) { call() }

    private fun click(list: RecyclerView, position: Int) {
        // A short idle first lets a pending layout place the view holder at that position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun showsHistoryGridMemberAppImageAndPulses() {
        openTab()
        val m = server { httpRequestManger.filmDramaMember(member).data }
        waitFor { b.recyclerLi.adapter!!.itemCount > 0 && b.ivBg.drawable != null }
        assertEquals(View.VISIBLE, b.relLi.visibility)
        // The function grid uses four columns.
        assertEquals(4, (b.recyclerGo.layoutManager as GridLayoutManager).spanCount)
        assertEquals("ID:$member", b.tvId.text.toString())
        assertEquals(m.memberName, b.tvUser.text.toString())
        assertNull(b.ivImg.background)
        // scaleX is sampled every 100 ms for two seconds. The pulse must rise above 1.15 and fall
        // below 1.05 within that window.
        val scales = (1..20).map {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            b.linearOrder.scaleX
        }
        assertTrue(scales.max() > 1.15f && scales.min() < 1.05f)

        // The pulse ends with the page's view.
        activity.supportFragmentManager.run { beginTransaction().detach(fragments[0]).commitNow() }
        val scale = b.linearOrder.scaleX
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(scale, b.linearOrder.scaleX)
    }

    @Test
    fun emptyHistoryHidesTheRow() {
        // The member's history is deleted on the server before the tab opens, so the row receives
        // an empty list.
        server { httpRequestManger.deleteViewHistory(member) }
        openTab()
        waitFor { b.relLi.visibility == View.GONE }
        assertEquals(0, b.recyclerLi.adapter!!.itemCount)
    }

    @Test
    fun historyCardOpensPlayerAndOnlyAboutUsOpensAScreen() {
        openTab()
        waitFor { b.recyclerLi.adapter!!.itemCount > 0 }
        val card = (b.recyclerLi.adapter as UserHorAdapter).getItem(0)
        click(b.recyclerLi, 0)
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(MooyuPlayerActivity::class.java.name, play.component!!.className)
        assertEquals(card.dramaId, play.getStringExtra(MooyuPlayerActivity.DRAMA_ID))
        // The history entity holds dramaSeries as a string, and the player gets it as an Int
        // extra.
        assertEquals(card.dramaSeries.toInt(), play.getIntExtra(MooyuPlayerActivity.DRAMA_SERIES, -1))

        val grid = (b.recyclerGo.adapter as UserManAdapter).data
        val about = grid.indexOfFirst { it.functionName == "关于我们" }
        // Every grid entry except "关于我们" is tapped, and none of them may start an activity.
        grid.indices.filter { it != about }.forEach {
            click(b.recyclerGo, it)
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        click(b.recyclerGo, about)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OurActivity::class.java.name, intent.component!!.className)
        // OurActivity is built from the recorded intent. Its list has one child ahead of the
        // protocol entries, so entry i sits at child i + 1.
        val our = Robolectric.buildActivity(OurActivity::class.java, intent).setup().get()
        val entries = server { httpRequestManger.allocatProtocolList("A03A01").data }
        val list = our.findViewById<LinearLayout>(R.id.ll_list)!!
        waitFor { list.childCount == entries.size + 1 }
        entries.forEachIndexed { i, e ->
            assertEquals("${e.protocolName}\n${e.protocolContent}", (list.getChildAt(i + 1) as TextView).text.toString())
        }
    }

    @Test
    fun orderEntryListsPackagesAndEquitiesAndOrderingEndsUnpaid() {
        openTab()
        b.linearOrder.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PayOrderActivity::class.java.name, intent.component!!.className)
        val pay = Robolectric.buildActivity(PayOrderActivity::class.java, intent).setup().get()
        val packages = pay.findViewById<LinearLayout>(R.id.ll_package)!!
        val equities = pay.findViewById<LinearLayout>(R.id.ll_equity)!!
        val p = server { httpRequestManger.vipPackageList("A03A01").data }
        val e = server { httpRequestManger.vipEequityList("A03A01").data }
        // One package row and one equity row are built for each entry the two list calls return.
        waitFor { packages.childCount == p.size && equities.childCount == e.size }
        assertEquals("${e[0].equityName}：${e[0].equityDescribe}", (equities.getChildAt(0) as TextView).text.toString())
        // Ordering the first package ends with a toast that starts with "失败" and resultStatus
        // 6001.
        packages.getChildAt(0).performClick()
        waitFor {
            val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)
            toast?.text?.startsWith("失败resultStatus={6001}") == true
        }
    }

    @Test
    fun workBindingsInflateTheirLayouts() {
        // Inflating through a wrapper with AppTheme lets the themed attributes in these layouts
        // resolve.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        assertNotNull(FragmentWorkBinding.inflate(inflater).tvDate)
        assertNotNull(FragmentWorkerAttendaceBinding.inflate(inflater).btnCommit)
    }
}
