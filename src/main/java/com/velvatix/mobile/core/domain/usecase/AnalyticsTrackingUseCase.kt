/*
 * Adds user, device and consent parameters to analytics events and passes them to the analytics
 * helper on a background coroutine. track launches in the injected external scope on the IO
 * dispatcher and gathers the ad id, user profile and car-mode flag. mergeTrackingParams then
 * writes the output of buildTrackingParams into the event's own data map and fills the
 * page_site_name placeholder, and only after that is trackData called. The event's map is changed
 * in place, so merged keys overwrite any keys of the same name that the caller set.
 */
package com.velvatix.mobile.core.domain.usecase

import user.account.UserProfile
import analytics.TrackingEvent2
import app.analytics.api.SessionManager
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import dispatchers.DispatcherQualifier
import javax.inject.Inject
import javax.inject.Singleton
import app.keys.BuildInfoProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import storage.UserProfileRepository
import scopes.CoroutineScopeQualifier
import app.services.ConsentState
import settings.AnalyticsHelper
import settings.AnalyticsTrackerApi
import settings.GetGoogleAdId
import settings.SessionTrackerApi

@Singleton
class AnalyticsTrackingUseCase @Inject constructor(
    private val analyticsHelper: AnalyticsHelper,
    private val userProfileRepository: UserProfileRepository,
    private val getGoogleAdId: GetGoogleAdId,
    private val norrilorService: SessionManager,
    private val buildInfoProvider: BuildInfoProvider,
    private val carConnectionStateProvider: SessionTrackerApi,
    private val accessibilityStateProvider: AnalyticsTrackerApi,
    private val consentInfoProvider: ConsentState,
    @DispatcherQualifier(dispatcher = VelvaTixDispatcher.IO)
    private val dispatcher: CoroutineDispatcher,
    @CoroutineScopeQualifier
    private val externalScope: CoroutineScope,
) {

    private fun mergeTrackingParams(
        trackingData: TrackingEvent2,
        userProfile: UserProfile?,
        googleAdId: String,
        isAutoConnection: Boolean
    ) {
        // The event's data must be a MutableMap at runtime, or this cast throws; after track runs,
        // the caller's event object holds the added keys.
        val params = trackingData.data as MutableMap<String, String>

        params.putAll(
            buildTrackingParams(
                userProfile = userProfile,
                googleAdId = googleAdId,
                isAutoConnection = isAutoConnection
            )
        )

        // This runs after putAll so the replacement sees the final page_site_name value;
        // buildTrackingParams never sets that key, so its value always comes from the event.
        replaceClientName(params)
    }

    /**
     * Builds a new map on each call. Keys with nothing to report are left out, as with an empty ad
     * id or a null profile, while auto_connection, accessibility_screen_reader,
     * sourcepoint_consent and app_version are always present.
     */
    fun buildTrackingParams(
        userProfile: UserProfile?,
        googleAdId: String,
        isAutoConnection: Boolean
    ): MutableMap<String, String> {

        val params = mutableMapOf<String, String>()

        if (googleAdId.isNotEmpty()) {
            params["customer_id_aaid"] =
                googleAdId
        }

        userProfile?.let {
            // If cpnOrEmpty is empty, the value is just CPN: with nothing after it.
            params["customer_id"] =
                "CPN:${userProfile.cpnOrEmpty}"
        }

        params["auto_connection"] =
            isAutoConnection.toString()


        val screenReader = if (accessibilityStateProvider.isScreenReaderActive()) "on" else "off"

        params["accessibility_screen_reader"] =
            screenReader


        // The consent string is sent only when it is non-empty and consent is either required or
        // granted; an empty string, or a non-empty one with neither flag set, yields NONE.
        if (consentInfoProvider.getConsentString().isNotEmpty() &&
            (consentInfoProvider.isConsentRequired() || consentInfoProvider.isConsentGranted())
        ) {

            params["sourcepoint_consent"] =
                consentInfoProvider.getConsentString()
        } else {
            params["sourcepoint_consent"] =
                "NONE"
        }

        params["app_version"] =
            buildInfoProvider.versionName


        val norrilorSegments = norrilorService.getSessionId()
        // An empty session id leaves norrilor_segments out.
        if (norrilorSegments.isNotEmpty()) {
            params["norrilor_segments"] =
                norrilorSegments
        }

        return params
    }

    // Fills the client name placeholder of the page site name with the platform.
    private fun replaceClientName(
        params: MutableMap<String, String>
    ) {
        val key =
            "page_site_name"

        val value =
            params[key]

        // Null or empty values are left untouched, so a missing key is never added here.
        if (value.isNullOrEmpty()) return
        // For example, {CLIENT_NAME}_home becomes android_home; every occurrence is replaced.
        params[key] =
            params[key]
                ?.replace(
                    "{CLIENT_NAME}",
                    "android"
                )
                ?: ""
    }

    fun track(
        trackingData: TrackingEvent2,
    ) {
        // Returns at once; the work runs in the external scope rather than the caller's, so the
        // caller's cancellation does not stop it, and the suspend lookups run one after another
        // off the calling thread.
        externalScope.launch(dispatcher) {
            val googleAdId = getGoogleAdId.getAdId()
            val userProfile = userProfileRepository.getUserProfile()
            val isCarConnected = carConnectionStateProvider.isCarModeActive()
            mergeTrackingParams(
                trackingData = trackingData,
                userProfile = userProfile,
                googleAdId = googleAdId,
                isAutoConnection = isCarConnected
            )

            // Sends the same event object, whose data now holds the merged parameters.
            analyticsHelper.trackData(
                trackingData = trackingData
            )
        }
    }
}
