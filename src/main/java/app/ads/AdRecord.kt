/*
 * Describes one VAST ad as callers read it, with ad-level metadata, companion and media data,
 * timing and frame size together in one interface.
 */
package app.ads

import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import kotlin.time.Duration
import vast.model.AdParameters
import vast.model.Advertiser
import vast.model.CompanionVast
import vast.model.CreativeExtension
import vast.model.Pricing
import vast.model.VastExtension

/**
 * Only the ad type can be changed; every other property is read-only here.
 */
interface AdRecord {
    val adSystem: String

    var adType: Ad.AdType

    val advertiser: String?

    val adParameters: AdParameters?

    /**
     * List properties are non-null, so callers need no null check on them.
     */
    val companions: List<CompanionVast>

    /**
     * Duration and skip offset share the type Duration and either may be null.
     */
    val duration: Duration?

    val clickUrl: String?

    val linearMedia: Advertiser?

    val id: String?

    val mediaFiles: List<CreativeExtension>

    val placement: CompanionVast?

    val verification: List<VastExtension>

    /**
     * Holds the ad's Pricing element.
     */
    val trackingEvents: Pricing?

    val title: String

    val width: Int?

    val skipOffset: Duration?

    val height: Int?

    /**
     * Format is never null, unlike width and height.
     */
    val format: AdFormat

    /**
     * A flag of its own next to skipOffset; this interface does not tie the two together.
     */
    val isSkippable: Boolean
}
