/*
 * Builds ad data for a voice ad that has only companions: clickUrl carries a URI to the raw
 * silence resource, the length is a fixed thirty seconds, and most media, tracking and metadata
 * members are empty or null. The mutable members describe the selected companion, and setTitle
 * replaces them together with an HTML companion built from a string. Completion, progress and
 * quality are only stored for the caller.
 */
package app.interactive.ad

import ad.module.AdDataForModules
import android.net.Uri
import app.R
import app.core.AppUtils2
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import vast.model.AdParameters
import vast.model.Advertiser
import vast.model.CompanionAds
import vast.model.CompanionVast
import vast.model.Creative2
import vast.model.CreativeExtension
import vast.model.Impression2
import vast.model.Pricing
import vast.model.VastExtension
import vast.model.Verification

/**
 * Companion-only ad played over a silence track for voice ads; companions keeps every
 * companion, while placement holds the one selected.
 */
class CompanionAd2(
    mediaId: String? = null, url: String?, companionBody: String?,
    companionResourceType: CompanionResourceType?, companion: CompanionVast?,
    interactiveInfo: Creative2?, skippable: Boolean,
    allCompanionsList: List<CompanionVast>
) : AdDataForModules {
    override val id: String? = mediaId
    override val playerUrl: String? = url
    override var title2: String? = companionBody
    override var companionResourceType: CompanionResourceType? = companionResourceType
    override var placement: CompanionVast? = companion
    override var creative2: Creative2? = interactiveInfo
    override var isSkippable: Boolean = skippable
    override val companions: List<CompanionVast> = allCompanionsList
    /**
     * Fixed length regardless of the companion; duration2 reads it back as 30.
     */
    override val duration: Duration? =
        30.0.toDuration(DurationUnit.SECONDS)
    override val clickUrl: String? = try {
        Uri.parse((("rawresource:///") + R.raw.silence)).toString()
    } catch (throwable: Throwable) {
        null
    }
    override val format: AdFormat = AdFormat.SILENCE_EXTENSION_FOR_VOICE_AD
    override val verification: List<VastExtension> = emptyList()
    override val mediaFiles: List<CreativeExtension> = emptyList()
    /**
     * Initializers run top to bottom, so this already holds the constructor's skippable value;
     * setTitle later sets isSkippable but leaves this unchanged.
     */
    private var completed: Boolean = isSkippable
    override var adType: Ad.AdType = adType2
    override val adSystem: String = ""
    val uuid: String = UUID.randomUUID().toString()
    val isEnabled: Boolean = true
    override var quality: AssetQuality = AssetQuality.HIGH
    private var progress: Int = 0
    override val isActive: Boolean = true

    override val adParameters: AdParameters? =
        null
    override val staticResources: List<String>
        get() = emptyList()
    override val linearMedia: Advertiser? =
        null
    override val ads: List<Ad>? = null
    override val mediaFiles2: List<Verification>
        get() = emptyList()
    override val mediaList: List<MediaFile>
        get() = emptyList()
    override val mediaFile: MediaFile? = null
    override val height: Int? = null
    override val width: Int? = null
    override val currentCreative: Creative2? = null
    override val title: String = ""
    override val advertiser: String? = null
    override val trackingEvents: Pricing? = null
    /**
     * Whole seconds of duration, truncated; it is 0 only if duration were null.
     */
    override val duration2: Int
        get() = duration?.inWholeSeconds?.toInt() ?: 0
    override val isPaused: Boolean = false
    override val isMuted: Boolean = false
    /**
     * Recomputed on each read from the current creative2 and 30.0 seconds, so the value can change
     * after setTitle swaps creative2; a null from getTimeInSeconds yields a null offset.
     */
    override val skipOffset: Duration?
        get() = (AppUtils2.getTimeInSeconds(
            this.creative2,
            duration?.toDouble(DurationUnit.SECONDS)
        )
            ?.toDuration(DurationUnit.SECONDS))
    override val ad: Ad? = null
    override val sources: List<Impression2>
        get() = emptyList()

    /**
     * Returns a fresh empty list on every call, whatever event or metric is asked for.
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
     * Rebuilds the selection around one HTML companion: placement and the single companion inside
     * the new creative2 are the same object, while companions keeps the list given at
     * construction.
     */
    override fun setTitle(html: String) {
        this.title2 = html
        this.companionResourceType = CompanionResourceType.HTML
        val htmlCompanion = CompanionVast(
            htmlResources = mutableListOf(html),
        )
        this.placement = htmlCompanion
        this.creative2 = Creative2(
            companionAds = CompanionAds(
                companionList = mutableListOf(
                    htmlCompanion
                )
            )
        )
        // Any ad given an HTML title becomes skippable.
        this.isSkippable = true
    }
}
