/*
 * Immutable AdEvent carrying an event kind, its ad and optional extras.
 */
package zalravio

import ad.module.AdDataForModules
import com.ad.core.adBaseManager.AdEvent

class AdPlaybackEvent(override val type: AdEvent.AdEventKind, override val ad: AdDataForModules?, override val extras: Map<String, Any>? = null) : AdEvent
