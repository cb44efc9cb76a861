/*
 * Declares calls that report ad playback events: start (with an optional duration), pause, resume,
 * click, custom events and errors, on top of PlaybackSource. Ad metadata is carried in
 * AdProperties, an immutable value holding optional fields. AdProperties compares by content and
 * rejects a negative duration. It can be created directly, or step by step through its Builder,
 * whose setters return the builder so calls can be chained. The companion object holds one Long
 * constant with the value zero.
 */
package com.welredor.android

import androidx.annotation.Keep
import com.welredor.android.common.GetPageTrackingMapUseCase

interface AdTracker : PlaybackSource {

    /** Start the ad playback */
    fun play(duration: Long? = null)
    /** Pause the ad playback */
    fun pause()
    /** Resume the ad playback */
    fun resume()
    /** Inform that the ad was clicked **/
    fun clicked()
    /** Send a custom event during ad playback   */
    fun sendEvent(name: String, properties: EventProperties)
    /** Report an error that occurred during the ad playback   */
    fun reportError(errorMessage: String)

    class AdProperties @JvmOverloads constructor(
        val title: String? = null,
        val durationInSeconds: Int? = null,
        val isMuted: Boolean? = null,
        val campaignId: String? = null,
        val creativeId: String? = null
    ) : GetPageTrackingMapUseCase {
        init {
            // A null duration counts as 0 and passes this check, while -5 throws
            // IllegalArgumentException with this message.
            require((durationInSeconds ?: 0) >= 0) { "Duration should not be negative" }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing runtime classes makes null or any other type return false before the cast
            // below.
            if (javaClass != other?.javaClass) return false

            other as AdProperties

            if (title != other.title) return false
            if (durationInSeconds != other.durationInSeconds) return false
            if (isMuted != other.isMuted) return false
            if (campaignId != other.campaignId) return false
            if (creativeId != other.creativeId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            // The Int is added as is, and null counts as 0, so null and 0 hash alike even though
            // equals tells them apart.
            result = 31 * result + (durationInSeconds ?: 0)
            result = 31 * result + (isMuted?.hashCode() ?: 0)
            result = 31 * result + (campaignId?.hashCode() ?: 0)
            result = 31 * result + (creativeId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AdProperties(title=$title, durationInSeconds=$durationInSeconds, isMuted=$isMuted, campaignId=$campaignId, creativeId=$creativeId)"
        }

        // Keeps the builder from being removed or renamed when the code is shrunk.
        @Keep
        class Builder {
            private var campaignId: String? = null
            private var creativeId: String? = null
            private var durationInSeconds: Int? = null
                set(value) {
                    // A negative value fails here, at the setter call, before build is reached.
                    require((value ?: 0) >= 0) { "Duration should not be negative" }
                    field = value
                }
            private var isMuted: Boolean? = null
            private var title: String? = null

            fun setDurationInSeconds(durationInSeconds: Int?): Builder = apply {
                this.durationInSeconds = durationInSeconds
            }

            /**
             * Passes the fields in constructor order, and the init check runs again.
             */
            fun build(): AdProperties =
                AdProperties(title, durationInSeconds, isMuted, campaignId, creativeId)

            fun setCampaignId(campaignId: String?): Builder = apply { this.campaignId = campaignId }

            fun setCreativeId(creativeId: String?): Builder = apply { this.creativeId = creativeId }

            fun setIsMuted(isMuted: Boolean?): Builder = apply { this.isMuted = isMuted }

            fun setTitle(title: String?): Builder = apply { this.title = title }
        }
    }

    companion object {
        /**
         * A compile-time constant, inlined at each place it is used.
         */
        const val zeroDuration = 0L
    }
}
