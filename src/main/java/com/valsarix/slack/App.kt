package com.valsarix.slack

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.valsarix.slack.ads.TTAdManagerHolder
import com.valsarix.slack.component.viewmodel.PermissionViewModel
import com.valsarix.slack.ui.login.viewmodel.LoginViewModel
import com.valsarix.slack.utils.UserUtils
import me.hgj.jetpackmvvm.base.appContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class App : Application() {

    companion object {
        /** SDKs that may only start once the user has accepted the privacy policy. */
        fun initSDK() {
            TTAdManagerHolder.getInstance().init(appContext)
        }
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        Utils.init(this)
        // Koin's context is global: a previous App of the same process may have started it.
        stopKoin()
        startKoin {
            modules(module {
                viewModel { LoginViewModel() }
                viewModel { PermissionViewModel() }
            })
        }
        if (!UserUtils.isFirstLogin) {
            initSDK()
        }
    }
}
