/*
 * Starts the SDK under Robolectric against a local HTTP server. The server queues each request's
 * method, path and body size, and separately each body, and answers paths under /adsdk/ with
 * zcJson and everything else with "{}". Each test sets zcJson and then calls start, which sets the
 * ad server, initialises the SDK with the config the app module provides, and idles the main
 * looper until the callback runs. The SDK and the module registry are process-wide, so both are
 * torn down before and after each test. The tests cover module registration and config, consent,
 * the rad flag, starting without a server, and the data collector's profile upload.
 */
package com.obleno.sdk

import ad.config.AfrConfig
import ad.module.ModuleLifecycleManager
import android.app.Application
import android.os.Looper
import app.rad.RadController
import app.res.InteractivityManager
import app.resources.DataCollectorManager
import app.services.AppLogger
import com.obleno.core.adFetcher.OblenoAdRequest
import com.obleno.core.privacy.GDPRConsent
import com.obleno.datacollector.config.ConfigDataCollector
import com.obleno.datacollector.config.ConfigProfile
import com.obleno.interactiveadinternal.config.ConfigInteractiveAd
import com.sun.net.httpserver.HttpServer
import com.velvatix.mobile.core.audio.obleno.OblenoInitializer
import com.velvatix.mobile.core.model.data.util.LogLevel
import obleno.OblenoModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import radevents.RadScheduler
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The SDK starts from its config (server settings fetched from the local ad server) and its data collector uploads there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OblenoSdkStartTest {
    private lateinit var server: HttpServer
    /**
     * The handler thread fills this queue and the bodies queue together. The test polls both with
     * timeouts.
     */
    private val requests = LinkedBlockingQueue<String>()
    private val bodies = LinkedBlockingQueue<String>()
    /**
     * The body answered for /adsdk/ paths. Each test sets it before calling start.
     */
    private var zcJson = "{}"

    @Before
    fun startServer() {
        // the SDK is process-wide: an earlier program start (ads flag on) may have started it
        OblenoSDK.cleanup()
        ModuleLifecycleManager.destroyAll()
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            // Entries read like "GET /adsdk/local.json 0", with the body size last, so tests can
            // match on a prefix.
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${body.size}"
            bodies += String(body)
            val answer = (if (exchange.requestURI.path.startsWith("/adsdk/")) zcJson else "{}").toByteArray()
            // The declared content length is exactly the answer's byte count before it is written.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun stop() {
        OblenoSDK.cleanup()
        ModuleLifecycleManager.destroyAll()
        server.stop(0)
    }

    /**
     * Host and port only. The protocol is given to AfrConfig separately as HTTP.
     */
    private val base get() = "localhost:${server.address.port}"

    /** Starts the SDK against the ad server at [host]; true once its callback ran on the main thread. */
    private fun start(host: String): Boolean {
        var called = false
        OblenoSDK.setAdServer(AfrConfig(OblenoAdRequest.HttpProtocol.HTTP, host, "ads"))
        val app = RuntimeEnvironment.getApplication()
        // the config as the app's module provides it
        OblenoSDK.initialize(app, OblenoModule().provideOblenoSdkConfig(app)) { called = true }
        val deadline = System.currentTimeMillis() + 10_000
        // Each round idles the main looper so a callback posted to the main thread can run. After
        // 10 seconds it gives up and start returns false.
        while (!called && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return called
    }

    @Test
    fun sdkStartsFromItsConfigRegistersModulesAndTakesConsent() {
        val app = RuntimeEnvironment.getApplication()
        zcJson = """{"modules":{"interactiveAd":{"enabled":true,"maxMicOpen":45.0}},"settings":{"sessionLifetime":1800}}"""
        assertTrue(start(base))
        assertTrue(OblenoSDK.isInitialized())
        // The first request is the config fetch, a GET with an empty body.
        assertEquals("GET /adsdk/local.json 0", requests.poll(1, TimeUnit.SECONDS))
        assertTrue(ModuleLifecycleManager.modulesMap.keys.containsAll(listOf("interactiveAd", "dataCollector", "cylalix")))
        // the server's module config reached the interactive module (interval clamped to its maximum)
        assertTrue(InteractivityManager.config.enabled)
        // The server sent 45.0, but the interactive module keeps 30.0.
        assertEquals(30.0, InteractivityManager.config.maxMicOpen, 0.0)
        // The server config names only interactiveAd, and the data collector stays disabled.
        assertEquals(false, DataCollectorManager.config.enabled)

        // the app's front door: a second start is ignored, consent follows the ads setting
        val events = mutableListOf<Pair<String, Map<String, *>?>>()
        val logger = object : AppLogger {
            override fun logAttributes(attributes: Map<String, *>?) {}
            override fun logEvent(event: String, attributes: Map<String, *>?) { events += event to attributes }
            override fun recordCustomEvent(event: String, attributes: Map<String, *>?) {}
            override fun log(message: String, logLevel: LogLevel) {}
            override fun recordHandledException(exception: Exception, attributes: Map<String, *>?) {}
            override fun setUserId(p0: String) {}
            override fun logMessage(p0: String) {}
            override fun initialize() {}
        }
        // Passing false sets GDPR consent to DENIED. The logger records events, and the single
        // "OblenoCrash" event must report successful initialisation.
        OblenoInitializer(OblenoModule().provideOblenoSdkConfig(app), logger).initialize(app, false)
        assertEquals(GDPRConsent.DENIED, OblenoSDK.privacyConsent.gdprConsent)
        assertEquals(true, events.single { it.first == "OblenoCrash" }.second!!["is initialized successfully"])
        // Passing true turns consent to GRANTED, although the SDK is already started.
        OblenoInitializer(OblenoModule().provideOblenoSdkConfig(app), logger).initialize(app, true)
        assertEquals(GDPRConsent.GRANTED, OblenoSDK.privacyConsent.gdprConsent)
    }

    @Test
    fun radTurnedOffByTheConfigSchedulesNoUpload() {
        zcJson = """{"general":{"rad":{"disabled":true}}}"""
        try {
            assertTrue(start(base))
            // With rad disabled by the server config, no upload task is posted on the scheduler's
            // handler.
            assertFalse(RadScheduler.handler.hasCallbacks(RadScheduler.scheduledTask))
        } finally {
            // Restores the process-wide scheduler and flag even on failure, so later tests start
            // with rad enabled and no pending task.
            RadScheduler.handler.removeCallbacks(RadScheduler.scheduledTask)
            RadController.radEnabled = true
        }
    }

    @Test
    fun sdkStartsWithModuleDefaultsWhenItsServerIsUnreachable() {
        // Binds a free port and closes it at once, so connections to it fail. start must still
        // complete.
        val closedPort = ServerSocket(0, 1, InetAddress.getByName("localhost")).use { it.localPort }
        assertTrue(start("localhost:$closedPort"))
        assertTrue(OblenoSDK.isInitialized())
        // Without server settings, the interactive module holds the default ConfigInteractiveAd.
        assertEquals(ConfigInteractiveAd(), InteractivityManager.config)
    }

    @Test
    fun dataCollectorUploadsTheProfileToItsServer() {
        ad.sdk.AdSdkManager.initialize(RuntimeEnvironment.getApplication())
        // Consent is set to DENIED before the data collector starts, so the uploaded profile
        // carries it.
        OblenoSDK.privacyConsent.gdprConsent = GDPRConsent.DENIED
        DataCollectorManager.initialize(
            ConfigDataCollector(enabled = true, baseURL = "http://$base/dc", profile = ConfigProfile(enabled = true)), null
        )
        val upload = requests.poll(10, TimeUnit.SECONDS)
        // The trailing space separates the path from the body size, so only the exact /dc/profile
        // path matches.
        assertTrue(upload, upload!!.startsWith("POST /dc/profile "))
        // the user's consent travels with the profile
        val profile = bodies.poll(1, TimeUnit.SECONDS)!!
        // Spaces are removed before searching, so JSON formatting does not matter. DENIED consent
        // must appear as "gdpr":"0".
        assertTrue(profile, profile.replace(" ", "").contains("\"gdpr\":\"0\""))
    }
}
