/*
 * Holds the options for a podcast ad manager: an optional AdPlayer, optional download conditions,
 * whether ad URLs use secure connections, and whether audio focus is managed. The constructor is
 * private, so instances come only from Builder. Its fluent setters fill private-set fields, build
 * passes those on, and init copies them into read-only properties.
 */
package app.podcast.ads

import com.ad.core.podcast.DownloadCondition
import com.obleno.common.AdPlayer

class AdPodcastManagerSettings private constructor(
    val adPlayerInstance: AdPlayer?, conditions: Set<DownloadCondition>?,
    automaticallySecureConnectionForAdURLs: Boolean, automaticallyManageAudioFocus: Boolean,
) {
    val automaticallyManageAudioFocus: Boolean
    val automaticallySecureConnectionForAdURL: Boolean
    val conditions: Set<DownloadCondition>?

    override fun toString(): String {
        return "AdPodcastManagerSettings (adPlayerInstance = $adPlayerInstance, conditions = $conditions, automaticallySecureConnectionForAdURL = $automaticallySecureConnectionForAdURL, automaticallyManageAudioFocus = $automaticallyManageAudioFocus)"
    }

    /**
     * If a setter is not called, the defaults are: no player, no conditions, secure connection on
     * and audio focus off.
     */
    class Builder {
        var adPlayer: AdPlayer? = null
            private set
        var manageAudioFocus = false
            private set
        var secureConnection = true
            private set
        var conditions: Set<DownloadCondition>? = null
            private set

        fun setAdPlayer(adsPlayerInstance: AdPlayer): Builder {
            adPlayer = adsPlayerInstance
            return this
        }

        fun setManageAudioFocus(manageAudioFocus: Boolean): Builder {
            this.manageAudioFocus = manageAudioFocus
            return this
        }

        fun setSecureConnection(secureConnection: Boolean): Builder {
            this.secureConnection = secureConnection
            return this
        }

        fun setConditions(conditions: Set<DownloadCondition>): Builder {
            this.conditions = conditions
            return this
        }

        /**
         * The arguments are positional and the last two are both Boolean, so swapping
         * secureConnection and manageAudioFocus would still compile but would mix up the two
         * settings.
         */
        fun build(): AdPodcastManagerSettings = AdPodcastManagerSettings(
            adPlayer,
            conditions,
            secureConnection,
            manageAudioFocus
        )
    }

    init {
        this.conditions = conditions
        automaticallySecureConnectionForAdURL = automaticallySecureConnectionForAdURLs
        this.automaticallyManageAudioFocus = automaticallyManageAudioFocus
    }
}
