/*
 * Checks how Moshi reads two balancer models. CdnBandwidthEstimationSettings keeps its defaults
 * for absent keys, skips unknown keys, survives a write-then-read round trip and rejects an
 * explicit null. SignedUrlInfo needs nothing but "resource".
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class BalancerSettingsJsonTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun settingsKeepTheirDefaultsForMissingKeysAndRejectNulls() {
        val adapter = moshi.adapter(CdnBandwidthEstimationSettings::class.java)
        val partial = adapter.fromJson("""{"maximumRelativeDeltaForTrial":0.35,"unknown":1}""")!!
        assertEquals(0.5, partial.lastMeasurementWeight, 0.0)
        assertEquals(30_000L, partial.minimumDurationSinceLastUsedForTrialMilliseconds)
        assertEquals(0.35, partial.maximumRelativeDeltaForTrial, 0.0)
        // Writing the partly given settings and reading them back must give an equal object.
        assertEquals(partial, adapter.fromJson(adapter.toJson(partial)))
        try {
            adapter.fromJson("""{"lastMeasurementWeight":null}""")
            fail("a null weight is not a setting")
        } catch (e: JsonDataException) {
            // The exception message must name the offending field.
            assertEquals(true, e.message!!.contains("lastMeasurementWeight"))
        }

        // Signed URL answers carry no required field.
        val signed = moshi.adapter(SignedUrlInfo::class.java).fromJson("""{"resource":"http://127.0.0.1/a.m3u8"}""")!!
        assertEquals("http://127.0.0.1/a.m3u8", signed.resource)
        assertNull(signed.expiration)
    }
}
