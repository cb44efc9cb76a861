/*
 * Forwards ad player callbacks onto a single CYLALIX tracker session. The expected order is
 * initialize, which creates the OMID loader, then pause, which builds the audio and video tracker
 * factories from that loader, then play, which creates a session and sends its opening events. The
 * remaining callbacks only forward to the session, and mute finishes it and drops it. Listeners
 * are held weakly and are notified by notifyAdReady only while initialized. cleanup resets all
 * state so initialize can run again.
 */
package app.elrevia

import cyroza.OmidPartner
import android.content.Context
import androidx.annotation.VisibleForTesting
import ad.sdk.AdSdkManager
import app.logging.DebugLog
import app.ixmelio.AbstractCylalixTracker
import app.ixmelio.AdEventsFactory
import app.ixmelio.AdSessionFactory
import app.ixmelio.MediaEventsFactory
import app.ixmelio.OmidJsLoader
import app.ixmelio.CylalixTrackerData
import app.ixmelio.CylalixTrackerFactory
import app.ixmelio.CylalixUtil
import com.ad.core.adFetcher.model.Ad
import com.ad.core.utils.common.extension.stackTraceString
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.iab.omid.library.obleno.adsession.CreativeType
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import vast.model.Verification2

/**
 * Passes player callbacks to the current CYLALIX tracker. Each callback does nothing while no
 * session exists.
 */
class CylalixTrackerImpl(
    val context: Context
) : AdPlayer2 {

    /**
     * Makes initialize and cleanup run once per cycle and gates listener notification.
     */
    @VisibleForTesting
    var initialized = false

    /**
     * Both factories stay null until pause() runs with a loaded omidManager.
     */
    @VisibleForTesting
    var audioFactory: CylalixTrackerFactory? = null

    @VisibleForTesting
    var videoFactory: CylalixTrackerFactory? = null

    /**
     * The current tracker; null means every forwarding callback is a no-op.
     */
    @VisibleForTesting
    var session: AbstractCylalixTracker? = null

    @VisibleForTesting
    var omidManager: OmidJsLoader? = null

    /**
     * Copy-on-write lets notifyAdReady iterate while listeners are added or removed. Weak
     * references let listeners be collected without removal.
     */
    @VisibleForTesting
    var listeners = CopyOnWriteArrayList<WeakReference<PlayerListener>>()

    fun finishTracking() {
        session?.onReady()
    }

    override fun play(
        allVastVerifications: List<Verification2>,
        adType: Ad.AdType,
        adSessionId: String?,
        skipOffset: Double?,
        audioDuration: Double,
        volume: Float,
        videoViewId: Int?
    ) {
        DebugLog.info("CylalixModel", "setupCylalixTracking(): Setting up Cylalix audio tracking on current thread")

        try {
            if (adType == Ad.AdType.AUDIO) {
                // If the matching factory is null the session becomes null. An ad type that is
                // neither AUDIO nor VIDEO leaves the previous session in place.
                session = audioFactory?.createTracker(
                    verifications = CylalixUtil.toVerificationResources(allVastVerifications),
                    data = createAudioParameters(adSessionId, skipOffset)
                )
            } else if (adType == Ad.AdType.VIDEO) {
                session = videoFactory?.createTracker(
                    verifications = CylalixUtil.toVerificationResources(allVastVerifications),
                    data = createVideoParameters(adSessionId, skipOffset, videoViewId)
                )
            }
            // The opening events are sent in this fixed order right after creation, and are
            // skipped entirely when no session exists.
            session?.hasMediaSupport()
            session?.onAdLoadedMetric(audioDuration, true)
            session?.onClosed()
            session?.onProgressTime(audioDuration, volume)
        } catch (e: Exception) {
            // Any exception is reported as an analytics event instead of propagating. The message
            // is cut to 200 characters, and the event is dropped when no store exists.
            val errorMessage = e.stackTraceString()
            val event = AnalyticsEvent(
                name = "cylalix-prepare-error",
                category = "CYLALIX",
                level = AnalyticsCollector.Level.ERROR,
                values = mutableMapOf(
                    "error" to SDKError.SDKErrorCode.UNABLE_TO_CREATE_CYLALIX_TRACKER.rawValue.toString(),
                    "errorMessage" to errorMessage.take(200)
                )
            )
            AdSdkManager.store?.track(event)
        }
    }

    override fun onAdPlaying() {
        session?.onAdStarted()
    }

    override fun onComplete() {
        session?.onComplete()
    }

    override fun pause() {
        // Without initialize() there is no loader, so the factories are left unchanged.
        val manager = omidManager ?: return
        // One AdSessionFactory is shared, and the two factories differ only in creative type.
        val adSessionFactory = AdSessionFactory(OmidPartner.partner, manager, context)
        audioFactory = CylalixTrackerFactory(
            adSessionFactory,
            AdEventsFactory,
            MediaEventsFactory,
            CreativeType.AUDIO
        )
        videoFactory = CylalixTrackerFactory(
            adSessionFactory,
            AdEventsFactory,
            MediaEventsFactory,
            CreativeType.VIDEO
        )
    }

    override fun mute() {
        // Finishes the session and then clears it, so later callbacks do nothing until the next
        // play().
        session?.onFinish()
        session = null
    }

    override fun release() {
        session?.onExitFullscreen()
    }

    override fun reset() {
        session?.onBuffer()
    }

    override fun setVolume(volume: Float) {
        session?.onVolumeChanged(volume)
    }

    override fun skip() {
        session?.onSkipped()
    }

    override fun addListener(listener: PlayerListener) {
        // Cleared references are pruned first. A listener already present (by equality) is not
        // added twice.
        listeners.removeAll { it.get() == null }
        if (listeners.any { it.get() == listener }) return
        listeners.add(WeakReference(listener))
    }

    override fun removeListener(listener: PlayerListener) {
        listeners.removeAll { it.get() == null }
        listeners.removeAll { it.get() == listener }
    }

    override fun initialize() {
        if (initialized) return
        initialized = true
        omidManager = OmidJsLoader(context)
    }

    override fun cleanup() {
        // Does nothing unless initialized. Clearing the listeners also stops any further
        // notifications.
        if (!initialized) return
        initialized = false
        listeners.clear()
        audioFactory = null
        videoFactory = null
        session = null
        omidManager = null
    }

    fun notifyAdReady() {
        if (initialized) {
            listeners.forEach { it.get()?.onFinished() }
        }
    }

    override fun onResume() {
        session?.onFullscreen()
    }

    override fun onError(msg: String) {
        session?.onMessage(msg)
    }

    override fun onPause() {
        session?.onMuted()
    }

    @VisibleForTesting
    fun createAudioParameters(adSessionId: String?, skipOffset: Double?) = CylalixTrackerData(
        adSessionId,
        skipOffset?.toFloat() ?: Float.MAX_VALUE
    )

    /**
     * Same skip offset rule as the audio case, with the video view id passed through unchanged,
     * including null.
     */
    @VisibleForTesting
    fun createVideoParameters(adSessionId: String?, skipOffset: Double?, videoViewId: Int?) = CylalixTrackerData(
        adSessionId,
        skipOffset?.toFloat() ?: Float.MAX_VALUE,
        videoViewId
    )
}
