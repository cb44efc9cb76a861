/*
 * Track and log calls send events and return nothing. The build calls return strings or maps for
 * the caller to pass on and take the caller's ids as arguments.
 */
package settings

import analytics.TrackingEvent2
import com.velvatix.mobile.core.analytics.model.FirebaseAnalyticsMessage

/**
 * Sends page, action and player events to the analytics SDKs and builds the encoded payloads
 * handed to web pages.
 */
interface AnalyticsHelper {
    fun getAnalId(): String

    fun buildTermsPayload(cpn: String): String

    /**
     * Returns a mutable HashMap, so the caller can add entries before using it.
     */
    fun buildPageViewData(
        pageName: String,
        pageSection: String,
        pageType: String,
        pageSiteName: String,
        restricted: String,
    ): HashMap<String, String>

    fun getPageDataOrEmpty(): Map<String, String>

    fun trackData(trackingData: TrackingEvent2)

    fun buildArticlePayload(aaId: String, pageName: String, pageSection: String): String

    fun buildSignInPayload(aaId: String): String

    fun buildRegistrationPayload(aaId: String, pageNameValue: String): String

    fun buildPermissionsPayload(aaId: String): String

    /**
     * Unlike the other builders, it takes both cpn and aaid, plus a status.
     */
    fun buildEmailVerificationPayload(cpn: String, aaid: String, status: String): String

    fun logFirebaseEvent(message: FirebaseAnalyticsMessage)
}
