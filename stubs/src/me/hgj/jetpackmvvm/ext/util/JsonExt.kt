// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm; not served by any registry here): toJson through Gson.
package me.hgj.jetpackmvvm.ext.util

import com.google.gson.Gson

fun Any?.toJson(): String = Gson().toJson(this)
