// Stand-in for the NPAW SDK's WebRTC PeerConnection (not the real SDK): a data channel to one peer.
package com.npaw.p2p.webrtc

import java.nio.ByteBuffer

interface PeerConnection {
    val id: String?

    fun isConnected(): Boolean

    fun send(buffer: ByteBuffer, reliable: Boolean)

    fun close()
}
