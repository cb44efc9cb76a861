/*
 * Holds the configuration for ad playback. Instances are made only through the nested Builder,
 * whose setters change private fields and return the same builder so calls can be chained. build()
 * copies the current values into a new settings object. By default the builder has no players, no
 * cache policies, HIGH asset quality, enqueue on and audio focus handling off. Setting both an ad
 * player and a media player only logs an error, so both values are still kept and passed on.
 */
package ad.playback

import app.logging.Logger2

import mediaplayer.ErrorSource

import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy
import com.obleno.common.AdPlayer
import com.obleno.common.log.LogType

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The constructor is private, so every instance comes from Builder.build(). Nullable fields stay
 * null unless their setter was called.
 */
class AdManagerSettings private constructor(
    val adPlayer: AdPlayer?,
    val mediaPlayer: ErrorSource?,
    val cachePolicies: Set<CachePolicy>,
    val assetQuality: AssetQuality,
    val enqueueEnabled: Boolean,
    val videoViewId: Int?,
    val maxBitrate: Int?,
    val timeoutIntervalForResources: Double?,
    val automaticallyManageAudioFocus: Boolean,
) {
    /**
     * Some labels differ from the property names: adPlayer is printed as adPlayerInstance,
     * mediaPlayer as mediaPlayerInstance, and cachePolicies as cachePolicy.
     */
    override fun toString(): String {
        return "AdManagerSettings (adPlayerInstance = $adPlayer, mediaPlayerInstance=$mediaPlayer," +
            " cachePolicy = $cachePolicies, assetQuality = $assetQuality, " +
            "enqueueEnabled = $enqueueEnabled, videoViewId = $videoViewId, " +
            "maxBitrate = $maxBitrate, timeoutIntervalForResources = $timeoutIntervalForResources, " +
            "automaticallyManageAudioFocus = $automaticallyManageAudioFocus)"
    }

    class Builder {
        private var adPlayer: AdPlayer? = null
        private var mediaPlayer: ErrorSource? = null
        private var videoViewId: Int? = null
        private var maxBitrate: Int? = null
        private var timeoutIntervalForResources: Double? = null
        private var automaticallyManageAudioFocus: Boolean = false
        /**
         * Because this is a set, adding the same policy twice keeps a single entry.
         */
        private var cachePolicies: MutableSet<CachePolicy> = mutableSetOf()
        private var assetQuality: AssetQuality = AssetQuality.HIGH
        private var isEnqueueEnabled: Boolean = true

        /**
         * This call does not reject a second player. If a media player is already set, it logs an
         * error and still stores the ad player, so both can be non-null after build().
         */
        fun setAdPlayer(adsPlayerInstance: AdPlayer): Builder = apply {
            if (mediaPlayer != null) {
                Logger2.log(
                    type = LogType.e,
                    tag = "AdManagerSettings",
                    msg = "mediaPlayerStateInstance is already set !",
                )
            }
            this.adPlayer = adsPlayerInstance
        }

        fun addCachePolicy(cachePolicy: CachePolicy): Builder = apply {
            this.cachePolicies.add(cachePolicy)
        }

        fun setAssetQuality(assetQuality: AssetQuality): Builder = apply {
            this.assetQuality = assetQuality
        }

        fun setAutomaticallyManageAudioFocus(automaticallyManageAudioFocus: Boolean): Builder = apply {
            this.automaticallyManageAudioFocus = automaticallyManageAudioFocus
        }

        /**
         * build() passes this builder's own mutable set, not a copy. Later addCachePolicy or
         * removeCachePolicy calls on this builder therefore also change the set seen by settings
         * built earlier.
         */
        fun build(): AdManagerSettings =
            AdManagerSettings(
                adPlayer = adPlayer,
                mediaPlayer = mediaPlayer,
                cachePolicies = cachePolicies,
                assetQuality = assetQuality,
                enqueueEnabled = isEnqueueEnabled,
                videoViewId = videoViewId,
                maxBitrate = maxBitrate,
                timeoutIntervalForResources = timeoutIntervalForResources,
                automaticallyManageAudioFocus = automaticallyManageAudioFocus,
            )

        fun setEnqueueEnabled(isEnqueueEnabled: Boolean): Builder = apply {
            this.isEnqueueEnabled = isEnqueueEnabled
        }

        /**
         * These getters read the builder's current values before build(). getCachePolicies returns
         * the live set, typed as read-only.
         */
        fun getAdPlayer(): AdPlayer? {
            return adPlayer
        }

        fun getAssetQuality(): AssetQuality {
            return assetQuality
        }

        fun isAutomaticallyManageAudioFocus(): Boolean {
            return automaticallyManageAudioFocus
        }

        fun getCachePolicies(): Set<CachePolicy> {
            return cachePolicies
        }

        fun isEnqueueEnabled(): Boolean {
            return isEnqueueEnabled
        }

        fun getMaxBitrate(): Int? {
            return maxBitrate
        }

        fun getMediaPlayer(): ErrorSource? {
            return mediaPlayer
        }

        fun getTimeoutIntervalForResources(): Double? {
            return timeoutIntervalForResources
        }

        fun getVideoViewId(): Int? {
            return videoViewId
        }

        /**
         * This mirrors setAdPlayer: if an ad player is already set, it logs an error and still
         * stores the media player.
         */
        fun setMediaPlayer(mediaPlayerState: ErrorSource): Builder = apply {
            if (adPlayer != null) {
                Logger2.log(
                    type = LogType.e,
                    tag = "AdManagerSettings",
                    msg = "adPlayerInstance is already set !",
                )
            }
            this.mediaPlayer = mediaPlayerState
        }

        /**
         * A value of zero or less only prints a message and leaves maxBitrate as it was. For
         * example, setMaxBitrate(800) followed by setMaxBitrate(0) keeps 800. Both messages go to
         * standard output, not to Logger2.
         */
        fun setMaxBitrate(bitrate: Int): Builder = apply {
            if (bitrate > 0) {
                this.maxBitrate = bitrate
                println("Setting bitrate will over shadow assetQuality settings")
            } else {
                println("Bitrate should be a positive non-zero number")
            }
        }

        /**
         * Removing a policy that is not in the set does nothing.
         */
        fun removeCachePolicy(cachePolicy: CachePolicy): Builder = apply {
            this.cachePolicies.remove(cachePolicy)
        }

        /**
         * The Long is read as seconds and stored as a Double in seconds, so 30 becomes 30.0. There
         * is no range check, so zero or negative values are stored as given.
         */
        fun setTimeoutIntervalForResources(timeoutIntervalForResources: Long): Builder = apply {
            this.timeoutIntervalForResources = timeoutIntervalForResources.toDuration(DurationUnit.SECONDS).toDouble(DurationUnit.SECONDS)
        }

        fun setVideoViewId(videoViewId: Int): Builder = apply {
            this.videoViewId = videoViewId
        }
    }
}
