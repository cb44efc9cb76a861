/*
 * Turns page fields into page-view analytics data by delegating to AnalyticsHelper. siteName is
 * passed as pageSiteName and pageRestrictions as restricted, so the map holds whatever the helper
 * builds from them.
 */
package com.velvatix.mobile.core.domain.usecase

import settings.AnalyticsHelper
import javax.inject.Inject

class AnalyticsPageParamsUseCase @Inject constructor(
    private val analyticsHelper: AnalyticsHelper
) {
    /**
     * Passes every argument unchanged to AnalyticsHelper.buildPageViewData and returns its map as
     * is.
     */
    fun buildPageParams(
        pageName: String,
        pageSection: String,
        pageType: String,
        siteName: String,
        pageRestrictions: String
    ): HashMap<String, String> = analyticsHelper.buildPageViewData(
        pageName = pageName,
        pageSection = pageSection,
        pageType = pageType,
        pageSiteName = siteName,
        restricted = pageRestrictions
    )
}
