package com.velvatix.mobile.core.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keyed by host, so cookies come back for any request to that host that they match (path,
 * secure), and live only in memory.
 */
class InMemoryCookieJar : CookieJar {
    private val cookieStore = hashMapOf<String, List<Cookie>>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookieStore[url.host]?.filter { it.matches(url) } ?: arrayListOf()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A new cookie replaces the stored one of the same name, domain and path; others stay.
        cookieStore[url.host] = cookieStore[url.host].orEmpty().filterNot { old ->
            cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
        } + cookies
    }
}
