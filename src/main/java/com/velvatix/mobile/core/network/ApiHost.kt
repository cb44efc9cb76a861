/*
 * Resolves the one base URL that every API client in the app is built against.
 */
package com.velvatix.mobile.core.network

/**
 * The one setting for the hosts the app talks to: the content and profile API, the Alexa service
 * and the live-video service all hang under [baseUrl]. It defaults to this machine; a run or test
 * points it elsewhere with the system property [PROPERTY] (e.g.
 * `-Dvelvatix.api.baseUrl=http://127.0.0.1:9000/`). Retrofit needs the trailing "/".
 */
object ApiHost {
    const val PROPERTY = "velvatix.api.baseUrl"

    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    val baseUrl: String
        get() = System.getProperty(PROPERTY)?.let { if (it.endsWith("/")) it else "$it/" } ?: DEFAULT_BASE_URL
}
