/*
 * Adapts the parameters of an interactive media file request into ad data: the media file becomes
 * clickUrl, the interactive info becomes playerUrl and the duration is taken from milliseconds.
 * The remaining members are empty, null or constants, the ad is never skippable, and the setters
 * only store completion, progress and quality.
 */
package app.interactive.ad

import ad.module.AdDataForModules
import app.core.AppUtils2
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import com.obleno.interactiveadinternal.internal.model.PlayMediaFileParams
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import vast.model.AdParameters
import vast.model.Advertiser
import vast.model.CompanionVast
import vast.model.Creative2
import vast.model.CreativeExtension
import vast.model.Impression2
import vast.model.Pricing
import vast.model.VastExtension
import vast.model.Verification

class ExtensionAd(mediaId: String? = null, playMediaFileParams: PlayMediaFileParams) : AdDataForModules {
    override val id: String? = mediaId
    /**
     * mediaFileDuration is read as milliseconds: 45500 becomes 45.5 seconds, which duration2
     * truncates to 45.
     */
    override val duration: Duration? =
        ((playMediaFileParams.mediaFileDuration.toDouble() / 1000).toDuration(DurationUnit.SECONDS))
    override val clickUrl: String? = playMediaFileParams.mediaFile
    override val format: AdFormat = AdFormat.EXTENSION
    override val verification: List<VastExtension> = emptyList()
    override val mediaFiles: List<CreativeExtension> = emptyList()
    /**
     * Starts false, unlike CompanionAd2, and only setCompleted writes it; nothing here reads it
     * back.
     */
    private var completed: Boolean = false
    override var adType: Ad.AdType = adType2
    override val adSystem: String = ""
    val uuid: String = UUID.randomUUID().toString()
    override val playerUrl: String? = playMediaFileParams.interactiveInfo
    val isEnabled: Boolean = true
    override var quality: AssetQuality = AssetQuality.HIGH
    /**
     * Stored by setProgress but never read here.
     */
    private var progress: Int = 0
    override val isActive: Boolean = true

    override val adParameters: AdParameters? = null
    override val staticResources: List<String>
        get() = emptyList()
    override val linearMedia: Advertiser? = null
    override val ads: List<Ad>? = null
    /**
     * Fixed false and read-only, so no caller can make this ad skippable.
     */
    override val isSkippable: Boolean = false
    override val companionResourceType: CompanionResourceType? = null
    override val companions: List<CompanionVast>
        get() = emptyList()
    override val mediaFiles2: List<Verification>
        get() = emptyList()
    override val mediaList: List<MediaFile>
        get() = emptyList()
    /**
     * No companion is selected, and companions returns a new empty list on each read.
     */
    override val placement: CompanionVast? = null
    override val mediaFile: MediaFile? = null
    override val height: Int? = null
    override val width: Int? = null
    override val title2: String? = null
    override val currentCreative: Creative2? = null
    override val title: String = ""
    override val advertiser: String? = null
    override val trackingEvents: Pricing? = null
    override val duration2: Int
        get() = duration?.inWholeSeconds?.toInt() ?: 0
    override val isPaused: Boolean = false
    override val isMuted: Boolean = false
    override val creative2: Creative2? = null
    /**
     * Passes no creative, so the offset depends only on the duration in seconds: with 45.5 s that
     * is getTimeInSeconds(null, 45.5), and a null result gives a null offset.
     */
    override val skipOffset: Duration?
        get() = (AppUtils2.getTimeInSeconds(null, duration?.toDouble(DurationUnit.SECONDS))
            ?.toDuration(DurationUnit.SECONDS))
    override val ad: Ad? = null
    override val sources: List<Impression2>
        get() = emptyList()

    /**
     * Always a new empty list, so this ad reports no tracking entries for any event.
     */
    override fun getTrackingEvents(eventName: Tracking.EventType, metricType: Tracking.MetricType): MutableList<Tracking> {
        return mutableListOf()
    }

    override fun setCompleted(completed: Boolean) {
        this.completed = completed
    }

    override fun setProgress(progress: Int) {
        this.progress = progress
    }

    override fun setAssetQuality(assetQuality: AssetQuality) {
        quality = assetQuality
    }

    /**
     * Does nothing here, so title2 stays null and title empty.
     */
    override fun setTitle(html: String) {
    }
}
