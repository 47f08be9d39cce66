// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm; not served by any registry here): hands on to okhttp's logging interceptor.
package me.hgj.jetpackmvvm.network.interceptor.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class LogInterceptor : Interceptor by (HttpLoggingInterceptor { Log.d("LogInterceptor", it) }
    .setLevel(HttpLoggingInterceptor.Level.BODY))
