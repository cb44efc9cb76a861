package ad.playback

import ads.AdController

interface AdPlayback : AdController {

    fun getSettings(): AdManagerSettings?

    fun setSettings(settings: AdManagerSettings?)

    fun setListener(adEventListener: AdEventListener)

    /**
     * Default is a no-op, so implementations need only override it if they react to errors.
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
