package com.velvatix.mobile.core.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keyed by the whole HttpUrl, so cookies come back only for an identical URL and live only in
 * memory.
 */
class InMemoryCookieJar : CookieJar {
    private val cookieStore = hashMapOf<HttpUrl, List<Cookie>>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookieStore[url] ?: arrayListOf()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces rather than merges the earlier list.
        cookieStore[url] = cookies
    }
}
