/*
 * Saves cookies from two responses on one host and asks for a third path of that host. It expects
 * both cookies back, in the order they were saved. A request to a different host gets an empty
 * list.
 */
package com.velvatix.mobile.core.network

import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test

/** Cookies that one endpoint sets go with later requests to the same host. */
class InMemoryCookieJarTest {
    @Test
    fun cookiesGoToOtherPathsOfTheSameHost() {
        val jar = InMemoryCookieJar()
        val login = "https://api.example.com/auth/login".toHttpUrl()
        jar.saveFromResponse(login, listOf(Cookie.parse(login, "SESSION=abc; Path=/")!!))
        val stations = "https://api.example.com/stations".toHttpUrl()
        jar.saveFromResponse(stations, listOf(Cookie.parse(stations, "TRACK=1; Path=/")!!))
        // Both cookies carry Path=/, so any path on the host matches, query string included.
        val next = jar.loadForRequest("https://api.example.com/stations?page=2".toHttpUrl())
        assertEquals(listOf("SESSION", "TRACK"), next.map { it.name })
        assertEquals(emptyList<Cookie>(), jar.loadForRequest("https://other.example.com/".toHttpUrl()))
    }
}
