/*
 * Wraps one peer connection: it frames outgoing payloads and tracks the segment ids the remote
 * peer is known to hold. Every send builds a 4-byte header with createPrefix, and send joins it
 * with the payload into one buffer for the connection. addSegment and setRemoteKeys bump the
 * message counter and the last-message time while updating the id set, which hasSegment and
 * segmentIdsSize read. resetRemoteKeys and setRemoteKeys swap in a new set rather than clearing
 * the old one.
 */
package com.npaw.balancer.providers.p2p

import com.npaw.balancer.models.p2p.DataSourceId
import com.npaw.balancer.models.p2p.DataType
import com.npaw.balancer.utils.extensions.Log.balancer
import com.npaw.p2p.webrtc.PeerConnection
import com.npaw.shared.extensions.Log
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Collections

internal open class PeerManager (
    private val peer: PeerConnection
) {

    private val currentProtocolVersion: Byte = 1
    var peerProtocolVersion: Byte = 1
    var segmentMessages = 0L
    var lastSegmentMessage = System.currentTimeMillis()
    var timedOutSegments = 0L

    private var segmentIdsSet = Collections.synchronizedSet(mutableSetOf<String>())

    // Prefix layout: [type, id (2 bytes), protocol version]
    private fun createPrefix(type: DataType, id: DataSourceId? = null): ByteArray = ByteArray(4).apply {
        set(0, type.byteValue())
        // With a null id, bytes 1 and 2 stay zero; otherwise the first two bytes of the id's
        // encoding are copied.
        if (id != null) {
            System.arraycopy(
                id.toByteArray(), 0,
                this, 1, 2
            )
        }
        set(3, currentProtocolVersion)
    }

    private fun send(prefix: ByteArray, payload: ByteArray, reliable: Boolean) {
        if (prefix.size != 4) throw IllegalArgumentException("prefix has a fixed size of 4")
        val buffer = ByteBuffer.allocate(prefix.size + payload.size)
            .put(prefix)
            .put(payload)

        (buffer as Buffer).position(0)
        peer.send(buffer, reliable)
    }

    fun addSegment(segmentId: String, cacheSize: Int) {
        segmentMessages++
        lastSegmentMessage = System.currentTimeMillis()
        segmentIdsSet.add(segmentId)
        // Elements are dropped in iteration order until the size fits; with the initial
        // insertion-ordered set, cacheSize 3 and a fourth id evicts the oldest id.
        if (segmentIdsSet.size > cacheSize) {
            val iterator = segmentIdsSet.iterator()
            while (iterator.hasNext() && segmentIdsSet.size > cacheSize) {
                iterator.next()
                iterator.remove()
            }
        }
    }

    fun addTimeout() {
        timedOutSegments++
    }

    fun closeConnection() {
        Log.balancer.debug("PeerManager: closeConnection() from banning ${this.peerId}")
        // The set is cleared before closing, so hasSegment reports false for this peer afterwards.
        resetRemoteKeys()
        peer.close()
    }

    val peerId: String? get() = peer.id

    fun hasSegment(segmentId: String): Boolean = segmentIdsSet.contains(segmentId)

    fun resetRemoteKeys() {
        segmentIdsSet = Collections.synchronizedSet(HashSet())
    }

    fun segmentIdsSize(): Int = segmentIdsSet.size

    fun setRemoteKeys(segmentIds: Set<String>) {
        segmentMessages++
        lastSegmentMessage = System.currentTimeMillis()
        // The given set is wrapped, not copied, so it keeps backing this manager's lookups.
        segmentIdsSet = Collections.synchronizedSet(segmentIds)
    }

    fun sendBandwidthTest(randomData: ByteArray) {
        send(createPrefix(DataType.BANDWIDTH_TEST), randomData, reliable = true)
    }

    fun sendData(id: DataSourceId, data: ByteArray) {
        send(createPrefix(DataType.DATA, id), data, reliable = true)
    }

    fun sendMessage(message: String) {
        // Messages are dropped silently when disconnected and go unreliably in the default
        // charset, unlike data and bandwidth tests.
        if (peer.isConnected()) {
            val prefix = createPrefix(DataType.MESSAGE)
            send(prefix, message.toByteArray(Charset.defaultCharset()), reliable = false)
            Log.balancer.debug("PeerMessage: ${this.peerId} - sent: $message")
        }
    }
}
