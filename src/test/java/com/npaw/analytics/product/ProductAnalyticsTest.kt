/*
 * Runs ProductAnalytics against a local HTTP server that records each request's path and
 * URL-decoded query parameters. FastDataService is replaced by an object whose requestConfig
 * points the session at that server with a token, so both the session start and product events
 * arrive there. The await helper polls the recorded list for a given path, which keeps the checks
 * independent of background timing. The test checks the account options carried by the session
 * start and how trackEvent splits ids from the other dimensions.
 */
package com.npaw.analytics.product

import android.app.Application
import com.npaw.analytics.session.Session
import com.npaw.core.CoreAnalytics
import com.npaw.core.consumers.nqs.fastdata.FastDataService
import com.npaw.core.options.AnalyticsOptions
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.nqs.Config
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class ProductAnalyticsTest {
    private lateinit var server: HttpServer
    /**
     * A copy-on-write list, because the server's handler thread appends to it while the test
     * thread reads.
     */
    private val received = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port. The real port is read later from
        // `server.address`.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                // Appending "" guarantees at least two elements for destructuring. A bare "a"
                // becomes key "a" with value "". With limit 2, "a=b=c" keeps "b=c" as the value.
                val (k, v) = it.split('=', limit = 2) + ""
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            received += exchange.requestURI.path to query
            // A length of -1 answers 200 with no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Returns the query of the first recorded request whose path is "/" plus the service, polling
     * every 20 ms for up to 5 seconds. On timeout it throws an AssertionError listing everything
     * received.
     */
    private fun await(service: String): Map<String, String> {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            received.firstOrNull { it.first == "/$service" }?.let { return it.second }
            Thread.sleep(20)
        }
        throw AssertionError("no $service request in $received")
    }

    @Test
    fun appSessionStartsWithTheAccountOptionsAndSendsProductEventsWithTheirDimensions() {
        val host = "127.0.0.1:${server.address.port}"
        val fastData = object : FastDataService {
            override fun getDefaultFastDataConfig() = Config()
            // The configuration handed to the session names the local server as host and carries a
            // token.
            override suspend fun requestConfig() = Config(host = host, token = "tok", beatTime = 600)
        }
        val options = AnalyticsOptions().apply { appName = "Radio"; userId = "u1" }
        val session = Session(CoreAnalytics(fastData), options, RuntimeEnvironment.getApplication(), EventConsumer.NQS, HttpMethod.GET)
        val analytics = ProductAnalytics(session, options, {}, {})
        analytics.initialize("Home", ProductAnalyticsSettings().apply { highlightContentAfter = 10 })

        val start = await("infinity/session/start")
        assertEquals("Radio", start["appName"])
        assertEquals("u1", start["username"])
        assertTrue(start.containsKey("libVersion") && start.containsKey("deviceInfo"))

        // Ids go to the top level; the other dimensions, with the page and event type, stay in "dimensions".
        analytics.trackEvent("Share", mapOf("contentId" to "42", "genre" to "news"))
        // An event with an empty name is also sent. The count check at the end expects it to
        // produce no request.
        analytics.trackEvent("")
        val event = await("infinity/session/event")
        // "Share" is reported under the name "Custom Share", and its dimensions carry the event
        // type "Custom Event".
        assertEquals("Custom Share", event["name"])
        assertEquals("42", event["contentId"])
        val dimensions = JSONObject(event["dimensions"]!!)
        assertEquals("news", dimensions.getString("genre"))
        assertEquals("Home", dimensions.getString("page"))
        assertEquals("Custom Event", dimensions.getString("eventType"))
        // Waits 200 ms so a request from the empty-named event would have time to arrive before
        // the events are counted.
        Thread.sleep(200)
        assertEquals(1, received.count { it.first == "/infinity/session/event" })
    }
}
