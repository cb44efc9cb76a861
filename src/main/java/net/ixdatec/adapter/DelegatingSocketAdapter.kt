/*
 * Forwards socket calls to an adapter made lazily by a factory. The adapter is created on the
 * first socket the factory matches and then reused. Until that happens, configureTls does nothing
 * and getSelectedProtocol returns null. After that, every socket is forwarded to the one delegate,
 * which does its own socket check. isSupported is always true.
 */
package net.ixdatec.adapter

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

internal class DelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory,
) : SocketAdapter {

    private var delegate: SocketAdapter? = null

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return selectDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        selectDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        fun createAdapter(sslSocket: SSLSocket): SocketAdapter
    }

    // Creates the delegate once, on the first socket the factory matches.
    @Synchronized
    private fun selectDelegate(socket: SSLSocket): SocketAdapter? {
        // Once the delegate is set it is never replaced. Because the method is synchronized,
        // concurrent first calls still produce only one adapter.
        if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
            delegate = socketAdapterFactory.createAdapter(socket)
        }

        return delegate
    }

    override val isSupported: Boolean = true
}
