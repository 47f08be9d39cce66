/*
 * Checks and requests the external-storage write permission. checkPermission reads the current
 * grant. requestPermission registers a one-off launcher under the key storage and launches it.
 */
package com.valsarix.slack.component.viewmodel

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PermissionViewModel : BaseViewModel() {
    private val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    fun checkPermission(activity: Activity) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks the system for the storage permission; onGranted runs once it is granted. */
    fun requestPermission(activity: ComponentActivity, onGranted: () -> Unit) {
        // lateinit lets the result callback see the launcher it belongs to, so the callback can
        // unregister it.
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = activity.activityResultRegistry.register("storage", ActivityResultContracts.RequestPermission()) {
            // The launcher is registered without a lifecycle owner, so its registry entry must be
            // removed by hand here.
            launcher.unregister()
            if (it) onGranted()
        }
        launcher.launch(permission)
    }
}
