package com.velvatix.mobile.core.audio.obleno

import android.content.Context
import com.obleno.common.log.LogType
import com.obleno.core.adFetcher.OblenoAdRequest
import com.obleno.core.privacy.GDPRConsent
import com.obleno.sdk.OblenoSDK
import com.obleno.sdk.OblenoSDKConfig
import services.AppLogger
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
            // fixed to HTTP.
            OblenoSDK.D(
                s2.a_2(
                    OblenoAdRequest.HttpProtocol.HTTP,
                    getString(R.string.obleno_server),
                    getString(R.string.obleno_endpoint),
                    getString(R.string.obleno_companion_zone)
                )
            )

            OblenoSDK.L(object : d1.a_2 {
                override fun a(type: LogType, tag: String, message: String) {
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
                "is initialized successfully" to OblenoSDK.B(),
                "is ads enabled" to adsEnabled,
                "player id" to config.f()
            )

            // Sent on every initialize, whether ads are enabled or not; B() is read after
            // initialize has run.
            monitoringService.logEvent("OblenoCrash", crashlyticsData)

            // Consent follows adsEnabled on every call: true gives GRANTED, false gives DENIED.
            if (adsEnabled) {
                OblenoSDK.k().f(GDPRConsent.GRANTED)
            } else {
                OblenoSDK.k().f(GDPRConsent.DENIED)
            }
        }
    }
}
