package com.ad.core.adFetcher

import ad.data.AdDataImpl
import ad.module.AdDataForModules
import ad.request.AdRequest
import android.app.Application
import com.ad.core.macro.MacroContext
import com.obleno.common.SDKError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections
import com.velvatix.mobile.fakes.waitFor
import com.velvatix.mobile.fakes.AdServer

/** Ad requests follow VAST wrappers to the inline ad on a local ad server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdRequestChainTest {

    private lateinit var server: AdServer
    /**
     * Getters rather than values, because server is only assigned in start and reading the
     * lateinit earlier would throw.
     */
    private val hits get() = server.hits
    private val port get() = server.port
    private val base get() = "http://localhost:$port"

    private class Result(val ads: List<AdDataForModules>?, val error: Error?)

    @Before
    fun start() {
        /**
         * Any other path gets null from this handler, which is why /missing, behind brokenwrapper,
         * has nothing to serve.
         */
        server = AdServer { path ->
            when (path) {
                "/wrapper" -> wrapper("$base/inline")
                "/brokenwrapper" -> wrapper("$base/missing")
                "/inline" -> """<VAST version="4.0"><Ad id="in-1"><InLine><AdSystem>Local</AdSystem>
                    <Impression>$base/iimp</Impression><Creatives><Creative><Linear><Duration>00:00:20</Duration>
                    <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg" bitrate="64">$base/lo.mp3</MediaFile>
                    <MediaFile delivery="progressive" type="audio/mpeg" bitrate="192">$base/hi.mp3</MediaFile></MediaFiles>
                    </Linear></Creative></Creatives></InLine></Ad></VAST>"""
                else -> null
            }
        }
    }

    @After
    fun stop() = server.close()

    /**
     * The [ERRORCODE] macro stays literal in the XML, so the second test can see the request
     * filling it in.
     */
    private fun wrapper(next: String) = """<VAST version="4.0"><Ad id="w-1"><Wrapper><AdSystem>Local</AdSystem>
        <VASTAdTagURI>$next</VASTAdTagURI><Impression>$base/wimp</Impression>
        <Error>$base/werr?code=[ERRORCODE]</Error></Wrapper></Ad></VAST>"""

    private fun request(url: String): Result {
        // Synchronised because the callback may arrive on a different thread from the one polling
        // the list.
        val results = Collections.synchronizedList(mutableListOf<Result>())
        AdRequestConnection(AdRequest.Builder().setUrl(url).build())
            .requestAdsWithCallback(MacroContext()) { ads, _, error, _ -> results += Result(ads, error) }
        waitFor { results.isNotEmpty() }
        // single() also fails the test if the callback fired more than once.
        return results.single()
    }

    /**
     * On timeout the message lists the paths the server saw, showing how far the chain got.
     */
    private fun waitFor(condition: () -> Boolean) = waitFor("the answer", { "server saw $hits" }, condition)

    @Test
    fun followsWrapperToInlineAdKeepingWrapperTracking() {
        val result = request("$base/wrapper")
        assertNull(result.error)
        val ad = result.ads!!.single() as AdDataImpl
        assertEquals(listOf("/wrapper", "/inline"), hits)
        assertEquals("in-1", ad.id)
        // The wrapper's impression is reported with the inline ad's; the best media file plays.
        assertEquals(listOf("$base/iimp", "$base/wimp"), ad.sources.map { it.value })
        // hi.mp3 is the 192 bitrate file, picked over the 64 one.
        assertEquals("$base/hi.mp3", ad.playerUrl)
        // The wrapper's error URL ends up in staticResources with its macro still unfilled.
        assertEquals(listOf("$base/werr?code=[ERRORCODE]"), ad.staticResources)
    }

    @Test
    fun failedWrapperFiresItsErrorUrlAndUnknownHostsAreRefused() {
        val result = request("$base/brokenwrapper")
        assertNull(result.ads)
        assertEquals(SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED, (result.error as SDKError).sdkErrorCode)
        // The wrapper's error URL is fired with the failure's VAST error code filled in.
        waitFor { hits.any { it.startsWith("/werr") } }
        // Any three digits match. The test checks only that [ERRORCODE] was replaced by a code,
        // not which one.
        assertTrue(hits.single { it.startsWith("/werr") }.matches(Regex("/werr\\?code=\\d{3}")))

        hits.clear()
        val refused = request("http://127.0.0.1:$port/wrapper")
        assertEquals(SDKError.SDKErrorCode.UNSUPPORTED_HOST, (refused.error as SDKError).sdkErrorCode)
        assertTrue(hits.isEmpty())
    }
}
