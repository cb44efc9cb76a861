/*
 * Configures OkHttp TLS sockets that Conscrypt backs: before the handshake it turns on session
 * tickets and sets the ALPN protocol names, and afterwards it reads back the negotiated protocol.
 * Each socket method first checks Conscrypt.isConscrypt, so other sockets are left unchanged and
 * getSelectedProtocol returns null for them. The companion works out once whether Conscrypt is
 * usable. Its factory lets DelegatingSocketAdapter create an adapter only for matching sockets.
 */
package net.ixdatec.adapter

import net.ixdatec.adapter.DelegatingSocketAdapter.SocketAdapterFactory

import javax.net.ssl.SSLSocket

import okhttp3.Protocol
import okhttp3.internal.platform.Platform

import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : SocketAdapter {
    override val isSupported: Boolean
        get() = available

    override fun isSupportedSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (isSupportedSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        if (isSupportedSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            // Platform.alpnProtocolNames turns the protocol list into names, which are then passed
            // as an array of nullable Strings.
            val names = Platform.alpnProtocolNames(protocols).toTypedArray<String?>()
            Conscrypt.setApplicationProtocols(sslSocket, names)
        }
    }

    companion object {

        /**
         * See if Conscrypt is available.
         */
        private val available: Boolean

        init {
            var isAvailable: Boolean
            try {
                // Trigger an early exception over a fatal error
                Class.forName("org.conscrypt.Conscrypt\$Version", false, javaClass.classLoader)
                // Conscrypt counts as usable only if it reports itself available and its version
                // is at least 2.1.0. Either missing-class error leaves it marked unavailable.
                isAvailable = Conscrypt.isAvailable() && isVersionAtLeast(2, 1, 0)
            } catch (e: NoClassDefFoundError) {
                isAvailable = false
            } catch (e: ClassNotFoundException) {
                isAvailable = false
            }
            available = isAvailable
        }

        val factory = object : SocketAdapterFactory {
            // The availability check comes first, so Conscrypt.isConscrypt is never called when
            // the library is unusable.
            override fun matchesSocket(sslSocket: SSLSocket) = isAvailable() && Conscrypt.isConscrypt(sslSocket)

            override fun createAdapter(sslSocket: SSLSocket) = ConscryptSocketAdapter()
        }

        /**
         * Returns true if Conscrypt is available and the Conscrypt version on classpath is 2.1.0 or newer.
         */
        fun isAvailable() = available

        /**
         * The version is compared field by field: major, then minor, then patch. Against 2.1.0,
         * version 2.0.9 gives false because minor 0 is less than 1. Version 3.0.0 gives true from
         * major alone, and 2.1.0 itself gives true. A null version gives false.
         */
        fun isVersionAtLeast(
            major: Int,
            minor: Int = 0,
            patch: Int = 0,
        ): Boolean {
            val version = Conscrypt.version() ?: return false

            if (version.major() != major) {
                return version.major() > major
            }

            if (version.minor() != minor) {
                return version.minor() > minor
            }

            return version.patch() >= patch
        }
    }
}
