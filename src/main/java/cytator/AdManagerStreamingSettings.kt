/*
 * Holds immutable streaming options for an ad manager, produced by a fluent Builder whose setters
 * each return the same Builder. By default there is no player and no view id, enqueue, DVR and
 * audio-focus management are off, and the secure connection for ad URLs is on. DVR and enqueue
 * cannot both be on: enabling DVR clears enqueue in its setter and again in build.
 */
package cytator

import com.obleno.common.AdPlayer

class AdManagerStreamingSettings private constructor(
    val adPlayerInstance: AdPlayer?,
    val enqueueEnabled: Boolean,
    val videoViewId: Int?,
    val dvrEnabled: Boolean,
    val automaticallySecureConnectionForAdURL: Boolean,
    val automaticallyManageAudioFocus: Boolean
) {
    class Builder {
        /**
         * Properties can be read publicly but set only through the setters, so code outside the
         * builder cannot assign enqueueEnabled directly.
         */
        var adPlayerInstance: AdPlayer? = null
            private set
        var enqueueEnabled : Boolean = false
            private set
        var videoViewId: Int? = null
            private set
        var dvrEnabled: Boolean = false
            private set
        var automaticallySecureConnectionForAdURL: Boolean = true
            private set
        var automaticallyManageAudioFocus: Boolean = false
            private set

        fun setAdPlayerInstance(adsPlayerInstance: AdPlayer): Builder {
            this.adPlayerInstance = adsPlayerInstance
            return this
        }

        fun setEnqueueEnabled(isEnabled: Boolean): Builder {
            this.enqueueEnabled = isEnabled
            return this
        }

        fun setVideoViewId(videoViewId: Int): Builder {
            this.videoViewId = videoViewId
            return this
        }

        fun setDvrEnabled(isEnabled: Boolean): Builder {
            this.dvrEnabled = isEnabled
            if (dvrEnabled) {
                println("AdManagerStreamingSettings: enqueue is disabled automatically when dvr functionality is enabled")
                // This clears enqueue only at this moment. A later setEnqueueEnabled(true) turns
                // it back on, which is why build checks dvrEnabled again.
                enqueueEnabled = false
            }
            return this
        }

        fun setAutomaticallySecureConnectionForAdURL(isEnabled: Boolean): Builder {
            this.automaticallySecureConnectionForAdURL = isEnabled
            return this
        }

        fun setAutomaticallyManageAudioFocus(automaticallyManageAudioFocus: Boolean): Builder {
            this.automaticallyManageAudioFocus = automaticallyManageAudioFocus
            return this
        }

        /**
         * Setter order does not change the result. With DVR and enqueue both set to true, in
         * either order, the build has enqueueEnabled = false.
         */
        fun build(): AdManagerStreamingSettings {
            return AdManagerStreamingSettings(
                adPlayerInstance = adPlayerInstance,
                enqueueEnabled = if (dvrEnabled) false else enqueueEnabled,
                videoViewId = videoViewId,
                dvrEnabled = dvrEnabled,
                automaticallySecureConnectionForAdURL = automaticallySecureConnectionForAdURL,
                automaticallyManageAudioFocus = automaticallyManageAudioFocus
            )
        }
    }

    /**
     * dvrEnabled is not included in this string.
     */
    override fun toString(): String {
        return "AdManagerStreamingSettings (adPlayerInstance = $adPlayerInstance, enqueueEnabled = $enqueueEnabled, videoViewId = $videoViewId, automaticallySecureConnectionForAdURL = $automaticallySecureConnectionForAdURL, automaticallyManageAudioFocus = $automaticallyManageAudioFocus)"
    }
}
