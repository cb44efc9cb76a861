/*
 * Builds analytics payloads and forwards tracking events to Tealium, copying most of them to a
 * local logger. A Page event stores its map in pageTrackingData, and that map is used once to
 * derive originDetails. The encoded getters build a string map, add origin_details when it is
 * known, serialize the map with Gson and Base64-encode the JSON. They include origin_details only
 * after a Page event whose data has a page_site_name has passed through trackingEvent, so that
 * call order matters.
 */
package com.zensario.tsliveen.data.analytics

import android.util.Base64

import androidx.annotation.VisibleForTesting

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tealium.library.Tealium
import com.wd.mobile.core.domain.analytics.entities.NewsSectionTrackingInfoEntity
import com.wd.mobile.core.domain.analytics.entities.RegistrationTrackingInfoEntity
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Instrumented
class AnalyticsRepositoryImpl @Inject constructor(
    private val tealium: Tealium,
    private val gson: Gson,
    private val analyticsEventsLocalLogger: AnalyticsEventsLocalLogger
) : AnalyticsRepository {

    /**
     * Map from the most recent Page event. It is null until the first one arrives, and
     * getCurrentPageTrackingInfo then returns an empty map.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var pageTrackingData: Map<String, String>? = null

    /**
     * Derived from page_site_name and copied into every encoded payload once set. After it holds a
     * non-empty value, later Page events do not change it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var originDetails: String? = null

    /**
     * Reads pageTrackingData, so it must run after that field is assigned. If the key is absent,
     * originDetails keeps its current value. For example, "{CLIENT_NAME} app" becomes "android
     * app".
     */
    private fun initOriginDetails() {
        pageTrackingData?.let { data ->
            if (data.containsKey("page_site_name")) {
                originDetails = data["page_site_name"]?.replace("{CLIENT_NAME}", "android")
            }
        }
    }

    /**
     * Shared builder for the sign-in, contact-preferences, registration and news getters. Region
     * is always "uk" and restrictions are always "public" here.
     */
    private fun trackingInfo(
        pageName: String,
        pageSection: String,
        pageType: String,
        aaId: String
    ): String {

        val trackingData = hashMapOf(
            "page_name" to pageName,
            "page_section" to pageSection,
            "page_type" to pageType,
            "page_site_region" to "uk",
            "page_restrictions" to "public"
        )

        // An empty aaId leaves the customer_id_aaid key out entirely, rather than sending an empty
        // value.
        if (aaId.isNotEmpty()) {
            trackingData["customer_id_aaid"] = aaId
        }

        originDetails?.let {
            trackingData["origin_details"] = it
        }

        analyticsEventsLocalLogger.logTrackingInformationLocally(trackingData)

        val json = gson.toJson(trackingData)
        // Android's DEFAULT flag wraps the encoded text in lines, so long payloads contain newline
        // characters.
        return Base64.encode(json.toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
    }

    override fun getSignInTrackingInfo(aaId: String) = trackingInfo(
        "sign in page",
        "sign in",
        "sign-in page",
        aaId
    )

    override fun getContactPreferencesTrackingInfo(aaId: String) = trackingInfo(
        pageName = "permission centre page",
        pageSection = "permissions",
        pageType = "permissions page",
        aaId = aaId
    )

    /**
     * Unlike the trackingInfo payloads, this one is "restricted", has no page_name and is not sent
     * to the local logger. For example, cpn "123" becomes customer_id "CPN:123".
     */
    override fun getAlexaTrackingInfo(cpn: String): String {

        val trackingData = HashMap<String, String>()
        trackingData["customer_id"] =
            "CPN:" + cpn
        trackingData["page_section"] =
            "terms and conditions"
        trackingData["page_site_region"] = "uk"
        trackingData["page_type"] =
            "permissions page"
        trackingData["page_restrictions"] =
            "restricted"

        originDetails?.let {
            trackingData["origin_details"] = it
        }

        val json = gson.toJson(trackingData)
        return Base64.encode(json.toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
    }

    /**
     * Action events get a "profile" entry when Tealium reports a profile name. Player events pass
     * through unchanged. Page events are recorded as views and update the stored page state.
     */
    override fun trackingEvent(trackingData: TrackingData) {
        when (trackingData) {
            is TrackingData.Action -> {
                val profile = tealium.getProfileName()
                if (profile != null) {
                    // Copying the map leaves the caller's data untouched while adding the profile
                    // entry.
                    val extraData = trackingData.data.toMutableMap()
                    extraData["profile"] = profile
                    tealium.trackEvent(null, extraData)
                    analyticsEventsLocalLogger.logTrackingInformationLocally(extraData)
                } else {
                    tealium.trackEvent(null, trackingData.data)
                    analyticsEventsLocalLogger.logTrackingInformationLocally(trackingData.data)
                }
            }
            is TrackingData.Player -> {
                tealium.trackEvent(null, trackingData.data)
                analyticsEventsLocalLogger.logTrackingInformationLocally(trackingData.data)
            }
            is TrackingData.Page -> {
                pageTrackingData = trackingData.data
                // The origin is derived only while it is unset or empty, so the first derived
                // value stays for the lifetime of this singleton.
                if (originDetails.isNullOrEmpty()) {
                    initOriginDetails()
                }
                tealium.trackView(null, trackingData.data)
                analyticsEventsLocalLogger.logTrackingInformationLocally(trackingData.data)
            }
        }
    }

    override fun getCurrentPageTrackingInfo(): Map<String, String> =
        pageTrackingData ?: hashMapOf()

    /**
     * Only builds the map: nothing is logged, encoded or sent. Unlike trackingInfo, the caller
     * supplies the restriction level and the site name.
     */
    override fun getPageTrackingMap(
        pageName: String,
        pageSection: String,
        pageType: String,
        pageSiteName: String,
        restricted: String
    ) = hashMapOf<String, String>(
        "page_name" to pageName,
        "page_section" to pageSection,
        "page_type" to pageType,
        "page_site_region" to "uk",
        "page_restrictions" to restricted,
        "page_site_name" to pageSiteName
    )

    override fun getRegistrationTrackingInfo(registrationTrackingInfoEntity: RegistrationTrackingInfoEntity) =
        trackingInfo(
            pageName = registrationTrackingInfoEntity.pageNameValue,
            pageSection = "registration",
            pageType = "registration page",
            aaId = registrationTrackingInfoEntity.aaId
        )

    /**
     * The caller's page name is prefixed, so "Sport" becomes "article: Sport".
     */
    override fun getNewsSectionTrackingInfo(newsSectionTrackingInfoEntity: NewsSectionTrackingInfoEntity) =
        trackingInfo(
            pageName = "article: ${newsSectionTrackingInfoEntity.pageName}",
            pageSection = newsSectionTrackingInfoEntity.pageSection,
            pageType = "article",
            aaId = newsSectionTrackingInfoEntity.aaId
        )

    /**
     * Here customer_id holds the cpn as given, without the "CPN:" prefix used by
     * getAlexaTrackingInfo.
     */
    override fun getEmailVerificationTrackingInfo(cpn: String, aaid: String, status: String) : String {

        val trackingData = mutableMapOf<String, String>()
        trackingData["customer_id"] = cpn
        tealium.getProfileName()?.let { profile ->
            trackingData["profile"] = profile
        }
        trackingData["event_navigation_action"] = "navigation"
        trackingData["event_navigation_name"] = "email verification prompt displayed"
        trackingData["event_navigation_browsing_method"] = "automated"
        if (aaid.isNotEmpty()) {
            trackingData["customer_id_aaid"] = aaid
        }
        // Underscores become spaces before lowercasing, so "NOT_VERIFIED" becomes "not verified".
        trackingData["email_verification_status"] = status.replace("_", " ").lowercase(Locale.getDefault())
        originDetails?.let { trackingData["origin_details"] = it }
        // Log locally item
        analyticsEventsLocalLogger.logTrackingInformationLocally(trackingData)
        val json = gson.toJson(trackingData)
        return Base64.encode(json.toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
    }

}
