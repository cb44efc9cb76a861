package com.wd.mobile.core.data.cookies

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WDCookieJar(
) :  CookieJar {

    /**
     * Cookies go back to any request to the same host that they match, and are held in memory only.
     */
    private val hashMap = HashMap<String, List<Cookie>>()
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = hashMap[url.host]?.filter { it.matches(url) }
        return cookies ?: ArrayList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces any earlier cookie of the same name, domain and path for this host.
        hashMap[url.host] = hashMap[url.host].orEmpty().filterNot { old ->
            cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
        } + cookies
    }
}
