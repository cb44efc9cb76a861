/*
 * Maps each AppScreen to its page data and gives the app name.
 */
package settings

import analytics.PageAnalyticsData
import com.velvatix.mobile.core.analytics.model.AppScreen

/**
 * The analytics page data of each screen.
 */
interface PageAnalytics {
    fun getPageData(id: AppScreen): PageAnalyticsData

    fun getAppName(): String
}
