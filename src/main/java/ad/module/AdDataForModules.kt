/*
 * Describes the ad data that modules read, plus the playback state they may write back (completed,
 * title, progress, asset quality), on top of AdRecord. Implementations supply the raw properties.
 * Three getters are derived from the structure reachable through ad, currentCreative and ads: the
 * ad type, the click-through URL and the list of click-tracking URLs. These are recomputed on
 * every read and cache nothing.
 */
package ad.module

import app.ads.AdRecord
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import vast.model.CompanionVast
import vast.model.Creative2
import vast.model.Impression2
import vast.model.Verification

interface AdDataForModules : AdRecord {
    override val isSkippable: Boolean
    override val placement: CompanionVast?
    val currentCreative: Creative2?
    fun getTrackingEvents(
        eventName: Tracking.EventType,
        metricType: Tracking.MetricType,
    ): MutableList<Tracking>

    fun setCompleted(completed: Boolean)
    val isPaused: Boolean
    val isMuted: Boolean
    fun setTitle(title: String)
    fun setProgress(progress: Int)
    fun setAssetQuality(assetQuality: AssetQuality)

    /**
     * A type resolved by the ad itself wins. Otherwise the media file types are scanned. For
     * example, creative one with an audio file and creative two with only a video file gives
     * VIDEO. With no ad, or no audio or video file, the result is AUDIO.
     */
    val adType2: Ad.AdType
        get() {
            ad?.resolveAdType()?.let { return it }
            // Fall back to the media file types: a creative with an audio file counts as audio,
            // and the last creative with a matching file decides
            var type: Ad.AdType? = null
            ad?.inLine?.creatives?.forEach { creative ->
                creative.linear?.mediaFiles?.mediaFileList?.let { mediaFiles ->
                    for (mediaFile in mediaFiles) {
                        // The break only leaves this creative's file loop. A video file listed
                        // after an audio file in the same creative is therefore never reached,
                        // while an audio file after a video file still overrides it.
                        if (mediaFile.type.equals("audio", true)) {
                            type = Ad.AdType.AUDIO
                            break
                        }
                        if (mediaFile.type.equals("video", true)) {
                            type = Ad.AdType.VIDEO
                        }
                    }
                }
            }
            return type ?: Ad.AdType.AUDIO
        }
    /**
     * Reads from currentCreative, not creative2, so the URL follows whichever creative the
     * implementation marks as current.
     */
    val clickUrl2: String?
        get() = currentCreative?.linear
            ?.videoClicks
            ?.clickThrough
            ?.value
    val playerUrl: String?
    val creative2: Creative2?
    val mediaFile: MediaFile?
    val mediaFiles2: List<Verification>
    val duration2: Int
    val mediaList: List<MediaFile>
    val isActive: Boolean
    val staticResources: List<String>
    val companionResourceType: CompanionResourceType?
    val ads: List<Ad>?
    val title2: String?
    val allTrackingUrls: List<String>
        get() {
            // Collects the current creative's click-tracking values first, then those of every
            // wrapper creative in ads, in list order. Inline creatives inside ads are not scanned.
            // Null values are dropped, duplicates are kept, and the result is a read-only copy.
            val tracking = mutableListOf<String>()
            currentCreative
                ?.linear
                ?.videoClicks
                ?.clickTrackingList
                ?.mapNotNull {
                    if (it.value != null) {
                        it.value
                    } else {
                        null
                    }
                }
                ?.let {
                    tracking.addAll(it)
                }
            ads?.forEach { ad ->
                ad.wrapper
                    ?.creatives
                    ?.forEach {
                        it.linear
                            ?.videoClicks
                            ?.clickTrackingList
                            ?.mapNotNull {
                                if (it.value != null) {
                                    it.value
                                } else null
                            }
                            ?.let {
                                tracking.addAll(it)
                            }

                    }

            }
            return tracking.toList()
        }
    val ad: Ad?
    val quality: AssetQuality
    val sources: List<Impression2>
}
