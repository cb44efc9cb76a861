/*
 * Holds one ad entry of a VAST document, with optional inline and wrapper parts, and maps its
 * free-text type string onto a fixed set of ad kinds.
 */
package com.ad.core.adFetcher.model

import vast.model.InLine2
import vast.model.VastElement
import vast.model.Wrapper

data class Ad @JvmOverloads constructor(var id: String? = null,
              var sequence: Int? = -1,
              var conditionalAd: Boolean? = false,
              var adType: String? = null,
              var inLine: InLine2? = null,
              var wrapper: Wrapper? = null,
              override var xmlString: String? = null) : VastElement {

    enum class AdType(val rawValue: String) {
        VIDEO("video"),
        AUDIO("audio"),
        HYBRID("hybrid");
    }


    /**
     * Trims the stored type and compares it case-insensitively with each raw value, so " Audio "
     * yields AUDIO, while null or unmatched text yields null.
     */
    fun resolveAdType(): AdType? {
        var ad: AdType? = null
        adType?.let {
            AdType.values().forEach { adType ->
                if (adType.rawValue.equals(it.trim(), ignoreCase = true)) {
                    ad = adType
                    return@forEach
                }
            }

        }
        return ad
    }
}
