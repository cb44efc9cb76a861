// Stand-in for the NPAW SDK's p2p DataType (not the real SDK): the kind of a peer message, sent as its first byte.
package com.npaw.balancer.models.p2p

enum class DataType(private val value: Byte) {
    MESSAGE(0),
    DATA(1),
    BANDWIDTH_TEST(2);

    fun byteValue(): Byte = value
}
