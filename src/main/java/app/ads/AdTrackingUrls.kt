package app.ads

import com.ad.core.adFetcher.model.Tracking
import com.obleno.common.macro.VASTErrorCode

/**
 * Interface to define ad tracking urls
 */
interface AdTrackingUrls {
    /**
     * List of impressions urls for the given [adData]
     */
    fun getImpressionUrls(adBaseManager: AdPlayer2, adData: AdRecord): List<String> = listOf()

    /**
     * List of tracking urls for the given [event] from [adData]
     */
    fun getTrackingUrls(event: Tracking.EventType, adBaseManager: AdPlayer2,
        adData: AdRecord): List<String> = listOf()

    /**
     * List of error tracking urls for [errorCode]
     */
    fun getErrorUrls(errorCode: VASTErrorCode, adBaseManager: AdPlayer2,
        adData: AdRecord): List<String> = listOf()

    /**
     * List of no ad error tracing url
     */
    fun getNoAdUrls(adBaseManager: AdPlayer2, noAdUrlString: String): List<String> =
        listOf()

    /**
     * List of click tracking urls
     */
    fun getClickUrls(adBaseManager: AdPlayer2, adData: AdRecord): List<String> =
        listOf()

    /**
     * List of companion tracking urls
     */
    fun getCompanionUrls(adBaseManager: AdPlayer2, adData: AdRecord): List<String> =
        listOf()
}
