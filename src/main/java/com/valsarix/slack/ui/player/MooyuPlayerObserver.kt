/*
 * Wraps a Kotlin lambda as a lifecycle Observer that passes each change straight to it.
 */
package com.valsarix.slack.ui.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class MooyuPlayerObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both rest on the wrapped function, so two wrappers of the same
        // lambda match.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
