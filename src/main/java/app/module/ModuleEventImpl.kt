/*
 * Immutable ad playback event for modules, in which ad, extras and error default to null.
 */
package app.module

import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent
import com.ad.core.adBaseManager.AdEvent

data class ModuleEventImpl(
    override val type: AdEvent.AdEventKind,
    private val source: AdPlayback,
    override val ad: AdDataForModules? = null,
    override val extras: Map<String, Any>? = null,
    override val error: Error? = null
) : AdPlaybackEvent {
    /**
     * Exposes the private source, which as a data-class property also counts in equals and
     * hashCode.
     */
    override val playback: AdPlayback
        get() = source
}
