/*
 * Tests SimpleStreamRepositoryImpl against a local JDK HttpServer. The server records each request
 * as "method URI body" and answers with analytics JSON or stream JSON depending on the path, using
 * the status set by the test. ApiHost.PROPERTY points the services at the server for the duration
 * of each test. The tests cover how bundle fields map to query parameters and JSON keys, and how
 * failures are split into UNKNOWN and REQUEST_TIMEOUT.
 */
package com.velvatix.mobile.core.brightcove.simplestream

import android.app.Application
import app.simplestream.di.BrightcoveNetworkModule
import com.sun.net.httpserver.HttpServer
import com.velvatix.mobile.core.brightcove.model.SimpleStreamAnalyticsBundle
import com.velvatix.mobile.core.brightcove.model.SimpleStreamRequestBundle
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.network.ApiHost
import data.result.ApiResult
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric: Retrofit looks for android.os.Build, which must not load outside the Android sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleStreamRepositoryImplTest {
    private lateinit var server: HttpServer
    /**
     * One entry per request in "METHOD URI body" form; each test expects exactly one entry before
     * it changes anything.
     */
    private val requests = mutableListOf<String>()
    /**
     * Applies to every later response, so setting it to 500 turns the next call into a server
     * error.
     */
    private var status = 200

    @Before
    fun start() {
        // Port 0 lets the OS pick a free port on loopback; the chosen port is read back below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/simplestream/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            requests += "${exchange.requestMethod} ${exchange.requestURI} $body"
            // Paths containing /analytics/ get the analytics answer, and all other paths get the
            // stream answer.
            val answer = if (exchange.requestURI.path.contains("/analytics/")) {
                """{"accountCode":"acc","content.title":"Morning show","content.isLive":true,"content.customDimension.3":"d3"}"""
            } else {
                """{"response":{"stream":"http://127.0.0.1/live.m3u8","ads":{"provider":"dai","liveStreamEventId":"ev1"}}}"""
            }
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Cleared in stop, so the host setting does not leak into other tests.
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty(ApiHost.PROPERTY)
    }

    private fun repository() = SimpleStreamRepositoryImpl(
        BrightcoveNetworkModule.provideStreamService(),
        BrightcoveNetworkModule.provideAnalyticsService()
    )

    private val bundle = SimpleStreamRequestBundle(
        stationId = "st1", deviceId = "dev", buildNumber = "42", androidVersion = "15", appName = "Radio",
        minDuration = "5", maxDuration = "60", gdprString = "consent", gdprFlag = "1", sessionIdForLifecycle = "s1",
        appBundleId = "com.velvatix.mobile", userAgent = "ua", showTitle = "Show", appVersion = "1.2"
    )

    @Test
    fun liveVideoReturnsStreamAndAdsOrMapsFailures() = runBlocking {
        val result = repository().getLiveVideo(bundle)
        val info = (result as ApiResult.Success).data.info
        assertEquals("http://127.0.0.1/live.m3u8", info.stream)
        assertEquals("ev1", info.ads?.liveStreamEventId)
        val request = requests.single()
        // The station id goes in the path, and the other fields go in the query string.
        assertTrue(request, request.startsWith("GET /simplestream/stream/st1?"))
        // deviceId is sent as did and buildNumber as pid.
        assertTrue(request, request.contains("did=dev") && request.contains("pid=42") && request.contains("appVersion=1.2"))

        status = 500
        // A 500 status is mapped to UNKNOWN.
        assertEquals(ApiResult.Error(DataError.Network.UNKNOWN), repository().getLiveVideo(bundle))

        // A service that times out is told apart from other failures.
        val timingOut = object : SimpleStreamService by BrightcoveNetworkModule.provideStreamService() {
            override suspend fun getSimpleStream(
                _stationId: String, _did: String, _appVersion: String, _pid: String, _platform: String,
                _build: String, _az_min_duration: String, _az_max_duration: String, gdprString: String,
                _gdpr: String, _sessionId: String, _bundleId: String, _userAgent: String, _showTitle: String,
            ) = throw SocketTimeoutException("slow")
        }
        val slow = SimpleStreamRepositoryImpl(timingOut, BrightcoveNetworkModule.provideAnalyticsService())
        assertEquals(ApiResult.Error(DataError.Network.REQUEST_TIMEOUT), slow.getLiveVideo(bundle))
    }

    @Test
    fun analyticsSendsEachBundleFieldUnderItsKey() = runBlocking {
        val bundle = SimpleStreamAnalyticsBundle(
            companyId = "co1", user = "u", countryCode = "GB", deviceLanguage = "en", brightCoveStationId = "bc1",
            streamType = "live", streamUrl = "http://127.0.0.1/live.m3u8", playerScreenSize = "1080p",
            brandName = "Radio", appVersion = "1.2", device = "Pixel", platform = "android",
            downloadableContent = "no", regionCode = "EU"
        )
        val result = repository().getSimpleStreamAnalytics(bundle) as ApiResult.Success
        assertEquals("Morning show", result.data.contentTitle)
        assertEquals(true, result.data.contentIsLive)
        assertEquals("d3", result.data.contentCustomDimension3)
        val request = requests.single()
        // The company id becomes the last path segment of the POST.
        assertTrue(request, request.startsWith("POST /simplestream/analytics/co1 "))
        // Checks the renamed keys, for example countryCode as cc, brightCoveStationId as
        // unique_video_id and downloadableContent as download.
        for (pair in listOf("\"cc\":\"GB\"", "\"unique_video_id\":\"bc1\"", "\"app_name\":\"Radio\"",
                "\"app_release_version\":\"1.2\"", "\"device\":\"Pixel\"", "\"download\":\"no\"", "\"region_code\":\"EU\"")) {
            assertTrue(request, request.contains(pair))
        }
    }
}
