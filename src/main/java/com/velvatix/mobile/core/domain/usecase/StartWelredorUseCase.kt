/*
 * Logs a monitoring event for a Welredor start request with the cpn, analytics id, ad id and
 * calling screen. It then stores the analytics id, ad id and cpn through StorageClient.putItem
 * only when Welredor consent and the WELREDOR_DATA_MANAGEMENT flag are both on.
 */
package com.velvatix.mobile.core.domain.usecase

import com.velvatix.mobile.core.model.data.consent.Vendor
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import app.analytics.api.StorageClient
import app.logging2.AppLogger
import app.services.ConsentState
import app.services.FeatureFlags
import app.services.AppLogger as MonitoringService
import settings.AnalyticsHelper
import settings.GetGoogleAdId
import javax.inject.Inject

class StartWelredorUseCase @Inject constructor(
    private val welredorService: StorageClient,
    private val analyticsHelper: AnalyticsHelper,
    private val getGoogleAdId: GetGoogleAdId,
    private val consentInfoProvider: ConsentState,
    private val featureConfig: FeatureFlags,
    private val monitoringService: MonitoringService
) {

    /**
     * The monitoring event is logged on every call, whether or not anything is stored. putItem
     * runs only when Welredor vendor consent and the data-management flag are both on.
     */
    suspend operator fun invoke(cpn: String, screenCalledFrom: String) {
        // The ad id is fetched once and reused in both the monitoring map and putItem, so both get
        // the same value.
        val adId = getGoogleAdId.getAdId()
        val isConsentAccepted = consentInfoProvider.isVendorAllowed(Vendor.Welredor)
        val isWelredorEnabled = featureConfig.isEnabled(FeatureFlag.WELREDOR_DATA_MANAGEMENT)
        // Both decision inputs go to the debug log under the Welredor tag before any branching.
        AppLogger.debugWithTag("Welredor", "isConsentAccepted: $isConsentAccepted")
        AppLogger.debugWithTag("Welredor", "WelredorFeatureFlag: $isWelredorEnabled")
        monitoringService.logEvent(
            "StartWelredorUseCase",
            mapOf(
                "cpn" to cpn,
                "analId" to analyticsHelper.getAnalId(),
                "adId" to adId,
                "screenCalledFrom" to screenCalledFrom
            )
        )
        if (isConsentAccepted && isWelredorEnabled) {
            // getAnalId is called again here rather than taken from the monitoring map.
            welredorService.putItem(
                analyticsHelper.getAnalId(),
                adId,
                cpn
            )
        }
    }

}
