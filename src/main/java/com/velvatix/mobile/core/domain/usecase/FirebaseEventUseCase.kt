/*
 * Passes a Firebase analytics message to AnalyticsHelper only while the FIREBASE_EVENTS_ENABLED
 * flag is on; with the flag off, the message is silently dropped.
 */
package com.velvatix.mobile.core.domain.usecase

import com.velvatix.mobile.core.analytics.model.FirebaseAnalyticsMessage
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import app.services.FeatureFlags
import settings.AnalyticsHelper
import javax.inject.Inject

class FirebaseEventUseCase @Inject constructor(
    private val analyticsHelper: AnalyticsHelper,
    private val featureConfig: FeatureFlags
) {
    fun logFirebaseEvent(message: FirebaseAnalyticsMessage) {
        // The flag is re-read for every message.
        if (featureConfig.isEnabled(FeatureFlag.FIREBASE_EVENTS_ENABLED)) {
            analyticsHelper.logFirebaseEvent(message)
        }
    }
}
