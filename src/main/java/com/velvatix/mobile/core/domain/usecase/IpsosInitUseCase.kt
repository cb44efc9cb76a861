/*
 * Initializes the Ipsos service only while the IS_IPSOS_ENABLED flag is on; unlike the other
 * vendor use cases, it makes no consent check.
 */
package com.velvatix.mobile.core.domain.usecase

import app.analytics.api.Initializable
import app.services.FeatureFlags
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import javax.inject.Inject

class IpsosInitUseCase @Inject constructor(
    private val featureConfig: FeatureFlags,
    private val ipsosService: Initializable,
) {

    fun initializeIfEnabled() {
        if (featureConfig.isEnabled(FeatureFlag.IS_IPSOS_ENABLED)) {
            ipsosService.initialize()
        }
    }
}
