package com.npaw.analytics.product

import com.npaw.analytics.utils.Log.analytics
import com.npaw.shared.extensions.Log

/**
 * Settings that we can use to control the behavior of ProductAnalytics.
 */
class ProductAnalyticsSettings {

    internal companion object {
        private const val HIGHLIGHT_CONTENT_AFTER_MINIMUM = 1000L
    }

    /**
     * Time after which content is highlighted; values below the minimum are reset by [validate].
     */
    var highlightContentAfter: Long = 1000

    /**
     * Raises highlightContentAfter to the 1000 minimum when it is lower: 500 becomes 1000, while
     * 1500 stays unchanged.
     */
    fun validate() {
        if (highlightContentAfter < HIGHLIGHT_CONTENT_AFTER_MINIMUM) {
            Log.analytics.warn("Invalid highlightContentAfter value. Using default value instead.")
            highlightContentAfter = HIGHLIGHT_CONTENT_AFTER_MINIMUM
        }
    }
}
