/*
 * Runs URLDataTask against a JDK HttpServer on 127.0.0.1. The /vast handler records the method,
 * URI and User-Agent in seen and answers with a small VAST document and an X-Test header.
 * /forbidden and /missing answer 403 and 404 with no body. One test checks the headers, the
 * request line and that the body parses as VAST. The other checks how HTTP statuses, a bad URL and
 * a stopped server map to SDK error codes.
 */
package app.core

import android.app.Application
import com.ad.core.utils.phone.DataResult
import com.obleno.common.HttpMethodEnum
import com.obleno.common.SDKError
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vast.model.VastContainer
import java.net.InetSocketAddress

/** The ad server is a stand-in on this machine: it serves a VAST document and records what it was sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class URLDataTaskTest {

    private lateinit var server: HttpServer
    private val seen = mutableListOf<String>()
    private val base get() = "http://127.0.0.1:${server.address.port}"

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which base reads back from the server's
        // address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/vast") { exchange ->
            seen += "${exchange.requestMethod} ${exchange.requestURI} ua=${exchange.requestHeaders.getFirst("User-Agent")}"
            val body = """<VAST version="4.0"><Ad id="s1"><InLine><AdSystem>Local</AdSystem>
                <Impression>$base/imp</Impression><Creatives><Creative><Linear><Duration>00:00:15</Duration>
                <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg">$base/a.mp3</MediaFile></MediaFiles>
                </Linear></Creative></Creatives></InLine></Ad></VAST>""".toByteArray()
            exchange.responseHeaders.add("X-Test", "1")
            // The length is sent before the body, so the client reads exactly body.size bytes.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // A length of -1 sends the status with no response body.
        server.createContext("/forbidden") { it.sendResponseHeaders(403, -1); it.close() }
        server.createContext("/missing") { it.sendResponseHeaders(404, -1); it.close() }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun fetchesAndParsesVastFromAdServer() = runBlocking {
        val result = URLDataTask("$base/vast?zone=7", HttpMethodEnum.GET, mapOf("User-Agent" to "RadioTest/1")).fetch()
        assertTrue(result is DataResult.Success)
        val response = result.success!!
        // The header name is compared ignoring case, so the test does not depend on how the map
        // cases its keys.
        assertEquals(listOf("1"), response.responseHeaders.entries.first { it.key.equals("X-Test", true) }.value)
        assertEquals(listOf("GET /vast?zone=7 ua=RadioTest/1"), seen)
        val ad = VastContainer.Builder().withXmlString(response.rawBody!!).build()!!.ads!!.single()
        assertEquals("$base/a.mp3", ad.inLine!!.creatives.single().linear!!.mediaFiles!!.mediaFileList.single().value)
    }

    @Test
    fun mapsHttpAndConnectionFailuresToSdkErrors() = runBlocking {
        // Each call fetches the URL and casts its failure to SDKError, so a success here fails the
        // cast.
        fun code(url: String) = runBlocking { (URLDataTask(url, timeout = 2000).fetch().failure as SDKError).sdkErrorCode }
        assertEquals(SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN, code("$base/forbidden"))
        // 404 has no code of its own and falls through to the unhandled-status code.
        assertEquals(SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED, code("$base/missing"))
        assertEquals(SDKError.SDKErrorCode.MALFORMED_URL, code("nota url"))
        val port = server.address.port
        server.stop(0)
        // Once the server is stopped, the saved port refuses the connection, and that maps to
        // REQUEST_INTERRUPTED.
        assertEquals(SDKError.SDKErrorCode.REQUEST_INTERRUPTED, code("http://127.0.0.1:$port/vast"))
    }
}
