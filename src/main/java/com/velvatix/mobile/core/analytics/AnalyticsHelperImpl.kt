/*
 * Builds analytics page payloads and sends tracking events to Tealium, writing each sent or built
 * map to the local debug logger. Two fields are shared state. A page event stores its data in
 * pageData and, while originDetails is unset, derives originDetails from that data's
 * page_site_name. Every payload builder then adds origin_details, so payloads built before the
 * first page event lack it. Payloads are Gson JSON turned into Base64 text, and Firebase events go
 * straight to FirebaseAnalytics, apart from Tealium.
 */
package com.velvatix.mobile.core.analytics

import android.content.Context
import android.os.Bundle
import android.util.Base64
import androidx.annotation.VisibleForTesting
import analytics.TrackingEvent2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.velvatix.mobile.core.analytics.model.FirebaseAnalyticsMessage
import com.tealium.library.Tealium
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import java.util.Locale
import settings.AnalyticsHelper

@Singleton
@Instrumented
internal class AnalyticsHelperImpl
    @Inject
    constructor(
        private val tealium: Tealium,
        private val gson: Gson,
        private val analyticsEventsLocalLogger: AnalyticsEventsLocalLogger,
        @param:ApplicationContext private val context: Context,
    ) : AnalyticsHelper {
        // Holds the most recent page event's data, replaced on every PageEvent; read by
        // getPageDataOrEmpty and resolveSiteName.
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        var pageData: Map<String, String>? = null

        // Once non-empty it stays fixed, because trackData calls resolveSiteName only while this
        // is null or empty.
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        var originDetails: String? = null

        // Returns the uuid kept in Tealium's persistent data, or an empty string when none is
        // stored.
        override fun getAnalId(): String = tealium.dataSources.persistentDataSources.getString("uuid", "").orEmpty()

        // The cpn gets a CPN: prefix, e.g. 123 becomes CPN:123; unlike the other builders, this
        // map is not passed to the local logger.
        override fun buildTermsPayload(cpn: String): String {
            val terms =
                hashMapOf(
                    "customer_id" to "CPN:$cpn",
                    "page_section" to "terms and conditions",
                    "page_site_region" to "uk",
                    "page_type" to "permissions page",
                    "page_restrictions" to "restricted",
                )

            originDetails?.let {
                terms["origin_details"] = it
            }

            return terms.toJson(gson).toByteArray().encodeBase64()
        }

        // Only builds the map, with region fixed to uk; nothing is tracked, logged or stored here.
        override fun buildPageViewData(
            pageName: String,
            pageSection: String,
            pageType: String,
            pageSiteName: String,
            restricted: String,
        ): HashMap<String, String> =
            hashMapOf(
                "page_name" to pageName,
                "page_section" to pageSection,
                "page_type" to pageType,
                "page_site_region" to "uk",
                "page_restrictions" to restricted,
                "page_site_name" to pageSiteName,
            )

        // A new empty map is returned when no page event has arrived yet.
        override fun getPageDataOrEmpty() = pageData ?: hashMapOf()

        // Each branch sends to Tealium and then logs the same map; only page events use trackView
        // and update shared state.
        override fun trackData(trackingData: TrackingEvent2) {
            when (trackingData) {
                is TrackingEvent2.ActionEvent -> {
                    // Without a profile name the data is sent as given and the method returns
                    // early; otherwise a copy gets a profile key, replacing any profile value
                    // already present.
                    val profile = tealium.profileName ?: run {
                        tealium.trackEvent(null, trackingData.data)
                        analyticsEventsLocalLogger.logTrackingData(trackingData.data)
                        return
                    }
                    val data = trackingData.data.toMutableMap()
                    data["profile"] = profile
                    tealium.trackEvent(null, data)
                    analyticsEventsLocalLogger.logTrackingData(data)
                }

                is TrackingEvent2.PlayerEvent -> {
                    tealium.trackEvent(null, trackingData.data)
                    analyticsEventsLocalLogger.logTrackingData(trackingData.data)
                }

                is TrackingEvent2.PageEvent -> {
                    // pageData is set first so resolveSiteName reads this event's data.
                    pageData = trackingData.data
                    if (originDetails.isNullOrEmpty()) resolveSiteName()
                    tealium.trackView(null, trackingData.data)
                    analyticsEventsLocalLogger.logTrackingData(trackingData.data)
                }
            }
        }

        override fun buildArticlePayload(aaId: String, pageName: String, pageSection: String): String =
            buildEncodedPayload("article: $pageName", pageSection, "article", aaId)

        override fun buildSignInPayload(aaId: String): String =
            buildEncodedPayload("sign in page", "sign in", "sign-in page", aaId)

        override fun buildRegistrationPayload(aaId: String, pageNameValue: String): String =
            buildEncodedPayload(pageNameValue, "registration", "registration page", aaId)

        override fun buildPermissionsPayload(aaId: String): String =
            buildEncodedPayload("permission centre page", "permissions", "permissions page", aaId)

        // linkedMapOf keeps insertion order, so customer_id comes first in the JSON.
        override fun buildEmailVerificationPayload(cpn: String, aaid: String, status: String): String {
            val emailVerificationData =
                linkedMapOf(
                    "customer_id" to cpn,
                ).apply {
                    tealium.profileName?.let { put("profile", it) }
                    put("event_navigation_action", "navigation")
                    put("event_navigation_name", "email verification prompt displayed")
                    put("event_navigation_browsing_method", "automated")
                    if (aaid.isNotEmpty()) put("customer_id_aaid", aaid)
                    // Underscores become spaces and the text is lowercased, e.g. NOT_VERIFIED
                    // becomes not verified.
                    put("email_verification_status", status.replace("_", " ").lowercase(Locale.getDefault()))
                    originDetails?.let {
                        this["origin_details"] = it
                    }
                }
            analyticsEventsLocalLogger.logTrackingData(emailVerificationData)
            return emailVerificationData.toJson(gson).toByteArray().encodeBase64()
        }

        // Sends a single string parameter named by message.key under the event name message.type.
        override fun logFirebaseEvent(message: FirebaseAnalyticsMessage) {
            FirebaseAnalytics
                .getInstance(context)
                .logEvent(
                    message.type,
                    Bundle().apply { putString(message.key, message.value) },
                )
        }

        private fun Map<String, String>.toJson(gson: Gson) = gson.toJson(this)

        // Base64.DEFAULT wraps output at 76 characters and ends it with a newline, so the returned
        // text contains line breaks.
        private fun ByteArray.encodeBase64(): String = String(Base64.encode(this, Base64.DEFAULT))

        // Shared by the article, sign-in, registration and permissions builders: it sets region uk
        // and public restrictions, adds customer_id_aaid only for a non-empty aaId, logs the map,
        // then encodes it.
        private fun buildEncodedPayload(pageName: String, pageSection: String, pageType: String, aaId: String): String {
            val data =
                hashMapOf(
                    "page_name" to pageName,
                    "page_section" to pageSection,
                    "page_type" to pageType,
                    "page_site_region" to "uk",
                    "page_restrictions" to "public",
                )

            if (aaId.isNotEmpty()) {
                data["customer_id_aaid"] = aaId
            }

            originDetails?.let {
                data["origin_details"] = it
            }

            analyticsEventsLocalLogger.logTrackingData(data)

            return data.toJson(gson).toByteArray().encodeBase64()
        }

        // Does nothing when no page data is stored or it has no page_site_name; otherwise it swaps
        // the {CLIENT_NAME} marker, e.g. {CLIENT_NAME} app becomes android app.
        fun resolveSiteName() {
            pageData?.let {
                if (it.containsKey("page_site_name")) {
                    originDetails = it["page_site_name"]?.replace("{CLIENT_NAME}", "android")
                }
            }
        }
    }
