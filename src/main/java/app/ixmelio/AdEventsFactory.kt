/*
 * Wraps an OMID AdEvents created for the given ad session in a CylalixAdEvents, going through a
 * creation helper that tests can call or stub.
 */
package app.ixmelio

import androidx.annotation.VisibleForTesting
import com.iab.omid.library.obleno.adsession.AdEvents
import com.iab.omid.library.obleno.adsession.AdSession

object AdEventsFactory {
    fun createAdEventsSession(
        adSession: AdSession
    ): CylalixAdEvents {
        return CylalixAdEvents(createAdEvents2(adSession))
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createAdEvents2(adSession: AdSession): AdEvents =
        AdEvents.createAdEvents(adSession)
}
