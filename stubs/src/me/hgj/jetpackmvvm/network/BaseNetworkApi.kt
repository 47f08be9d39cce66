// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm; not served by any registry here): builds a Retrofit service on OkHttp.
package me.hgj.jetpackmvvm.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseNetworkApi {
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val client = setHttpClientBuilder(OkHttpClient.Builder()).build()
        return setRetrofitBuilder(Retrofit.Builder().baseUrl(baseUrl).client(client)).build().create(serviceClass)
    }

    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
}
