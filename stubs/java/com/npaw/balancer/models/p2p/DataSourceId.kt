// Stand-in for the NPAW SDK's p2p DataSourceId (not the real SDK): the id of a segment transfer between peers.
package com.npaw.balancer.models.p2p

data class DataSourceId(val value: Short) {
    /** Big-endian bytes of the id. */
    fun toByteArray(): ByteArray = byteArrayOf((value.toInt() shr 8).toByte(), value.toByte())
}
