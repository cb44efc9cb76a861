/*
 * Serves canned responses from a JDK HttpServer on a loopback port and records every request.
 * Tests register answers with answer(). Construction publishes the server's base url in the
 * ApiHost system property, and close() clears that property and stops the server.
 */
package com.velvatix.mobile.core.data

import com.sun.net.httpserver.HttpServer
import com.velvatix.mobile.core.network.ApiHost
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The content API on this machine: answers each path with the JSON (or status) the test set, and
 * points [ApiHost] at itself.
 */
class LocalApi : AutoCloseable {
    class Answer(val status: Int, val body: String)

    val answers = mutableMapOf<String, Answer>()
    /**
     * Each entry is the request path paired with its x-access-token header, or null when the
     * header is absent.
     */
    val requests = CopyOnWriteArrayList<Pair<String, String?>>()
    val bodies = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the OS pick a free port, and backlog 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += path to exchange.requestHeaders.getFirst("x-access-token")
            bodies += exchange.requestBody.readBytes().decodeToString()
            val query = exchange.requestURI.query
            // Tries path plus query first, then the path alone, then a 404 with an empty JSON
            // object. With no query the first key becomes path?null.
            val answer = answers["$path?$query"] ?: answers[path] ?: Answer(404, "{}")
            val bytes = answer.body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Sending the exact byte count gives a fixed-length response before the body is
            // written.
            exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    init {
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    fun answer(path: String, body: String, status: Int = 200) {
        answers[path] = Answer(status, body)
    }

    override fun close() {
        System.clearProperty(ApiHost.PROPERTY)
        server.stop(0)
    }
}
