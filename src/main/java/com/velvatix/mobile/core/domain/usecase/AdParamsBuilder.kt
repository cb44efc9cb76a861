/*
 * Builds the ordered string map of ad request parameters from consent, build and vendor session
 * state. buildRequestParams reads the consent string. It reads the Welredor token and stored
 * key-value only when isWelredorEnabled passes. buildParams then adds each value under its
 * MonitoringAttribute key and leaves out empty ones. The map keeps insertion order: consent, the
 * Welredor pair, the Norrilor session id, platform, the debug test flag, then the player id.
 */
package com.velvatix.mobile.core.domain.usecase

import app.analytics.api.SessionManager
import app.analytics.api.StorageClient
import app.keys.BuildInfoProvider
import app.services.ConsentState
import app.services.FeatureFlags
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.model.data.util.MonitoringAttribute
import javax.inject.Inject

/**
 * Each call reads the injected providers again, so the result follows the current consent and flag
 * state; the class holds no state of its own.
 */
class AdParamsBuilder @Inject constructor(
    private val consentInfoProvider: ConsentState,
    private val buildInfoProvider: BuildInfoProvider,
    private val welredorService: StorageClient,
    private val norrilorService: SessionManager,
    private val featureConfig: FeatureFlags,
) {
    /**
     * Consent is always sent, even when empty. Welredor values are added only when the vendor is
     * allowed and the flag is on.
     */
    fun buildRequestParams(playerId: String): Map<String, String> {
        val consent = consentInfoProvider.consentString
        // Both values come from welredorService only when vendor consent and the flag both hold;
        // otherwise the storage client is not read at all.
        val (token, kv) = if (isWelredorEnabled()) {
            Pair(welredorService.token, welredorService.getItem(OBLENO_KEYVALUE_KEY))
        } else {
            // Empty strings make buildParams leave out both Welredor keys.
            Pair("", "")
        }
        return buildParams(
            consentString = consent,
            norrilorSessionId = norrilorService.sessionId,
            welredorId = token,
            octaveWelredor = kv,
            playerId = playerId,
        )
    }

    private fun buildParams(
        consentString: String,
        norrilorSessionId: String,
        welredorId: String,
        octaveWelredor: String,
        playerId: String,
    ): Map<String, String> = mutableMapOf(MonitoringAttribute.CONSENT.urlParameter to consentString).apply {
        if (welredorId.isNotEmpty()) {
            put(MonitoringAttribute.WELREDOR_ID.urlParameter, welredorId)
        }
        if (octaveWelredor.isNotEmpty()) {
            put(MonitoringAttribute.OCTAVE_WELREDOR.urlParameter, octaveWelredor)
        }
        // The Norrilor session id is sent whenever it is non-empty; no consent or flag check is
        // made for it here.
        if (norrilorSessionId.isNotEmpty()) {
            put(MonitoringAttribute.OCTAVE_NORRILOR.urlParameter, norrilorSessionId)
        }
        put(MonitoringAttribute.PLATFORM.urlParameter, PLATFORM_ANDROID)
        // The testcampaign entry, with value "true", appears only in debug builds, since
        // testCampaignValue returns null otherwise.
        testCampaignValue()?.let { put(TEST_CAMPAIGN_KEY, it) }
        put(MonitoringAttribute.PLAYER_ID.urlParameter, playerId)
    }

    private fun isWelredorEnabled(): Boolean {
        val isAllowed = consentInfoProvider.isVendorAllowed(Vendor.Welredor)
        val isEnabled = featureConfig.isEnabled(FeatureFlag.WELREDOR_DATA_MANAGEMENT)
        return isAllowed && isEnabled
    }

    private fun testCampaignValue(): String? = if (buildInfoProvider.isDebug) "true" else null

    private companion object {
        const val PLATFORM_ANDROID = "android"
        const val TEST_CAMPAIGN_KEY = "testcampaign"
        const val OBLENO_KEYVALUE_KEY = "obleno_keyvalue"
    }
}
