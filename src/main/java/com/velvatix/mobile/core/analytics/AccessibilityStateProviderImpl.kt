/*
 * Reports whether a screen reader is running by asking the platform AccessibilityManager, which is
 * fetched once from the application context when the object is built.
 */
package com.velvatix.mobile.core.analytics

import android.content.Context
import android.view.accessibility.AccessibilityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import settings.AnalyticsTrackerApi

class AccessibilityStateProviderImpl
    @Inject
    constructor(
        @ApplicationContext
        context: Context,
    ) : AnalyticsTrackerApi {
        private val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // Both checks must pass, so accessibility being enabled without touch exploration returns
        // false.
        override fun isScreenReaderActive(): Boolean = accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    }
