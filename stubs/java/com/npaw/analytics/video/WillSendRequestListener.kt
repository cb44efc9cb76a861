// Stand-in for the NPAW SDK's WillSendRequestListener (not the real SDK): told before a view sends a request.
package com.npaw.analytics.video

interface WillSendRequestListener {
    fun willSendRequest(serviceName: String, videoAdapter: VideoAdapter, params: Map<String, String>)
}
