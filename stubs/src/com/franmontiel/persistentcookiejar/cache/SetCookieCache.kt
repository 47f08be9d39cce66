// Stand-in for the PersistentCookieJar library (not served by any registry here): the in-memory cookie set; a new cookie replaces one of the same name, domain and path.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) = newCookies.forEach { cookies[key(it)] = it }

    fun removeAll(old: Collection<Cookie>) = old.forEach { cookies.remove(key(it)) }

    override fun iterator() = cookies.values.toList().iterator()

    private fun key(c: Cookie) = "${c.secure}|${c.hostOnly}|${c.domain}${c.path}|${c.name}"
}
