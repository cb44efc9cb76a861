/*
 * Links one detector to the actions it can trigger. Construction registers the handler, through
 * weak references, as listener of the detector and of every action. Playback state comes in
 * through onPlaybackEvent, and each detection starts the mapped action, or queues it while the app
 * is in the background. Status and result callbacks from the detector and the actions become
 * tracking-URL hits. The handler reports itself finished to its weakly held listener only after
 * the detector has finished and every started action has ended.
 */
package interactive.ad

import actions.Action
import actions.ActionListener
import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.sdk.AdSdkManager
import android.net.Uri
import app.logging.Logger2
import app.res.InteractivityManager
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.macro.UrlEventDispatcher
import com.obleno.common.log.LogType
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactiveadinternal.result.DetectionResult
import com.obleno.interactiveadinternal.status.ActionStatus
import detection.BaseDetector
import detection.Detector
import detection.DetectorListener
import handler.InteractiveAdHandlerListener
import java.lang.ref.WeakReference

/**
 * One interactive event of an ad: its detector listens while the ad plays, and a detection runs the action the
 * detector names (0 for the event's action, a keyword group or a button id). The ad's tracking URLs for the
 * detector's and the actions' events are called with the event's metadata as query parameters.
 */
class InteractiveAdHandler(
    val adPlayer: AdPlayback,
    val adData: AdDataForModules,
    val detector: Detector,
    val actions: LinkedHashMap<Int, Action>
) : DetectorListener, ActionListener {
    /**
     * Held weakly so the handler never keeps its owner alive; once it is cleared, events are
     * dropped and shouldOverrideUri answers false.
     */
    var listener: WeakReference<InteractiveAdHandlerListener>? = null

    /**
     * Actions that a detection started or queued and that have not reported finished yet; as a
     * set, a repeated detection of the same action is counted once.
     */
    private val runningActions = mutableSetOf<Action>()
    private var detectorFinished = false

    /**
     * Weak references, so the detector and actions that call back here do not keep this handler
     * alive.
     */
    init {
        detector.listenerRef = WeakReference(this)
        actions.values.forEach { it.listener = WeakReference(this) }
    }

    /**
     * Passes the ad's playback state on to the detector.
     */
    fun onPlaybackEvent(state: AdEvent.AdEventKind.PlaybackEvent, currentTime: Double? = null) {
        (detector as? BaseDetector)?.handleAdState(state, currentTime)
    }

    fun stopDetector() {
        (detector as? BaseDetector)?.finish()
    }

    override fun onDetectorDetected(detector: Detector, index: Int) {
        // A detected index with no mapped action is ignored.
        val action = actions[index] ?: return
        // The action is added before it starts, so a finish reported from inside start() already
        // finds it in the set. A queued action stays counted, so the handler cannot finish before
        // the action has run and ended.
        runningActions.add(action)
        // An action needs the app on screen; one detected in the background starts when the app returns.
        if (AdSdkManager.isInForeground) action.start() else InteractivityManager.pendingAds.add(action)
    }

    override fun onDetectorEvent(detector: Detector, status: ActionStatus, metadata: Map<String, Any>?) {
        // A status whose tracking key has no URL list among the method's tracking events leads to
        // no calls.
        track(detector.methodData.trackingEvents[status.trackingKey], metadata)
    }

    override fun onDetectorResult(detector: Detector, result: DetectionResult, metadata: Map<String, Any>?) {
        // Results are looked up by the result's name in lower case.
        track(detector.methodData.trackingEvents[result.name.lowercase()], metadata)
    }

    override fun onDetectorError(detector: Detector, error: Error) {
        // Errors are only logged; they neither finish the handler nor reach the listener.
        Logger2.log(LogType.e, TAG, "${detector.methodData.id}: ${error.message}")
    }

    /**
     * The detector's lifecycle states need no handling here.
     */
    override fun onDetectorPrepared(detector: Detector) = Unit

    override fun onDetectorPlayed(detector: Detector) = Unit

    override fun onDetectorPaused(detector: Detector) = Unit

    override fun onDetectorStopped(detector: Detector) = Unit

    override fun onDetectorIdle(detector: Detector) = Unit

    override fun onDetectorFinished(detector: Detector) {
        // If actions are still running, the last call to onActionFinished reports the handler done
        // instead.
        detectorFinished = true
        if (runningActions.isEmpty()) listener?.get()?.onHandlerFinished(this)
    }

    override fun onActionEvent(action: Action, status: ActionStatus, metadata: Map<String, String?>?) {
        track(action.getActionData().trackingEvents?.get(status.trackingKey), metadata)
    }

    override fun onActionFinished(action: Action) {
        // Removing an action that is not in the set changes nothing.
        runningActions.remove(action)
        if (detectorFinished && runningActions.isEmpty()) listener?.get()?.onHandlerFinished(this)
    }

    override fun onInteractivityEvent(action: Action, event: InteractivityEvent) {
        listener?.get()?.onInteractivityEvent(this, event)
    }

    override fun shouldOverrideUri(uri: Uri): Boolean = listener?.get()?.shouldOverrideUri(this, uri) ?: false

    /**
     * Each URL in the list is hit once, with every non-null metadata value appended as a query
     * parameter through toString. A null list or null metadata skips those steps; for example,
     * metadata {step=2, tag=null} adds only step=2 to each URL.
     */
    private fun track(urls: List<String>?, metadata: Map<String, Any?>?) {
        urls?.forEach { url ->
            val builder = Uri.parse(url).buildUpon()
            metadata?.forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value.toString()) }
            // The ad player's macro context is passed to the dispatcher along with each URL.
            UrlEventDispatcher.dispatch(builder.build().toString(), adPlayer.macroContext)
        }
    }

    companion object {
        private const val TAG = "InteractiveAdHandler"
    }
}
