/*
 * Builds the tracker for one creative type that is fixed at construction, reusing the same
 * session, ad-event and media-event factories for every tracker. createTracker first appends the
 * test and compliance scripts selected by OmsdkTestConfig to the caller's list. It then passes
 * that list and the tracker data to an audio or a video tracker.
 */
package app.ixmelio

import app.logging.DebugLog
import app.cylalix.audio.CylalixAudioSession
import app.dorlenia.CylalixVideoTracker
import config.OmsdkTestConfig
import com.iab.omid.library.obleno.adsession.CreativeType
import com.iab.omid.library.obleno.adsession.VerificationScriptResource

/**
 * Utility class for creating the [AbstractCylalixTracker].
 */
internal class CylalixTrackerFactory(
    private val cylalixAdSessionFactory: AdSessionFactory,
    private val cylalixAdEventsFactory: AdEventsFactory,
    private val cylalixMediaEventsFactory: MediaEventsFactory,
    private val creativeType: CreativeType,
) {
    fun createTracker(
        verificationScriptResources: MutableList<VerificationScriptResource>,
        cylalixTrackerData: CylalixTrackerData
    ): AbstractCylalixTracker {
        DebugLog.debug(TAG, "Is CYLALIX testing enabled: ${OmsdkTestConfig.addVerificationScript}")
        // This changes the list it is given in place, so reusing one list across calls appends the
        // test scripts again each time.
        CylalixUtil.addTestResources(
            CYLALIXTestParams(
                OmsdkTestConfig.addVerificationScript,
                OmsdkTestConfig.addComplianceScript
            ),
            verificationScriptResources
        )
        // Only AUDIO and VIDEO are built. Any other type throws UnsupportedOperationException, and
        // by then the scripts have already been appended.
        return when (creativeType) {
            CreativeType.AUDIO -> CylalixAudioSession(
                verificationScriptResources,
                cylalixAdSessionFactory,
                cylalixAdEventsFactory,
                cylalixMediaEventsFactory,
                cylalixTrackerData
            )
            CreativeType.VIDEO -> CylalixVideoTracker(
                verificationScriptResources,
                cylalixAdSessionFactory,
                cylalixAdEventsFactory,
                cylalixMediaEventsFactory,
                cylalixTrackerData
            )
            else -> throw UnsupportedOperationException("Unsupported creative type: $creativeType")
        }
    }

    companion object {
        const val TAG = "CylalixTrackerFactory"
    }
}
