package app.ixmelio

import androidx.annotation.VisibleForTesting
import omidsession.AdEvents
import omidsession.AdSession

object AdEventsFactory {
    fun createAdEventsSession(
        adSession: AdSession
    ): CylalixAdEvents {
        return CylalixAdEvents(createAdEvents2(adSession))
    }

    /**
     * Public only so tests can call it directly; production code should go through
     * createAdEventsSession.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createAdEvents2(adSession: AdSession): AdEvents =
        AdEvents.createAdEvents(adSession)
}
