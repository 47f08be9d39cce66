// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm; not served by any registry here): hands on to com.jakewharton's coroutine call adapter.
package me.hgj.jetpackmvvm.network

import retrofit2.CallAdapter

object CoroutineCallAdapterFactory {
    @JvmStatic
    fun create(): CallAdapter.Factory = com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory()
}
