/*
 * Checks UrlEventDispatcher against a real local HttpServer. A dispatch to a port with no listener
 * fails and leaves a task in pendingTasks, with no callback yet. Once the server starts, the retry
 * about 2 s later reaches it with [ERRORCODE] filled. The main looper's clock is advanced with
 * idleFor so the retry delay can be tested in steps, while waitFor polls in real time for work
 * done on other threads. @After resets the dispatcher, whose state is shared across tests.
 */
package com.ad.core.macro

import android.app.Application
import android.os.Looper
import com.ad.core.utils.common.extension.getListOfQueryParams
import com.obleno.common.macro.VASTErrorCode
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import java.util.concurrent.TimeUnit

/** Tracking URLs are sent with their macros filled; a tracker that cannot be reached is retried later. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlEventDispatcherTest {

    private var server: HttpServer? = null
    /**
     * These lists are synchronized because the server's handler and the dispatch callback may run
     * on threads other than the test's.
     */
    private val hits: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val results: MutableList<Boolean> = Collections.synchronizedList(mutableListOf())

    @After
    fun stop() {
        UrlEventDispatcher.reset()
        server?.stop(0)
    }

    /**
     * Polls for up to 10 s of real time and idles the main looper on each pass so posted work
     * runs. On timeout it fails and reports the hits and results seen so far.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; tracker saw $hits, results $results" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun unreachableTrackerIsRetriedWithBackoffAndMacrosAreFilled() {
        // A port nothing listens on yet: the first attempt fails to connect.
        val port = ServerSocket(0).use { it.localPort }
        UrlEventDispatcher.dispatch(
            "http://127.0.0.1:$port/err?code=[ERRORCODE]",
            MacroContext(errorCode = VASTErrorCode.FILE_NOT_FOUND)
        ) { ok, _ -> results += ok }
        // A pending task means the first attempt failed and a retry was scheduled; the failed
        // attempt doesn't call the callback.
        waitFor { UrlEventDispatcher.pendingTasks.isNotEmpty() }
        assertTrue(results.isEmpty())

        // The tracker comes up; the retry 2 s later reaches it.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                hits += exchange.requestURI.toString()
                // A length of -1 sends the 200 with no body.
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        shadowOf(Looper.getMainLooper()).idleFor(1_500, TimeUnit.MILLISECONDS)
        // At 1.5 s the retry hasn't run yet; the next 0.6 s carries the clock past 2 s.
        assertTrue(hits.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        waitFor { results.isNotEmpty() }

        // The URL is requested once, and the assertion expects FILE_NOT_FOUND to be written into
        // the macro as 401.
        assertEquals(listOf("/err?code=401"), hits)
        assertEquals(listOf(true), results)
        // A successful send leaves nothing pending.
        assertTrue(UrlEventDispatcher.pendingTasks.isEmpty())
    }

    @Test
    fun queryIsListedAsKeyValuePairs() {
        // Pairs are split on & and =, and keep their order in the query.
        assertEquals(listOf("a" to "1", "b" to "2"), java.net.URI("http://127.0.0.1/t?a=1&b=2").getListOfQueryParams())
    }
}
