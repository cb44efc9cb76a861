/*
 * Handles the outcome of one ad request. It records the response time on the connection. A
 * failure, a missing body or a body that does not build into a VAST container becomes an SDKError,
 * which is stored on the request config and reported with the report macro context. Otherwise the
 * parsed VAST errors and ads are attached to the config, and each ad becomes a child config. Each
 * child is passed back to the connection's fetchWrapper with the shared phaser, the timeout and a
 * merged fetch macro context. Whatever path is taken, the handler deregisters from the phaser at
 * the end.
 */
package com.ad.core.adFetcher

import com.ad.core.macro.MacroContext
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import adrequest.AdRequestConfig
import kotlin.time.Duration
import resources.ApiResponse
import resources.SystemUtils
import vast.model.VastContainer
import java.util.concurrent.Phaser

/**
 * Runs as a callback that receives a DataResult. reportMacroContext is used only when reporting
 * errors, and fetchMacroContext is used only as the base for each child's blocked categories.
 */
internal class AdFetchResultHandler(
    private val fetcher: AdRequestConnection,
    private val adFetchStartTime: Long,
    private val adRequestConfig: AdRequestConfig,
    private val reportMacroContext: MacroContext,
    private val phaser: Phaser,
    private val fetchMacroContext: MacroContext,
    private val timeoutInMilliseconds: Duration,
) : ((DataResult<ApiResponse, SDKError>) -> Unit) {
    override fun invoke(result: DataResult<ApiResponse, SDKError>) {
        // This is set before any branch, so failures get a response time too. For example, a start
        // of 1000 and a current reading of 1350 store 350.
        fetcher.responseTime = SystemUtils.getCurrentTimeMillis() - adFetchStartTime
        try {
            when (result) {
                is DataResult.Failure<*, *> -> {
                    // A failure whose payload is not an SDKError is reported as UNDEFINED, so
                    // adRequestConfig.error is never left null on this path.
                    val sdkError =
                        (result.failure as? SDKError) ?: SDKError.create(SDKError.SDKErrorCode.UNDEFINED)
                    adRequestConfig.error = sdkError
                    fetcher.reportError(
                        error = sdkError,
                        macroContext = reportMacroContext,
                    )
                }

                else -> {
                    val apiResponse = result.success
                    // Both a null success value and a null rawBody lead to the
                    // BAD_DATA_FROM_REMOTE branch below.
                    val xml = apiResponse?.rawBody
                    if (xml != null) {
                        val vast =
                            VastContainer.Builder()
                                .withXmlString(xml)
                                .build()
                        // This is stored before the null check on vast, so the config keeps the
                        // body and headers even when parsing fails. Absent headers become an empty
                        // value.
                        adRequestConfig.bodyAndHeaders =
                            Pair(
                                first = result.success?.rawBody ?: "",
                                second = result.success?.responseHeaders.orEmpty(),
                            )
                        // A null from build() is the only signal used here for unparseable XML.
                        if (vast == null) {
                            val sdkError = SDKError.create(SDKError.SDKErrorCode.PARSING_ERROR)
                            adRequestConfig.error = sdkError
                            fetcher.reportError(
                                error = sdkError,
                                macroContext = reportMacroContext,
                            )
                        } else {
                            val vastAdErrors = vast.errorList
                            val vastAds = vast.ads

                            // Errors and ads are checked separately, so a VAST response with both
                            // records its errors and still fetches its ads.
                            if (vastAdErrors != null) {
                                val adErrorResult = adRequestConfig.result
                                // An existing result is reused, and its errors are replaced rather
                                // than appended to.
                                if (adErrorResult == null) {
                                    adRequestConfig.result =
                                        AdOrErrorsResult.ErrorsResult(errors = vastAdErrors)
                                } else {
                                    adErrorResult.errors = vastAdErrors
                                }
                            }

                            if (vastAds != null) {
                                // Each ad becomes its own child config that points back to this
                                // config as parent. For example, two ads give two children, each
                                // holding an AdResult.
                                adRequestConfig.children =
                                    vastAds.map { vastAd ->
                                        AdRequestConfig().apply {
                                            parent = adRequestConfig
                                            this.result = AdOrErrorsResult.AdResult(ad = vastAd)
                                        }
                                    }
                                // This must run after children is assigned, because it receives
                                // the new child list together with the stored body and headers.
                                fetcher.updateXpaidHeader(
                                    adRequestConfig.children,
                                    adRequestConfig.bodyAndHeaders,
                                )
                                // Every child shares the same phaser and timeout. Its blocked
                                // categories are merged from fetchMacroContext and the child's
                                // wrapper, which is null for an ad with no wrapper.
                                adRequestConfig.children?.forEach { configChild ->
                                    fetcher.fetchWrapper(
                                        configChild,
                                        timeoutInMilliseconds,
                                        phaser,
                                        AdRequestConnection.mergeBlockedCategories(
                                            fetchMacroContext,
                                            configChild.result?.ad?.wrapper,
                                        ),
                                    )
                                }
                            }
                            // This error is raised only when the VAST has neither an error list
                            // nor an ad list.
                            if (vastAdErrors == null && vastAds == null) {
                                val sdkError =
                                    SDKError.create(
                                        SDKError.SDKErrorCode.NO_ADS_OR_ERRORS_IN_VAST,
                                    )
                                adRequestConfig.error = sdkError
                                fetcher.reportError(
                                    error = sdkError,
                                    macroContext = reportMacroContext,
                                )
                            }
                        }
                    } else {
                        val sdkError = SDKError.create(SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE)
                        adRequestConfig.error = sdkError
                        fetcher.reportError(
                            error = sdkError,
                            macroContext = reportMacroContext,
                        )
                    }
                }
            }
        } finally {
            // This call sits in finally, so exceptions from parsing or reporting still deregister
            // this party before they propagate, and anything waiting on the phaser is not held
            // back.
            phaser.arriveAndDeregister()
        }
    }
}
