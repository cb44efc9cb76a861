/*
 * Extends the base ad event with the playback that raised it, its module ad data and an optional
 * error.
 */
package ad.module

import com.ad.core.adBaseManager.AdEvent

/** An ad event as the modules receive it: tied to the playback that raised it, with its error. */
interface ModuleEvent : AdEvent {
    val playback: AdPlayback
    override val ad: AdDataForModules?
    val error: Error?
}
