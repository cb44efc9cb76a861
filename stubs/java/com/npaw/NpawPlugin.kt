// Stand-in for the NPAW SDK's NpawPlugin (not the real SDK): the account's analytics and balancer entry point;
// it builds video views and lends its HTTP client to the balancer.
package com.npaw

import android.content.Context
import com.npaw.analytics.video.VideoAdapter
import com.npaw.balancer.NPAWBalancer
import com.npaw.core.options.AnalyticsOptions
import okhttp3.OkHttpClient

class NpawPlugin private constructor(val context: Context, val accountCode: String) : NPAWBalancer {
    override val balancer = NPAWBalancer.Balancer(OkHttpClient())
    val analyticsOptions = AnalyticsOptions()

    fun videoBuilder() = VideoAdapter.Builder()

    class Builder(private val context: Context, private val accountCode: String) {
        fun build() = NpawPlugin(context.applicationContext ?: context, accountCode)
    }
}
