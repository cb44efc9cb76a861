/*
 * Adds app-wide fields to analytics events and sends them on. track starts a coroutine in the
 * injected application scope on the IO dispatcher. It gathers the advertising ID, user profile and
 * Android Auto state in turn. It merges them, with the accessibility and consent fields, into the
 * event's own data map and fills the {CLIENT_NAME} placeholder in page_site_name. Only then does
 * it pass the event to the analytics repository.
 */
package com.wd.mobile.core.domain.analytics

import android.content.Context

import com.wd.mobile.core.data.accessibility.isAccessibilityEnabled
import com.wd.mobile.core.di.ApplicationScope
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository
import com.wd.mobile.core.domain.androidauto.AndroidAutoConnectionUseCase
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider
import com.wd.mobile.core.domain.sharepreference.usecase.GetEmailVerificationStatusUseCase
import com.wd.mobile.core.domain.user.model.UserProfile
import com.wd.mobile.core.domain.user.repository.UserProfileRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class AnalyticsTrackingUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val userProfileRepository: UserProfileRepository,
    private val googleAdvertisementIdUseCase: GoogleAdvertisementIdUseCase,
    private val getEmailVerificationStatusUseCase: GetEmailVerificationStatusUseCase,
    private val androidAutoConnectionUseCase: AndroidAutoConnectionUseCase,
    @ApplicationContext private val context: Context,
    private val consentInfoProvider: ConsentInfoProvider,
    @Dispatcher(WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher,
    @ApplicationScope private val externalScope: CoroutineScope,
) {

    private fun addGlobalTrackingData(
        originalTrackingParams: TrackingData,
        user: UserProfile?,
        aaid: String,
        autoConnection: Boolean,
    ) {
        // The event's map is written in place, so it must be a mutable map at runtime, and the
        // caller's TrackingData keeps the added keys.
        val data = originalTrackingParams.data as MutableMap<String, String>
        // putAll lets the global values replace any event key of the same name.
        data.putAll(getGlobalTrackingParams(user, aaid, autoConnection))
        // replace page_site_name
        replacePageSiteName(data)
    }

    private fun getGlobalTrackingParams(
        user: UserProfile?,
        aaid: String,
        autoConnection: Boolean,
    ): MutableMap<String, String> {
        val param = mutableMapOf<String, String>()
        // An empty ad ID leaves customer_id_aaid out instead of sending a blank value.
        if (aaid.isNotEmpty()) {
            param["customer_id_aaid"] = aaid
        }
        if (user != null) {
            // A cpn of 123 gives "CPN:123"; with no profile the key is absent.
            param["customer_id"] = "CPN:${user.cpn}"
        }
        param["auto_connection"] = autoConnection.toString()
        val isAccessibilityEnabled = context.isAccessibilityEnabled()
        param["accessibility_screen_reader"] =
            if (isAccessibilityEnabled) "on" else "off"
        // The consent string is sent only when it is non-empty and isUSNATConsent or isGDPRConsent
        // is true; every other case sends "NONE", so the key is always present.
        if (consentInfoProvider.getConsentString().isNotEmpty() &&
            (consentInfoProvider.isUSNATConsent || consentInfoProvider.isGDPRConsent)
        ) {
            param["sourcepoint_consent"] = consentInfoProvider.getConsentString()
        } else {
            param["sourcepoint_consent"] = "NONE"
        }
        return param
    }

    /**
     * replace page_site_name
     */
    private fun replacePageSiteName(
        data: MutableMap<String, String>,
    ) {
        // Missing or empty values are left alone; "{CLIENT_NAME} app" becomes "android app".
        if (!data["page_site_name"].isNullOrEmpty()) {
            data["page_site_name"] =
                data["page_site_name"].orEmpty()
                    .replace("{CLIENT_NAME}", "android")
        }
    }

    fun track(
        trackingData: TrackingData,
    ) {
        // track returns at once, and the event is sent later from the injected application scope.
        externalScope.launch(dispatcher) {
            // The three lookups run one after another, not in parallel.
            val adId = googleAdvertisementIdUseCase.getAdId()
            val userProfile = userProfileRepository.getUserProfile()
            val autoConnection = androidAutoConnectionUseCase()
            addGlobalTrackingData(
                originalTrackingParams = trackingData,
                user = userProfile,
                aaid = adId,
                autoConnection = autoConnection,
            )
            // The event is sent only after enrichment, so the repository sees the merged map.
            analyticsRepository.trackingEvent(trackingData)
        }
    }
}
