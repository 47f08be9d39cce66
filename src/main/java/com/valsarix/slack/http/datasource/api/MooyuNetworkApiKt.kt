@file:JvmName("MooyuNetworkApiKt")

package com.valsarix.slack.http.datasource.api

import com.valsarix.slack.http.datasource.service.MooyuApiServices
import com.valsarix.slack.http.datasource.service.MooyuApiServices.Companion.BASE_APP_SERVER_URL
import kotlin.LazyThreadSafetyMode

val mooyuApiServices by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    MooyuNetworkApi.INSTANCE.getApi(MooyuApiServices::class.java, BASE_APP_SERVER_URL)
}
