/*
 * Configures the single OkHttp and Retrofit setup behind MooyuApiServices through two
 * BaseNetworkApi overrides. apiServices asks the lazily created singleton for the service once.
 * The cookie jar and disk cache read appContext, so appContext must be set before the first call
 * to getMooyuApiServices.
 */
package com.valsarix.slack.http.datasource.api

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import com.valsarix.slack.http.datasource.interceptor.MooyuHeadInterceptor
import com.valsarix.slack.http.datasource.service.MooyuApiServices
import com.valsarix.slack.http.datasource.service.MooyuApiServices.Companion.BASE_APP_SERVER_URL
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.CoroutineCallAdapterFactory
import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class MooyuNetworkApi : BaseNetworkApi() {


    companion object {
        /**
         * Created once on first access; the synchronized lazy stops racing threads from building
         * two instances.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MooyuNetworkApi() }
    }

    /**
     * SetCookieCache holds cookies in memory and SharedPrefsCookiePersistor stores them in
     * SharedPreferences, so sessions survive an app restart.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(appContext)
        )
    }

    override  fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.run {
            // Disk cache of 10 * 1024 * 1024 = 10,485,760 bytes in the app's cache directory.
            cache(Cache(File(appContext.cacheDir, "cxk_cache"), 10 * 1024 * 1024))
            cookieJar(cookieJar)
            addInterceptor(MooyuHeadInterceptor())
            // Interceptors run in the order they are added, so the logger sees each request after
            // MooyuHeadInterceptor has added its headers.
            addInterceptor(LogInterceptor())
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(60L, TimeUnit.SECONDS)
        }

        return builder
    }

    override  fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        builder.addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        return builder
    }
}

/**
 * Built on the first call to getMooyuApiServices; the property is read only then, so changing it
 * afterwards has no effect.
 */
private val apiServices by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // The system property "mooyu.server.url" points runs and tests at another server.
    MooyuNetworkApi.INSTANCE.getApi(MooyuApiServices::class.java,
        System.getProperty("mooyu.server.url") ?: BASE_APP_SERVER_URL)
}

fun getMooyuApiServices(): MooyuApiServices = apiServices
