@file:JvmName("Balancer")

package com.npaw.brightcove

import com.brightcove.player.C
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.npaw.balancer.NPAWBalancer
import com.npaw.balancer.utils.extensions.Log.balancer
import com.npaw.shared.extensions.Log

/**
 * Replaces the data source factory of this [ExoPlayerVideoDisplayComponent] with an [OkHttpDataSource.Factory]
 * that performs its requests through the Balancer's HTTP client.
 *
 * @param [balancer] instance of Balancer; if null, an error is logged and nothing is replaced
 * @param [userAgent] user agent to use in the requests, [C.HTTP_USER_AGENT] if null
 */
@JvmName("replaceDataSourceFactoryOf")
@JvmOverloads
fun ExoPlayerVideoDisplayComponent.replaceDataSourceFactoryOf(
    balancer: NPAWBalancer?,
    userAgent: String? = C.HTTP_USER_AGENT
) {
    // A null balancer leaves the existing data source factory in place.
    if (balancer == null) {
        Log.balancer.error("Failed to replace Brightcove dataSourceFactory with Balancer: NpawPlugin is null")
        return
    }

    // Each ExoPlayer request becomes a call on the balancer's OkHttp client.
    val client = balancer.balancer.client
    // A null passed explicitly, for example from Java, falls back to C.HTTP_USER_AGENT.
    val dataSourceFactory = OkHttpDataSource.Factory(
        /* call = */ { request -> client.newCall(request) }
    ).setUserAgent(/* userAgent = */ userAgent ?: C.HTTP_USER_AGENT)

    setDataSourceFactory(dataSourceFactory)
}
