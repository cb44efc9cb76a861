/*
 * Thin wrapper around an OMID AdEvents that logs each call through DebugLog before forwarding it
 * unchanged. Display ads signal load with no arguments, while other ads pass VastProperties.
 */
package app.ixmelio

import app.logging.DebugLog
import com.iab.omid.library.obleno.adsession.media.VastProperties
import com.iab.omid.library.obleno.adsession.AdEvents

/**
 * Open so it can be subclassed; the wrapped AdEvents is fixed at construction and cannot be
 * swapped.
 */
open class CylalixAdEvents {
    private val adEvents: AdEvents

    constructor(adEvents: AdEvents) {
        DebugLog.debug(
            TAG,
            "CylalixAdEvents created with: adEvents = [$adEvents]"
        )
        this.adEvents = adEvents
    }

    fun impressionOccurred() {
        DebugLog.debug(
            TAG,
            "impressionOccurred called with: adEvents = [$adEvents]"
        )
        adEvents.impressionOccurred()
    }

    fun loadedDisplay() {
        DebugLog.debug(
            TAG,
            "loaded() called with no args (Display ads)"
        )
        adEvents.loaded()
    }

    /**
     * Use this instead of loadedDisplay when the creative carries VAST properties.
     */
    fun loadedWithVastProperties(vastProperties: VastProperties) {
        DebugLog.debug(
            TAG,
            "loaded() called with: vastProperties = [$vastProperties]"
        )
        adEvents.loaded(vastProperties)
    }

    companion object {
        private const val TAG: String = "CylalixAdEvents"
    }
}
