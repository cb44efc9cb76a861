/*
 * Wraps an OMID MediaEvents created for the given ad session in a CylalixMediaEvents, going
 * through a creation helper that tests can call or stub.
 */
package app.ixmelio

import androidx.annotation.VisibleForTesting
import com.iab.omid.library.obleno.adsession.media.MediaEvents
import com.iab.omid.library.obleno.adsession.AdSession

object MediaEventsFactory {
    fun createAdMediaEvents(adSession: AdSession): CylalixMediaEvents {
        return CylalixMediaEvents(createMediaEvents2(adSession))
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createMediaEvents2(adSession: AdSession): MediaEvents {
        return MediaEvents.createMediaEvents(adSession)
    }
}
