/*
 * Builds an account-linking authorization URL whose query carries the encoded station id of the
 * user's favourite station, read from preferences and encoded by the analytics helper.
 */
package com.velvatix.mobile.core.data.alexa

import analytics.AnalyticsHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import preferences.UserPreferences

class AlexaUrlProvider @Inject constructor(
    private val userPreferences: UserPreferences,
    private val analyticsHelper: AnalyticsHelper
) {
    suspend operator fun invoke(): String {
        // Only the first value emitted by the preference flow is taken, so the call suspends until
        // one exists and later changes are ignored.
        val stationId = userPreferences.observeFavouriteStationRef().first().stationId

        // The encoded station id is passed through the "targs" query parameter
        val encodedStationId = analyticsHelper.encodeParams(stationId)
        val applicationGroup = "YOUR_APPLICATION_GROUP"
        // The member call binds tighter than the plus operator, so the {app} replacement applies
        // to the path literal alone before the pieces are joined.
        return "https://login.accounts.example" +
                "/accountlinking/v1/amazon/alexa/tenants/wls/application-groups/{app}/account/authorize"
                    .replace("{app}", applicationGroup) +
                "?targs=" + encodedStationId
    }
}
