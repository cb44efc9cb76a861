/*
 * Holds either one parsed ad or a list of VAST error strings, and both stay mutable after
 * construction.
 */
package com.ad.core.adFetcher

import com.ad.core.adFetcher.model.Ad

public sealed class AdOrErrorsResult(
    public var ad: Ad?,
    public var errors: List<String>?,
) {
    public class AdResult(ad: Ad) : AdOrErrorsResult(ad, null)
    public class ErrorsResult(errors: List<String>) : AdOrErrorsResult(null, errors)
}
