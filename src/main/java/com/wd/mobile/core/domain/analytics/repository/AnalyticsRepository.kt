/*
 * Defines the analytics tracking contract. One group of methods builds or returns page-level
 * key-value maps, and trackingEvent records an event. The remaining getters turn identifiers or
 * entity objects into a single tracking string for a particular user flow.
 */
package com.wd.mobile.core.domain.analytics.repository

import com.wd.mobile.core.domain.analytics.entities.NewsSectionTrackingInfoEntity
import com.wd.mobile.core.domain.analytics.entities.RegistrationTrackingInfoEntity
import com.wd.mobile.core.domain.analytics.entities.TrackingData

interface AnalyticsRepository {
    /**
     * Returns a mutable HashMap built from the five page fields, so callers can add further keys.
     */
    fun getPageTrackingMap(
        pageName: String,
        pageSection: String,
        pageType: String,
        pageSiteName: String,
        restricted: String
    ): HashMap<String, String>

    /**
     * Returns the tracking info of the page currently shown, as a read-only map.
     */
    fun getCurrentPageTrackingInfo(): Map<String, String>
    fun trackingEvent(trackingData: TrackingData)
    fun getAlexaTrackingInfo(cpn: String): String
    fun getEmailVerificationTrackingInfo(
        cpn: String,
        aaid: String,
        status: String
    ): String

    fun getSignInTrackingInfo(aaId: String): String
    fun getRegistrationTrackingInfo(registrationTrackingInfoEntity: RegistrationTrackingInfoEntity): String
    fun getContactPreferencesTrackingInfo(aaId: String): String
    fun getNewsSectionTrackingInfo(newsSectionTrackingInfoEntity: NewsSectionTrackingInfoEntity): String
}
