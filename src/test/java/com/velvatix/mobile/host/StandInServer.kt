/*
 * Starts the Python server as a child process, reads its address from the first line it prints,
 * and fetches the certificate it serves. It trusts that certificate two ways: through a PKCS12
 * file named in the JVM's trust store properties, and through the TLS context browse uses
 * directly. close clears those properties and ApiHost's and ends the process. A test must
 * therefore close it, for example with use, or later tests keep these settings.
 */
package com.velvatix.mobile.host

import android.net.Uri
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.result.Credentials
import com.velvatix.mobile.core.network.ApiHost
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.util.Base64
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Runs the outside servers' stand-in, stubs/server/server.py (sign-in service included), on a free port of this
 * machine, points [ApiHost] at it and makes this JVM trust the certificate the server made (the sign-in SDK
 * speaks only https).
 */
class StandInServer : AutoCloseable {
    /**
     * Port 0 lets the operating system pick a free port. stderr is appended to the log file and
     * stdout is kept for reading the address.
     */
    private val process = ProcessBuilder("python3", "stubs/server/server.py", "0")
        .redirectError(ProcessBuilder.Redirect.appendTo(File("target/stand-in-server.log").absoluteFile))
        .start()
    /**
     * Blocks until the server prints its first line. A line without "serving on " is used whole,
     * and a stream that ends first fails construction.
     */
    val baseUrl: String = process.inputStream.bufferedReader().readLine()?.substringAfter("serving on ")
        ?: error("stubs/server/server.py did not start (see target/stand-in-server.log)")
    /**
     * Initialisers run in order, so the certificate is fetched only after baseUrl is known.
     */
    private val trust = trustStore(baseUrl)
    private val tls = tlsTrusting(trust)

    init {
        System.setProperty(ApiHost.PROPERTY, baseUrl)
        // Deleted when the JVM exits, not at close.
        val store = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        // The file is written with the same password the property below gives the JVM.
        store.outputStream().use { trust.store(it, PASSWORD) }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
    }

    /** The browser: opens [page] and returns where the page sends it. */
    fun browse(page: Uri): Uri {
        // An https page gets the socket factory that trusts the server's certificate.
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        (connection as? HttpsURLConnection)?.sslSocketFactory = tls.socketFactory
        // Redirects are not followed, so the Location of the 302 itself is returned.
        connection.instanceFollowRedirects = false
        try {
            // Any other status fails, with that status in the message.
            check(connection.responseCode == 302) { "sign-in page answered ${connection.responseCode}" }
            return Uri.parse(connection.getHeaderField("Location"))
        } finally {
            connection.disconnect()
        }
    }

    /** Signs in through the sign-in page and the code exchange, as the sign-in SDK does for [account]. */
    fun signIn(account: Auth0, scope: String = "openid profile email offline_access"): Credentials {
        // The verifier is the base64url of bytes 0 to 31, the same on every sign-in. The challenge
        // is the base64url SHA-256 of its text, which is what the S256 method sends.
        val verifier = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32) { it.toByte() })
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val redirect = "velvatix://127.0.0.1/android/com.velvatix.mobile/callback"
        val page = Uri.parse(account.authorizeUrl).buildUpon()
            .appendQueryParameter("client_id", account.clientId).appendQueryParameter("redirect_uri", redirect)
            .appendQueryParameter("response_type", "code").appendQueryParameter("scope", scope)
            .appendQueryParameter("code_challenge", challenge).appendQueryParameter("code_challenge_method", "S256")
            .build()
        // The redirect carries the code as a query parameter; without one, !! throws.
        val code = browse(page).getQueryParameter("code")!!
        // The exchange sends the code with the same verifier and redirect the authorize request
        // used, so the server can check the verifier against the challenge it was sent.
        return AuthenticationAPIClient(account).token(code, verifier, redirect).execute()
    }

    override fun close() {
        listOf(ApiHost.PROPERTY, "javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword")
            .forEach(System::clearProperty)
        // Ends the Python process; the log file stays.
        process.destroy()
    }

    companion object {
        private val PASSWORD = "stand-in".toCharArray()

        /** A store holding the certificate the server at [baseUrl] made for this machine. */
        fun trustStore(baseUrl: String): KeyStore = KeyStore.getInstance("PKCS12").apply {
            // load(null, null) makes the store empty and ready to take the entry.
            load(null, null)
            // The path is appended directly, so baseUrl must end with a slash.
            val pem = URL("${baseUrl}signin/certificate.pem").readBytes()
            setCertificateEntry("stand-in", CertificateFactory.getInstance("X.509").generateCertificate(pem.inputStream()))
        }

        /** A TLS context that trusts what [trust] holds. */
        fun tlsTrusting(trust: KeyStore): SSLContext = SSLContext.getInstance("TLS").apply {
            // Null key managers and a null random source leave those to the platform's defaults.
            init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trust) }.trustManagers, null)
        }
    }
}
