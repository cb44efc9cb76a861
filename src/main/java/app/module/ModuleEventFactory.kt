package app.module

import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent
import com.ad.core.adBaseManager.AdEvent

/**
 * An ad that is not AdDataForModules becomes null instead of throwing, and error stays null.
 */
fun AdEvent.toModuleEvent(adBaseManagerForModules: AdPlayback): AdPlaybackEvent {
    return ModuleEventImpl(
        type = type,
        adBaseManagerForModules = adBaseManagerForModules,
        ad = ad as? AdDataForModules,
        extraAdData = b(),
    )
}
