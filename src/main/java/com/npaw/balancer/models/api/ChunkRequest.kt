/*
 * Wraps an OkHttp request together with its wall-clock creation time in milliseconds.
 */
package com.npaw.balancer.models.api

import okhttp3.Request

internal data class ChunkRequest(val request: Request) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    val timestamp: Long = System.currentTimeMillis()
}
