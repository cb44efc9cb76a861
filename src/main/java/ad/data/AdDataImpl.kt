/*
 * Wraps one parsed VAST ad and its wrapper chain, and answers the modules' questions about it from
 * the inline ad's preferred creative. Lists such as verifications, impressions, errors and
 * tracking take the inline entries first, then each wrapper's. Playback code writes a few mutable
 * values (id, title, asset quality, bitrate cap), and these steer which title and media file are
 * reported.
 */
package ad.data

import ad.module.AdDataForModules
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import com.ad.core.utils.common.extension.parseToDurationInDouble
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import vast.model.AdParameters
import vast.model.Advertiser
import vast.model.CompanionVast
import vast.model.Creative2
import vast.model.CreativeExtension
import vast.model.Impression2
import vast.model.Pricing
import vast.model.VastExtension
import vast.model.Verification

/**
 * One ad of an ad response: the inline [ad] and the [wrappers] that led to it (nearest first).
 * Tracking, impression and error URLs of the wrappers are reported together with the inline ad's.
 */
class AdDataImpl(
    id: String?,
    override val ad: Ad?,
    val wrappers: List<Ad>
) : AdDataForModules {

    /**
     * Starts as the constructor id. setAdId replaces it, and adId and id both read this one value.
     */
    private var sourceId: String? = id

    /** The id the ad is reported under: the ad marker's id once one is set, else the VAST ad id. */
    val adId: String?
        get() = sourceId

    fun setAdId(adId: String?) {
        sourceId = adId
    }

    override val id: String?
        get() = sourceId

    private var completed = false
    private var progress = 0
    private var customTitle: String? = null

    override val isPaused: Boolean = false
    override val isMuted: Boolean = false
    /**
     * Defaults to HIGH, so mediaFile picks the highest allowed bitrate until setAssetQuality
     * changes it.
     */
    override var quality: AssetQuality = AssetQuality.HIGH
        private set

    /** Highest bitrate (kbit/s) a media file may have; 0 or null for no cap. */
    var maxBitrate: Int? = null

    override fun setCompleted(completed: Boolean) {
        this.completed = completed
    }

    override fun setTitle(title: String) {
        customTitle = title
    }

    override fun setProgress(progress: Int) {
        this.progress = progress
    }

    override fun setAssetQuality(assetQuality: AssetQuality) {
        quality = assetQuality
    }

    /**
     * Prefers the first creative that has a linear part, else the first creative. It is null when
     * there is no inline ad or no creatives.
     */
    override val currentCreative: Creative2?
        get() = ad?.inLine?.creatives?.let { creatives -> creatives.firstOrNull { it.linear != null } ?: creatives.firstOrNull() }

    override val creative2: Creative2?
        get() = currentCreative

    override val ads: List<Ad>?
        get() = wrappers

    /**
     * True only when the ad has an inline part; an ad that is only a wrapper reports inactive.
     */
    override val isActive: Boolean
        get() = ad?.inLine != null

    override val adSystem: String
        get() = ad?.inLine?.adSystem?.value ?: ""

    override var adType: Ad.AdType = adType2

    override val advertiser: String?
        get() = ad?.inLine?.advertiser?.value

    override val linearMedia: Advertiser?
        get() = ad?.inLine?.advertiser

    override val adParameters: AdParameters?
        get() = currentCreative?.linear?.adParameters

    override val companions: List<CompanionVast>
        get() = currentCreative?.companionAds?.companionList ?: emptyList()

    override val placement: CompanionVast?
        get() = companions.firstOrNull()

    override val duration: Duration?
        get() = currentCreative?.linear?.duration?.seconds

    /**
     * The linear duration is a number of seconds, and this truncates it: 30.7 gives 30, and a
     * missing duration gives 0.
     */
    override val duration2: Int
        get() = currentCreative?.linear?.duration?.toInt() ?: 0

    override val clickUrl: String?
        get() = clickUrl2

    override val mediaFiles: List<CreativeExtension>
        get() = currentCreative?.creativeExtensions ?: emptyList()

    override val verification: List<VastExtension>
        get() = ad?.inLine?.extensions ?: emptyList()

    /**
     * Inline verifications first, then each wrapper's, in the order of the wrappers list.
     */
    override val mediaFiles2: List<Verification>
        get() = (ad?.inLine?.adVerifications ?: emptyList<Verification>()) +
            wrappers.flatMap { it.wrapper?.adVerifications ?: emptyList() }

    override val trackingEvents: Pricing?
        get() = ad?.inLine?.pricing

    /**
     * A title set through setTitle wins over the VAST ad title; title falls back to an empty
     * string.
     */
    override val title2: String?
        get() = customTitle ?: ad?.inLine?.adTitle

    override val title: String
        get() = title2 ?: ""

    override val mediaList: List<MediaFile>
        get() = currentCreative?.linear?.mediaFiles?.mediaFileList ?: emptyList()

    /** The media file for the asset quality: the highest bitrate for HIGH/AUTO, the lowest for LOW. */
    override val mediaFile: MediaFile?
        get() {
            // A cap of zero or below, or no cap at all, leaves every file allowed.
            val cap = maxBitrate?.takeIf { it > 0 }
            // A file without a bitrate counts as 0 and always passes the cap. If every file is
            // above the cap, the full list is used instead.
            val files = cap?.let { limit -> mediaList.filter { (it.bitrate ?: 0) <= limit }.ifEmpty { mediaList } } ?: mediaList
            // With a single file the quality does not matter; with no files the result is null.
            if (files.size < 2) return files.firstOrNull()
            val byBitrate = files.sortedBy { it.bitrate ?: 0 }
            return when (quality) {
                AssetQuality.LOW -> byBitrate.first()
                // For example, bitrates 300, 800 and 1500 with a cap of 1000 leave 300 and 800.
                // LOW picks 300, MEDIUM picks index 2/2 = 1 (800), and HIGH also picks 800.
                AssetQuality.MEDIUM -> byBitrate[byBitrate.size / 2]
                else -> byBitrate.last()
            }
        }

    override val playerUrl: String?
        get() = mediaFile?.value

    fun getMediaUrl(): String? = mediaFile?.value

    override val width: Int?
        get() = mediaFile?.width

    override val height: Int?
        get() = mediaFile?.height

    override val skipOffset: Duration?
        get() = currentCreative?.linear?.skipoffset?.parseToDurationInDouble()?.seconds

    /**
     * Skippable exactly when the VAST skip offset yields a value.
     */
    override val isSkippable: Boolean
        get() = skipOffset != null

    override val format: AdFormat
        get() = AdFormat.NORMAL

    /** Error URLs of the inline ad and its wrappers. */
    override val staticResources: List<String>
        get() = (ad?.inLine?.errors ?: emptyList<String>()) + wrappers.flatMap { it.wrapper?.errors ?: emptyList() }

    /**
     * Inline impressions first, then those of each wrapper.
     */
    override val sources: List<Impression2>
        get() = (ad?.inLine?.impressions ?: emptyList<Impression2>()) +
            wrappers.flatMap { it.wrapper?.impressions ?: emptyList() }

    override val companionResourceType: CompanionResourceType?
        get() = placement?.let {
            when {
                // Checked in this order, so a companion with both static and HTML resources
                // reports STATIC. The result is null when there is no companion or none of the
                // three lists has entries.
                !it.staticResources.isNullOrEmpty() -> CompanionResourceType.STATIC
                !it.iFrameResources.isNullOrEmpty() -> CompanionResourceType.IFRAME
                !it.htmlResources.isNullOrEmpty() -> CompanionResourceType.HTML
                else -> null
            }
        }

    override fun getTrackingEvents(
        eventName: Tracking.EventType,
        metricType: Tracking.MetricType,
    ): MutableList<Tracking> {
        // Takes the inline creatives first, then each wrapper's, so wrapper tracking is returned
        // along with the inline ad's.
        val creatives = (ad?.inLine?.creatives ?: emptyList<Creative2>()) +
            wrappers.flatMap { it.wrapper?.creatives ?: emptyList() }
        val trackings = when (metricType) {
            Tracking.MetricType.LINEAR_AD_METRIC -> creatives.flatMap { it.linear?.trackingEvents ?: emptyList() }
            Tracking.MetricType.COMPANION_AD_METRIC ->
                creatives.flatMap { c -> c.companionAds?.companionList?.flatMap { it.trackingEvents ?: emptyList() } ?: emptyList() }
            // Non-linear metrics always give an empty list.
            Tracking.MetricType.NONLINEAR_AD_METRIC -> emptyList()
        }
        // Matches on the resolved event type and returns a new mutable list, empty when nothing
        // matches.
        return trackings.filter { it.resolveEventType() == eventName }.toMutableList()
    }
}
