/*
 * Defines the ad playback contract on top of AdController: settings, listeners and lifecycle
 * controls.
 */
package ad.playback

import ads.AdController

interface AdPlayback : AdController {

    val settings: AdManagerSettings?

    fun setSettings(settings: AdManagerSettings?)

    fun addListener(listener: AdEventListener)

    fun removeListener()

    /**
     * The default body does nothing, so implementers may skip it.
     */
    fun onError(error: Error) {
    }

    fun prepare()

    fun play()

    fun pause()

    fun stop()

    override fun skipAd()

    fun reset()

    fun resume()
}
