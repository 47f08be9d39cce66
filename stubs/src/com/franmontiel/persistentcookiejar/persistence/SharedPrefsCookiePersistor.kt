// Stand-in for the PersistentCookieJar library (not served by any registry here): keeps persistent cookies in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        Cookie.parse(key.substringBefore('|').toHttpUrl(), value as String)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        // This stub stores cookie.toString() text and parses it back in loadAll, unlike the
        // library, which stores a serialized encoding.
        prefs.edit().apply { cookies.forEach { putString(key(it), it.toString()) } }.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        prefs.edit().apply { cookies.forEach { remove(key(it)) } }.apply()
    }

    private fun key(c: Cookie) = (if (c.secure) "https://" else "http://") + c.domain + c.path + "|" + c.name
}
