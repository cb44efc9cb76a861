package analytics

import com.velvatix.mobile.core.analytics.model.AnalyticsAction

/**
 * Each AnalyticsAction maps to at most one string; actions defaults to null, not empty.
 */
data class PageAnalyticsData(
    val pageName:String,
    val pageSection:String,
    val pageType:String,
    val pageSiteName:String,
    val pageRestrictions:String,
    val actions:HashMap<AnalyticsAction,String>?=null
)
