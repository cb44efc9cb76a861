/*
 * Holds the fields of one VAST companion ad as an immutable value, with every field optional and
 * xmlString satisfying the VastElement contract.
 */
package vast.model

import com.ad.core.adFetcher.model.Tracking
import java.math.BigDecimal

data class CompanionVast @JvmOverloads constructor(
    val staticResources: List<StaticResource>? = null,
    val iFrameResources: List<String>? = null,
    val htmlResources: List<String>? = null,
    val adParameters: AdParameters? = null,
    val altText: String? = null,
    val companionClickThrough: String? = null,
    val companionClickTracking: List<ClickTracking>? = null,
    val trackingEvents: List<Tracking>? = null,
    val width: Int? = null,
    val height: Int? = null,
    val id: String? = null,
    val assetWidth: Int? = null,
    val assetHeight: Int? = null,
    val expandedWidth: Int? = null,
    val expandedHeight: Int? = null,
    val apiFramework: String? = null,
    val adSlotId: String? = null,
    val pxRatio: BigDecimal? = null,
    val renderingMode: String? = "default",
    override val xmlString: String? = null
) : VastElement
