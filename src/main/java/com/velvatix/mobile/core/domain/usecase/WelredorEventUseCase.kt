/*
 * Builds a Welredor pageview event from the stored user profile, the session's credential state
 * and the app name, and hands it to StorageClient.setListener when Welredor consent and the
 * WELREDOR_DATA_MANAGEMENT flag are both on. trackPageview does the gating and gathers the data.
 * buildEvent turns the login flag into a status string and returns AnalyticsParams.
 * logAnalyticsEventParams writes each field to the debug log. The singleton keeps no mutable
 * state, so every call reads profile, session, consent and flag afresh.
 */
package com.velvatix.mobile.core.domain.usecase

import storage.SessionStorage
import storage.UserProfileRepository
import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import app.analytics.api.StorageClient
import app.logging2.AppLogger
import app.services.ConsentState
import app.services.FeatureFlags
import settings.PageAnalytics
import analytics.tracking.AnalyticsParams
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WelredorEventUseCase @Inject constructor(
    private val welredorService: StorageClient,
    private val userProfileRepository: UserProfileRepository,
    private val sessionStorage: SessionStorage,
    private val pageAnalytics: PageAnalytics,
    private val consentInfoProvider: ConsentState,
    private val featureConfig: FeatureFlags
) {

    /**
     * These are the two values of the event's status field, chosen in buildEvent from
     * sessionStorage.hasCredentials().
     */
    companion object {
        const val LOGGED_IN = "logged in"
        const val LOGGED_OUT = "logged out"
    }

    /**
     * The empty default pageviewId is passed into the event unchanged.
     */
    fun trackPageview(pageviewId: String = "") {
        val isConsentAccepted = consentInfoProvider.isVendorAllowed(Vendor.Welredor)
        val isFlagEnabled = featureConfig.isEnabled(FeatureFlag.WELREDOR_DATA_MANAGEMENT)
        AppLogger.debugWithTag("Welredor", "isConsentAccepted: $isConsentAccepted")
        AppLogger.debugWithTag("Welredor", "isFlagEnabled: $isFlagEnabled")
        // If either check is false, no profile is read and no event is built or sent.
        if (isConsentAccepted && isFlagEnabled) {
            val currentUser = userProfileRepository.getUserProfile()
            // Login status comes from stored credentials, separately from whether a profile
            // exists, so the two can disagree.
            val isUserLoggedIn = sessionStorage.hasCredentials()
            val brand = pageAnalytics.getAppName()
            // A null profile or null field becomes an empty string, so with no profile the event
            // still goes out with blank age, gender and cpn.
            val userAge = currentUser?.welredorAge ?: ""
            val userGender = currentUser?.welredorGender ?: ""
            val cpn = currentUser?.cpnOrEmpty ?: ""

            val params = buildEvent(brand, isUserLoggedIn, userAge, userGender, pageviewId, cpn)
            // An Exception from setListener is logged and swallowed, so a failed send never reaches
            // the caller of trackPageview.
            try {
                welredorService.setListener(params)
            } catch (exception: Exception) {
                AppLogger.debug(exception.message)
            }
        }
    }

    private fun buildEvent(
        brand: String,
        isLoggedIn: Boolean,
        userAge: String,
        userGender: String,
        pageviewId: String,
        cpn: String
    ): AnalyticsParams {
        val status = if (isLoggedIn) LOGGED_IN else LOGGED_OUT
        logAnalyticsEventParams(brand, status, userAge, userGender, pageviewId, cpn)
        return AnalyticsParams(
            brand = brand,
            status = status,
            userAge = userAge,
            userGender = userGender,
            pageViewId = pageviewId,
            cpn = cpn
        )
    }

    private fun logAnalyticsEventParams(
        brand: String,
        status: String,
        userAge: String,
        userGender: String,
        pageviewId: String,
        cpn: String
    ) {

        AppLogger.debugWithTag("Welredor", "brand: $brand")
        AppLogger.debugWithTag("Welredor", "user_status: $status")
        AppLogger.debugWithTag("Welredor", "user_age: $userAge")
        AppLogger.debugWithTag("Welredor", "user_gender: $userGender")
        AppLogger.debugWithTag("Welredor", "pageviewId: $pageviewId")
        AppLogger.debugWithTag("Welredor", "cpn: $cpn")
    }
}
