/*
 * Robolectric tests of the app's start: the splash's privacy consent and storage permission steps,
 * the home tab screen's tabs, saved state, single-task starts and double-back exit, and the light
 * app's own task. @Before resets the stub backend's data for each test. relaunchApp imitates a new
 * process by clearing the ad holder singleton and running Application.onCreate again. Helpers find
 * the privacy dialog by fragment tag, the permission dialog as the latest QMUIDialog, and buttons
 * by their exact text.
 */
package com.valsarix.slack

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.valsarix.slack.ads.TTAdManagerHolder
import com.valsarix.slack.ui.activity.HomeTabActivity
import com.valsarix.slack.ui.activity.actionbase.FragmentPagerAdapter
import com.valsarix.slack.ui.fragment.FindFragment
import com.valsarix.slack.ui.fragment.HomeFragment
import com.valsarix.slack.ui.fragment.RefindFragment
import com.valsarix.slack.ui.home.dialog.PrivacyDialog
import com.valsarix.slack.ui.light_app.view.LaTestActivity
import com.valsarix.slack.ui.login.view.SplashActivity
import com.valsarix.slack.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The only permission the splash is expected to request.
     */
    private val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * Runs before each test, so every test starts on freshly reset backend data.
     */
    @Before
    fun setUp() = TestBackend.start()

    /**
     * Runs the main looper's pending tasks, so clicks and posted work take effect before the
     * asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks up the dialog by the tag the splash uses and casts it. This throws if the splash
     * showed no privacy dialog.
     */
    private fun privacy(splash: SplashActivity) =
        (splash.supportFragmentManager.findFragmentByTag("PrivacyDialog") as PrivacyDialog).dialog as AlertDialog

    /**
     * Depth-first search for the first TextView whose text equals text exactly. Returns null if
     * none matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Treats the latest dialog as the permission prompt. Fails if that dialog isn't a QMUIDialog
     * or isn't showing.
     */
    private fun permissionDialog() = (ShadowDialog.getLatestDialog() as QMUIDialog).also { assertTrue(it.isShowing) }

    /**
     * The ad holder counts as started when a banner load on a throwaway activity does not throw.
     */
    private fun adsStarted(): Boolean {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return runCatching { TTAdManagerHolder.getInstance().loadAndShowBannerAds(activity, FrameLayout(activity)) }.isSuccess
    }

    /** The app's start in a new process, whose ad SDK holder is new. */
    private fun relaunchApp() {
        // Clearing the singleton makes the next getInstance build a new holder, as a new process
        // would.
        ReflectionHelpers.setStaticField(TTAdManagerHolder::class.java, "instance", null)
        RuntimeEnvironment.getApplication().onCreate()
    }

    @Test
    fun firstLaunchAsksConsentThenPermissionThenOpensHome() {
        relaunchApp()
        // Before consent is stored, the ad holder must not be usable.
        assertFalse(adsStarted())
        // Accept, then 取消 on the permission dialog: the splash stays and nothing is asked.
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacy(first).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        var dialog = permissionDialog()
        find(dialog.window!!.decorView, "取消")!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        // 取消 requests nothing and keeps the splash open. isFirstLogin still being true shows that
        // no consent was stored.
        assertNull(shadowOf(first).lastRequestedPermission)
        assertFalse(first.isFinishing)
        assertTrue(UserUtils.isFirstLogin)

        // Consent not yet recorded: the privacy dialog shows again; this time the permission is granted.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacy(splash).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        dialog = permissionDialog()
        find(dialog.window!!.decorView, "立即授权")!!.performClick()
        idle()
        // 立即授权 must ask for exactly the storage permission.
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(listOf(storage), request.requestedPermissions.toList())
        // Robolectric doesn't answer the request itself, so the test grants the permission and
        // delivers the result by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage)
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Polls the looper while the backend answers, until the splash finishes or ten seconds
        // pass.
        TestBackend.idleUntil { splash.isFinishing }
        assertEquals(HomeTabActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // Granting stores consent, and the ads then start.
        assertFalse(UserUtils.isFirstLogin)
        assertTrue(adsStarted())

        // A later launch starts the ad SDK at once and goes straight home.
        relaunchApp()
        // With consent stored, a relaunch starts the ads before any splash opens.
        assertTrue(adsStarted())
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // No privacy dialog fragment is added on a later launch.
        assertNull(later.supportFragmentManager.findFragmentByTag("PrivacyDialog"))
        TestBackend.idleUntil { later.isFinishing }
        assertEquals(HomeTabActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun consentWithThePermissionAlreadyHeldIsKept() {
        relaunchApp()
        // The permission is already held, so accepting privacy alone must finish the splash.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacy(splash).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestBackend.idleUntil { splash.isFinishing }
        assertFalse(UserUtils.isFirstLogin)
        assertTrue(adsStarted())
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(later.supportFragmentManager.findFragmentByTag("PrivacyDialog"))
    }

    @Test
    fun decliningPrivacyExitsTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Declining must finish the splash and store no consent.
        privacy(splash).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertTrue(UserUtils.isFirstLogin)
    }

    private fun pager(home: HomeTabActivity) = home.requireViewById<ViewPager>(R.id.vp_home_pager)

    @Test
    fun homeShowsFiveTabsAndLeavesOnDoubleBack() {
        val controller = Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        val home = controller.get()
        idle()
        val nav = home.requireViewById<RecyclerView>(R.id.rv_home_navigation)
        // The first five navigation children are the tabs, in this order.
        assertEquals(listOf("剧场", "精选", "发现", "福利", "我的"), (0 until 5).map { (nav.getChildAt(it) as TextView).text })
        nav.getChildAt(2).performClick()
        idle()
        assertEquals(2, pager(home).currentItem)
        // Clicking the third tab moves the pager to page 2 and moves the selected state off the
        // first tab.
        assertTrue(nav.getChildAt(2).isSelected && !nav.getChildAt(0).isSelected)
        // Page 2 is a FindFragment whose root view is a TextView reading 发现.
        val page = (pager(home).adapter as FragmentPagerAdapter<*>).getItem(2)
        assertTrue(page is FindFragment && (page.view as TextView).text == "发现")

        val out = Bundle()
        controller.saveInstanceState(out)
        val restored = Robolectric.buildActivity(HomeTabActivity::class.java)
            .setup(Bundle().apply { putInt("fragmentIndex", out.getInt("fragmentIndex")) }).get()
        assertEquals(2, pager(restored).currentItem)

        // A later start reaches the open home (single task) and switches to its tab.
        val info = home.packageManager.getActivityInfo(home.componentName, 0)
        // With single task, a later start reuses this instance through a new intent instead of
        // creating another one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode)
        HomeTabActivity.start(home, HomeFragment::class.java)
        // Delivering the HomeFragment start as a new intent switches the open home to page 0.
        controller.newIntent(shadowOf(home).nextStartedActivity)
        assertEquals(0, pager(home).currentItem)
        HomeTabActivity.start(home, RefindFragment::class.java)
        // The RefindFragment start, built as a fresh activity instead, opens on page 1.
        val opened = Robolectric.buildActivity(HomeTabActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(1, pager(opened).currentItem)

        home.onBackPressed()
        // The first back press only shows the toast and keeps the task in front.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(home).isTaskMovedToBack)
        home.onBackPressed()
        // A second back press soon after moves the task to the back.
        assertTrue(shadowOf(home).isTaskMovedToBack)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Once 300 ms have passed, both home instances must be finishing.
        assertTrue(home.isFinishing && opened.isFinishing)
    }

    @Test
    fun lightAppOpensInItsOwnTask() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LaTestActivity.showApp(host)
        val intent = shadowOf(host).nextStartedActivity
        // Both flags must be set, so each launch of the light app gets a new task.
        val flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        assertEquals(flags, intent.flags and flags)
        // The host must play slide_in_down as the enter animation.
        assertEquals(R.anim.slide_in_down, shadowOf(host).pendingTransitionEnterAnimationResourceId)
        val app = Robolectric.buildActivity(LaTestActivity::class.java, intent).setup().get()
        // The task's label in recents must be 小程序. It is read from the activity's private
        // mTaskDescription field.
        assertEquals("小程序", ReflectionHelpers.getField<ActivityManager.TaskDescription>(app, "mTaskDescription").label)
    }
}
