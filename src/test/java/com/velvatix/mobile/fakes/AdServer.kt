/*
 * Serves HTTP on a loopback port using the JDK's built-in server, recording each request and
 * answering from the answer function. It also starts the ad SDK in the Robolectric application for
 * as long as the object is open. Tests read port to point requests at it, and close() stops both.
 */
package com.velvatix.mobile.fakes

import ad.sdk.AdSdkManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import org.robolectric.RuntimeEnvironment

/**
 * The ad server stand-in on this machine, with the ad SDK started: [hits] holds each request's path and query (only
 * the path where [pathsOnly]); [answer] gives a path's body (none: 404). Closing it stops the SDK and the server.
 */
class AdServer(private val pathsOnly: Boolean = false, private val answer: (String) -> String? = { "" }) : AutoCloseable {
    // Synchronized because the server's handler thread adds to it while the test thread reads it.
    val hits: MutableList<String> = Collections.synchronizedList(mutableListOf())
    // Port 0 lets the system pick a free port, read back through port; the server starts as soon
    // as the object is built.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            hits += if (pathsOnly) exchange.requestURI.path else exchange.requestURI.toString()
            // answer receives only the path, never the query.
            val answered = answer(exchange.requestURI.path)
            val body = answered.orEmpty().toByteArray()
            // A length of -1 tells the server there is no body: an empty answer gives 200 with no
            // body, and null gives 404.
            exchange.sendResponseHeaders(if (answered == null) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        start()
    }
    val port get() = server.address.port

    init {
        // Properties initialise in declaration order before this block, so the SDK starts only
        // after the server is already listening.
        AdSdkManager.initialize(RuntimeEnvironment.getApplication())
    }

    override fun close() {
        // The SDK is shut down before the server stops.
        AdSdkManager.shutdown()
        server.stop(0)
    }
}
