/*
 * Splash screen that asks for privacy consent and a permission before entering the app. On first
 * login a privacy dialog is shown first: cancelling calls AppManager.appExit, and accepting leads
 * to the same permission check that later launches run straight away. Once the permission is held,
 * onPermissionHeld calls the login view model's numberAdd. Navigation to the home tab screen is
 * driven only by the version observer that initNavigation registers.
 */
package com.valsarix.slack.ui.login.view

import androidx.activity.ComponentActivity
import com.luxun.lxhttplib.viewmodel.IViewEventObserver
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.weikaiyun.fragmentation.Fragmentation
import com.weikaiyun.fragmentation.R
import com.valsarix.slack.App
import com.valsarix.slack.base.AppManager
import com.valsarix.slack.base.BaseActivity
import com.valsarix.slack.base.Internals
import com.valsarix.slack.base.noButton
import com.valsarix.slack.base.yesButton
import com.valsarix.slack.component.viewmodel.PermissionViewModel
import com.valsarix.slack.databinding.ActivitySplashBinding
import com.valsarix.slack.ui.home.dialog.PrivacyDialog
import com.valsarix.slack.ui.activity.HomeTabActivity
import com.valsarix.slack.ui.login.viewmodel.LoginViewModel
import com.valsarix.slack.utils.UserUtils
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    // Koin view model scoped to this activity, wired to the activity's event observer if it has one
    private val loginVm: LoginViewModel by lazy {
        val activity: ComponentActivity = this
        activity.getViewModel<LoginViewModel>(owner = { ViewModelOwner.from(activity, activity) }).also {
            if (activity is IViewEventObserver) activity.generateEventObserver(it)
        }
    }
    /**
     * Built the same way as loginVm, and lazily, so it is first created inside
     * checkLocalPermission.
     */
    private val pvm: PermissionViewModel by lazy {
        val activity: ComponentActivity = this
        activity.getViewModel<PermissionViewModel>(owner = { ViewModelOwner.from(activity, activity) }).also {
            if (activity is IViewEventObserver) activity.generateEventObserver(it)
        }
    }

    override fun getViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun initUI() {
        if (UserUtils.isFirstLogin) {
            PrivacyDialog()
                    .setClickOkCallback {
                        checkLocalPermission()
                    }
                    .setClickCancelCallback {
                        AppManager.appExit()
                    }.show(supportFragmentManager, "PrivacyDialog")
        } else {
            checkLocalPermission()
        }
        // This runs right after the dialog is shown or the check starts, not after the user
        // answers, so the observer is already registered before any answer.
        initNavigation()
    }

    private fun initNavigation() {
        Fragmentation.builder().animation(R.anim.v_fragment_enter,
                R.anim.v_fragment_pop_exit,
                R.anim.v_fragment_pop_enter,
                R.anim.v_fragment_exit).install()
        // Any value emitted by version opens HomeTabActivity and finishes the splash screen.
        loginVm.version.observe(this) {
            launchIO {
                launchMain {
                    // Finishing right after the start keeps the splash screen off the back stack.
                    Internals.internalStartActivity(this@SplashActivity, HomeTabActivity::class.java)
                    finish()
                }
            }
        }
    }

    private fun checkLocalPermission() {
        // If the permission is missing and the user taps cancel, onPermissionHeld is never reached
        // from this path.
        if (!pvm.checkPermission(this)) {
            val builder = QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("授权提示")
                    .setMessage("应用需要存储权限用以记录用户数据，请允许授权，否则将影响部分功能使用！")
            builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, noButton {})
            builder.addAction(0, "立即授权", QMUIDialogAction.ACTION_PROP_POSITIVE, yesButton {
                pvm.requestPermission(this) { onPermissionHeld() }
            })
            //防止点击空白位置关闭
            builder.setCanceledOnTouchOutside(false)
            builder.show()
        } else {
            onPermissionHeld()
        }
    }

    // Consent is recorded, and the ad SDK started, the first time the permission is held after
    // the user accepted; later launches start the SDK in App.onCreate.
    private fun onPermissionHeld() {
        // The flag is only cleared here, not when privacy is accepted. While it stays true, initUI
        // shows the privacy dialog again.
        if (UserUtils.isFirstLogin) {
            UserUtils.isFirstLogin = false
            App.initSDK()
        }
        // Reached on both the granted-now and already-held paths, whether or not this is the first
        // login.
        loginVm.numberAdd()
    }
}
