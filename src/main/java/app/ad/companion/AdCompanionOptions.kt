/*
 * Holds mutable settings for ad companion display: an extra exposure duration (zero by default),
 * the preferred resource type and an on-by-default optimization flag.
 */
package app.ad.companion

import com.ad.core.companion.AdCompanionResourceType
import kotlin.time.Duration
import kotlin.time.DurationUnit

class AdCompanionOptions(
    var extraExposureTime: Duration = Duration.ZERO,
    var preferredResourceType: AdCompanionResourceType = AdCompanionResourceType.FIRST_RESOURCE_AVAILABLE,
    var optimizeCompanionDisplay: Boolean = true
) {
    /**
     * The duration is shown rounded to whole seconds, so 1200 ms prints as 1s.
     */
    override fun toString(): String {
        return "AdCompanionOptions (extraExposureTime = ${extraExposureTime.toString(DurationUnit.SECONDS)}, preferredResourceType: $preferredResourceType, optimizeCompanionDisplay: $optimizeCompanionDisplay)"
    }
}
