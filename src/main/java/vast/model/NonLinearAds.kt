/*
 * Holds a list of non-linear creatives and a list of tracking events, either of which may be null.
 */
package vast.model

import com.ad.core.adFetcher.model.Tracking

data class NonLinearAds(
    var nonLinearList: MutableList<NonLinear>? = null,
    var trackingEvents: MutableList<Tracking>? = null,
    override var xmlString: String? = null
) : VastElement
