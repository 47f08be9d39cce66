/*
 * Adds fixed X-Access-Token, X-Tenant-Id and Accept headers to every request passing through it,
 * then forwards the rebuilt request.
 */
package com.valsarix.slack.http.datasource.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class MooyuHeadInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()
        // addHeader appends, so a header of the same name already on the request is kept alongside
        // this one.
        builder.addHeader("X-Access-Token", "1002")
        builder.addHeader("X-Tenant-Id", "1002")
        builder.addHeader("Accept", "application/json")
        return chain.proceed(builder.build())
    }
}
