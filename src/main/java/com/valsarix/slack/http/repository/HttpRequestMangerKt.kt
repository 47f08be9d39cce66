@file:JvmName("HttpRequestMangerKt")

package com.valsarix.slack.http.repository

/**
 * One shared instance for the process, created on first access under a lock.
 */
val httpRequestManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

    HttpRequestManger()
}
