/*
 * Checks the map that AdParamsBuilder.buildRequestParams returns for a player id. It uses local
 * ConsentState, StorageClient and SessionManager objects and the shared Flags class with every
 * flag on. With the Welredor vendor allowed, a debug build and a session id, the map carries the
 * consent string, token, key-values, session id, platform, a testcampaign entry and the player id.
 * With no vendor allowed, a release build and an empty session id, only the consent string,
 * platform and player id remain.
 */
package com.velvatix.mobile.core.domain.usecase

import analytics.tracking.AnalyticsParams
import app.analytics.api.SessionManager
import app.analytics.api.StorageClient
import app.keys.BuildInfoProvider
import app.media.NbMedia
import app.services.ConsentState
import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.core.model.data.consent.Vendor
import org.junit.Assert.assertEquals
import org.junit.Test
import user.account.UserProfile
import com.velvatix.mobile.fakes.Flags

/** The parameters a live stream's ad request carries (consent, audience ids, player). */
class AdParamsBuilderTest {
    private class Consent(private val allowed: Set<Vendor>) : ConsentState {
        override fun isConsentGranted() = true
        override fun isConsentRequired() = true
        override fun getConsentString() = "CONSENT"
        override fun getCampaignType(): Campaign? = null
        /**
         * Consent is always granted and required; a vendor is allowed only when it is in the given
         * set.
         */
        override fun isVendorAllowed(vendor: Vendor) = vendor in allowed
    }

    private val audience = object : StorageClient {
        override fun setListener(listener: AnalyticsParams) = Unit
        override fun getToken() = "welredor-token"
        override fun writeFile(subtitle: String) = Unit
        override fun putItem(this_isnot_a_path: String, subtitle: String, vocals: String) = Unit
        // Only the obleno_keyvalue key has a value, kv=1; every other key reads as an empty
        // string.
        override fun getItem(this_isnot_a_path: String) = if (this_isnot_a_path == "obleno_keyvalue") "kv=1" else ""
        override fun removeItem(this_isnot_a_path: String) = Unit
        override fun deleteItem(this_isnot_a_path: String) = Unit
    }

    /**
     * getSessionId is the only member that answers anything; the others do nothing.
     */
    private fun session(id: String) = object : SessionManager {
        override fun setCallback(callback: UserProfile) = Unit
        override fun initialize() = Unit
        override fun loadItem(track: NbMedia, isPlaying: Boolean) = Unit
        override fun getSessionId() = id
        override fun stop() = Unit
    }

    /**
     * Flags() with no argument turns every flag on.
     */
    private val flagsOn = Flags()

    /**
     * Only the debug argument differs between the two cases.
     */
    private fun build(debug: Boolean) = BuildInfoProvider("zensario", "prod", debug, false, false, "1.0", true, false)

    @Test
    fun audienceValuesGoOnlyWithTheirConsentAndTheTestCampaignOnlyInDebug() {
        // Expected values: the token from getToken, kv=1 from obleno_keyvalue, norrilor-1 from the
        // session, and testcampaign=true in this debug build.
        val allowed = AdParamsBuilder(Consent(setOf(Vendor.Welredor)), build(debug = true), audience, session("norrilor-1"), flagsOn)
            .buildRequestParams("player-7")
        assertEquals(
            mapOf(
                "aw_0_req.userConsentV2" to "CONSENT",
                "aw_0_1st.permutiveid" to "welredor-token",
                "aw_0_1st.octave_welredor" to "kv=1",
                "aw_0_1st.octave_norrilor" to "norrilor-1",
                "aw_0_1st.platform" to "android",
                "testcampaign" to "true",
                "aw_0_1st.playerId" to "player-7",
            ),
            allowed,
        )

        // The same storage client is used as before, yet none of its values appear, and neither do
        // the empty session id or testcampaign.
        val refused = AdParamsBuilder(Consent(emptySet()), build(debug = false), audience, session(""), flagsOn)
            .buildRequestParams("player-7")
        assertEquals(
            mapOf("aw_0_req.userConsentV2" to "CONSENT", "aw_0_1st.platform" to "android", "aw_0_1st.playerId" to "player-7"),
            refused,
        )
    }
}
