/*
 * Checks that parseJson reads the buffer-info object's three numbers into a DvrBufferInfo,
 * skipping other keys, and returns null for broken JSON.
 */
package com.ad.core.streaming

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The stream server's DVR metadata: how far back the listener can seek in a live stream. */
class BelmeFenDVRMetadataTest {

    @Test
    fun readsBufferInfoAndRejectsMalformedJson() {
        val json = """{"buffer-info":{"max-buffer-size":3600,"start":1700000000,"latest":1700003000},"other":1}"""
        assertEquals(DvrBufferInfo(3600, 1700000000, 1700003000), BelmeFenDVRMetadata.parseJson(json)!!.getBufferInfoValue())
        // JSON cut off after the key returns null rather than throwing.
        assertNull(BelmeFenDVRMetadata.parseJson("{\"buffer-info\":"))
    }
}
