package com.velvatix.mobile.core.audio.obleno

import ad.config.AfrConfig
import android.content.Context
import com.obleno.common.log.LogType
import com.obleno.core.adFetcher.OblenoAdRequest
import com.obleno.core.privacy.GDPRConsent
import com.obleno.sdk.OblenoSDK
import com.obleno.sdk.OblenoSDKConfig
import app.services.AppLogger
import com.velvatix.mobile.core.network.ApiHost
import logs.LogSink
import resources.R
import javax.inject.Inject

class OblenoInitializer @Inject constructor(
    private val config: OblenoSDKConfig,
    private val monitoringService: AppLogger
) {
    fun initialize(context: Context, adsEnabled: Boolean) {
        with(context.resources) {
            // Runs before the other OblenoSDK calls in this block.
            OblenoSDK.initialize(context, config)
            // Server, endpoint and companion zone come from string resources; the protocol is
            // fixed to HTTP. The ad server is the app's API host (this machine, its port), named by
            // the host the ad SDK accepts (obleno_server).
            OblenoSDK.setAdServer(
                AfrConfig(
                    OblenoAdRequest.HttpProtocol.HTTP,
                    getString(R.string.obleno_server) + ":" + java.net.URI(ApiHost.baseUrl).port,
                    getString(R.string.obleno_endpoint),
                    getString(R.string.obleno_companion_zone)
                )
            )

            OblenoSDK.setLogListener(object : LogSink {
                override fun log(type: LogType, tag: String, message: String) {
                    // Only LogType.e entries reach monitoring; all other types are dropped.
                    if (type == LogType.e) {
                        monitoringService.logEvent(
                            "initializeObleno",
                            mapOf("tag" to tag, "message" to message)
                        )
                    }
                }
            })

            // Log Obleno events
            val crashlyticsData = mapOf(
                "is initialized successfully" to OblenoSDK.isInitialized(),
                "is ads enabled" to adsEnabled,
                "player id" to config.playerId
            )

            // Sent on every initialize, whether ads are enabled or not; isInitialized() is read after
            // initialize has run.
            monitoringService.logEvent("OblenoCrash", crashlyticsData)

            // Consent follows adsEnabled on every call: true gives GRANTED, false gives DENIED.
            if (adsEnabled) {
                OblenoSDK.privacyConsent.gdprConsent = GDPRConsent.GRANTED
            } else {
                OblenoSDK.privacyConsent.gdprConsent = GDPRConsent.DENIED
            }
        }
    }
}
