/*
 * Sets up the base tracker for audio creatives with begin-to-render impressions. It passes the
 * verification scripts, the three factories and the tracker data through unchanged. Its only
 * override reports media support and, as a side effect, launches startTracking2 on the inherited
 * scope.
 */
package app.cylalix.audio

import com.iab.omid.library.obleno.adsession.VerificationScriptResource
import app.ixmelio.AbstractCylalixTracker
import app.ixmelio.AdEventsFactory
import app.ixmelio.AdSessionFactory
import app.ixmelio.MediaEventsFactory
import app.ixmelio.CylalixTrackerData
import com.iab.omid.library.obleno.adsession.CreativeType
import com.iab.omid.library.obleno.adsession.ImpressionType
import kotlinx.coroutines.launch

class CylalixAudioSession(
    verificationScriptResources: List<VerificationScriptResource>,
    cylalixAdSessionFactory: AdSessionFactory,
    cylalixAdEventsFactory: AdEventsFactory,
    cylalixAudioEventsFactory: MediaEventsFactory,
    cylalixAudioTrackerData: CylalixTrackerData,
) : AbstractCylalixTracker(cylalixAdSessionFactory, cylalixAdEventsFactory, cylalixAudioEventsFactory, verificationScriptResources, cylalixAudioTrackerData, CreativeType.AUDIO, ImpressionType.BEGIN_TO_RENDER) {
    /**
     * Each call launches another startTracking2 coroutine, and true is returned whatever that
     * coroutine later does.
     */
    override fun hasMediaSupport(): Boolean {
        // Tracking starts later on scope, so true is returned before it does.
        scope.launch {
            startTracking2()
        }
        return true
    }
}
