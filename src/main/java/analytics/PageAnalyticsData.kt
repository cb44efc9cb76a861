package analytics

import com.velvatix.mobile.core.analytics.model.AnalyticsAction

/**
 * Each AnalyticsAction maps to at most one string; actionMap defaults to null, not empty.
 */
data class PageAnalyticsData(
    val pageNameCopy:String,
    val pageSectionCopy:String,
    val pageTypeCopy:String,
    val pageSiteNameCopy:String,
    val pageRestrictionsCopy:String,
    val actionMap:HashMap<AnalyticsAction,String>?=null
)
