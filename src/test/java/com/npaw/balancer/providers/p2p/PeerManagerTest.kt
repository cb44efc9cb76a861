/*
 * Drives PeerManager with a fake PeerConnection that records every buffer sent, together with its
 * reliability flag. The test checks the frame layout for messages and data, that messages are
 * dropped while disconnected, that the segment index stays capped by the cache size, and that
 * closing the connection empties the index.
 */
package com.npaw.balancer.providers.p2p

import android.app.Application
import com.npaw.balancer.models.p2p.DataSourceId
import com.npaw.balancer.models.p2p.DataType
import com.npaw.p2p.webrtc.PeerConnection
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeerManagerTest {

    private class Peer(var connected: Boolean) : PeerConnection {
        val sent = mutableListOf<Pair<ByteArray, Boolean>>()
        var closed = false
        override val id = "peer-1"
        override fun isConnected() = connected
        override fun send(buffer: ByteBuffer, reliable: Boolean) {
            // Copies only the bytes between the buffer's position and its limit, so the recorded
            // array is exactly the frame handed over.
            sent += ByteArray(buffer.remaining()).also { buffer.get(it) } to reliable
        }
        override fun close() {
            closed = true
        }
    }

    @Test
    fun framesPeerMessagesAndKeepsABoundedSegmentIndex() {
        val peer = Peer(connected = false)
        val manager = PeerManager(peer)

        // Messages need a live connection and go out unreliable; data always goes out reliable.
        manager.sendMessage("hello")
        // The peer is not connected yet, so "hello" is never sent.
        assertTrue(peer.sent.isEmpty())
        peer.connected = true
        manager.sendMessage("hi")
        manager.sendData(DataSourceId(0x0102), byteArrayOf(9, 8))
        val (message, messageReliable) = peer.sent[0]
        // The expected message frame is the MESSAGE type byte, then the bytes 0, 0, 1, then the
        // UTF-8 text.
        assertArrayEquals(byteArrayOf(DataType.MESSAGE.byteValue(), 0, 0, 1) + "hi".toByteArray(), message)
        assertFalse(messageReliable)
        val (data, dataReliable) = peer.sent[1]
        // The data frame is the DATA type byte, then the id 0x0102 as its two bytes 1 and 2, then
        // 1, then the payload 9, 8.
        assertArrayEquals(byteArrayOf(DataType.DATA.byteValue(), 1, 2, 1, 9, 8), data)
        assertTrue(dataReliable)

        // The index of the peer's segments never grows past the cache size.
        listOf("s1", "s2", "s3", "s4").forEach { manager.addSegment(it, cacheSize = 3) }
        assertEquals(3, manager.segmentIdsSize())
        // segmentMessages counts all four additions, although only three ids are kept.
        assertEquals(4L, manager.segmentMessages)

        manager.closeConnection()
        assertTrue(peer.closed)
        assertEquals(0, manager.segmentIdsSize())
    }
}
