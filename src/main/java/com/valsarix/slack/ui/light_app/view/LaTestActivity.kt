/*
 * Opens a lightweight screen in a separate task, with slide animations on entry and exit. The
 * launcher in the companion starts it and plays the entry slide, the overridden finish plays the
 * exit slide, and initUI labels the task's card in the recents list.
 */
package com.valsarix.slack.ui.light_app.view

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import com.valsarix.slack.R
import com.valsarix.slack.base.BaseActivity
import com.valsarix.slack.databinding.ActivityLaTestBinding

class LaTestActivity : BaseActivity<ActivityLaTestBinding>() {
    override fun getViewBinding(): ActivityLaTestBinding = ActivityLaTestBinding.inflate(layoutInflater)


    companion object {
        fun showApp(context: Activity) {
            // NEW_DOCUMENT with MULTIPLE_TASK makes each call create a new task instead of reusing
            // one, so repeated launches appear as separate recents entries.
            val intent = Intent(context, LaTestActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            }
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }


    override fun initUI() {
        // This fixed label shows on this task's recents card in place of the app's name.
        ActivityManager.TaskDescription("小程序").apply {
            setTaskDescription(this)
        }
    }

}
