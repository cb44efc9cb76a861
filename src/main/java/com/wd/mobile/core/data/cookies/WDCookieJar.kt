package com.wd.mobile.core.data.cookies

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WDCookieJar(
) :  CookieJar {

    /**
     * Cookies go back only to the exact same URL, and are held in memory only.
     */
    private val hashMap = HashMap<HttpUrl, List<Cookie>>()
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = hashMap[url]
        return cookies ?: ArrayList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces, rather than merges with, any earlier cookies for this URL.
        hashMap[url] = cookies
    }
}
