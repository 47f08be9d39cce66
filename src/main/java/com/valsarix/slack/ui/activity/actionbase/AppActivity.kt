/*
 * Adds toast, delayed-post and extra-reading helpers, and requires subclasses to handle HTTP
 * success and failure.
 */
package com.valsarix.slack.ui.activity.actionbase

import android.os.Handler
import android.widget.Toast
import java.io.Serializable

abstract class AppActivity : BaseActivity() {

    fun toast(text: CharSequence) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    fun postDelayed(action: Runnable, delayMillis: Long) = Handler(mainLooper).postDelayed(action, delayMillis)

    /**
     * The cast is unchecked, so an extra of another type fails only where the result is used. A
     * missing extra gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <S : Serializable> getSerializable(name: String): S? = intent.getSerializableExtra(name) as S?

    abstract fun onHttpSuccess(data: Any?)

    abstract fun onHttpFail(throwable: Throwable?)
}
