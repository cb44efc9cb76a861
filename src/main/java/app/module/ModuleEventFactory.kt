/*
 * Wraps a core AdEvent as a module AdPlaybackEvent, with the given playback as its source.
 */
package app.module

import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent
import com.ad.core.adBaseManager.AdEvent

object ModuleEventFactory {
    fun toModuleEvent(event: AdEvent, adBaseManagerForModules: AdPlayback): AdPlaybackEvent {
        // Ads that are not AdDataForModules become null rather than failing the cast, and error
        // stays null.
        return ModuleEventImpl(
            type = event.type,
            source = adBaseManagerForModules,
            ad = event.ad as? AdDataForModules,
            extras = event.extras,
        )
    }
}
