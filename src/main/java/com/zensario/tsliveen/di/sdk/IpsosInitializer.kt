/*
 * Starts the Ipsos Dotmetrics SDK only when the IS_IPSOS_ENABLED feature flag is on, reading the
 * flag on each call.
 */
package com.zensario.tsliveen.di.sdk

import android.content.Context
import com.zensario.tsliveen.application.WDApp
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import dagger.hilt.android.qualifiers.ApplicationContext
import dotmetrics.analytics.Dotmetrics
import javax.inject.Inject

class IpsosInitializer @Inject constructor(
        private val featureConfig: FeatureConfig,
        @ApplicationContext private val context: Context,
) : Initializer {
    override fun initialize() {
        if (featureConfig.getFlag(FeatureFlag.IS_IPSOS_ENABLED)) {
            // The cast requires the injected application context to be a WDApp.
            Dotmetrics.init(context as WDApp)
        }
    }
}
