@file:JvmName("MooyuNetworkApiKt")

package com.valsarix.slack.http.datasource.api

import com.valsarix.slack.http.datasource.service.MooyuApiServices
import com.valsarix.slack.http.datasource.service.MooyuApiServices.Companion.BASE_APP_SERVER_URL
import kotlin.LazyThreadSafetyMode

private val apiServices by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // The system property "mooyu.server.url" points runs and tests at another server.
    MooyuNetworkApi.INSTANCE.getApi(MooyuApiServices::class.java,
        System.getProperty("mooyu.server.url") ?: BASE_APP_SERVER_URL)
}

fun getMooyuApiServices(): MooyuApiServices = apiServices
