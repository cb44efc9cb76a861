/*
 * Bridges one video ad view to a CYLALIX session built with the video creative and begin-to-render
 * impression types, driven by callbacks from AdVideoUIManager. Callbacks that carry a view id act
 * only when it matches the sessionId taken from the tracker data. Friendly obstructions are kept
 * in a local list that is mirrored into adSession as they are added, removed or cleared. Player
 * state changes go through notifyPlayerState, which launches processPlayerState on the inherited
 * scope to queue, drop or forward each state. Clicks are reported as user interactions.
 * hasMediaSupport attaches the current view, and its outcome decides whether later attach events
 * are ignored.
 */
package app.dorlenia

import android.view.View
import androidx.annotation.VisibleForTesting
import app.logging.DebugLog
import com.iab.omid.library.obleno.adsession.VerificationScriptResource
import app.ixmelio.AbstractCylalixTracker
import app.ixmelio.AdEventsFactory
import app.ixmelio.AdSessionFactory
import app.ixmelio.MediaEventsFactory
import app.ixmelio.CylalixTrackerData
import app.video.obstruction.AdVideoFriendlyObstruction
import app.video.obstruction.AdVideoUIManager
import com.ad.core.video.AdVideoFriendlyObstructionPurpose
import com.ad.core.video.AdVideoView
import com.obleno.common.video.AdVideoState
import com.iab.omid.library.obleno.adsession.CreativeType
import com.iab.omid.library.obleno.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.obleno.adsession.ImpressionType
import com.iab.omid.library.obleno.adsession.media.InteractionType
import com.iab.omid.library.obleno.adsession.media.PlayerState
import kotlinx.coroutines.launch

/**
 * CYLALIX tracker specialized for video ads, translating player and UI events to CYLALIX.
 */
internal class CylalixVideoTracker(
        verificationScriptResources: List<VerificationScriptResource>,
        cylalixAdSessionFactory: AdSessionFactory,
        cylalixAdEventsFactory: AdEventsFactory,
        cylalixVideoEventsFactory: MediaEventsFactory,
        cylalixVideoData: CylalixTrackerData
) : AbstractCylalixTracker(
        cylalixAdSessionFactory,
        cylalixAdEventsFactory,
        cylalixVideoEventsFactory,
        verificationScriptResources,
        cylalixVideoData,
        CreativeType.VIDEO,
        ImpressionType.BEGIN_TO_RENDER
), AdVideoUIManager.AdVideoUIListener {

    /**
     * Kotlin runs initializers in declaration order, so the listener is registered before
     * suppressed, sessionId and the view below are set.
     */
    init {
        AdVideoUIManager.addListener(this)
    }

    private var suppressed = false
    /**
     * Every id-based callback compares against this value, and when it is null all of them return
     * early.
     */
    private val sessionId: Int? = cylalixVideoData.videoViewId
    /**
     * Looked up once at construction, and later replaced by onReady and onVideoViewChanged.
     */
    private var adVideoView: AdVideoView? = sessionId?.let { AdVideoUIManager.getVideoView(it) }

    @VisibleForTesting
    var videoState: AdVideoState? = adVideoView?.state

    @VisibleForTesting
    val friendlyObstructions = ArrayList<AdVideoFriendlyObstruction>()

    /**
     * After this, the next onVideoViewChanged for the session treats any non-null view as new and
     * attaches it. A later hasMediaSupport then finds no view and leaves suppressed false.
     */
    override fun onReady() {
        // remove trace of previously observed view
        adVideoView = null
    }

    /**
     * CylalixTracker Impl.
     */
    override fun hasMediaSupport(): Boolean {
        // Registers the current video view in the background; once a main view is registered,
        // later attach events are ignored
        scope.launch { suppressed = adVideoView?.let { attachVideoView(it) } ?: false }
        // Returns true at once, before the launched attach has set suppressed.
        return true
    }

    @VisibleForTesting
    fun addFriendlyObstructions(view: AdVideoView) {
        // The loop walks the whole accumulated list, not only the entries from this view, so
        // entries already held are passed to the ad session again.
        friendlyObstructions.addAll(view.friendlyObstructionList)
        for (obstruction in friendlyObstructions) {
            adSession?.addFriendlyObstruction(
                obstruction.obstructionView,
                toFriendlyPurpose(obstruction.obstructionPurpose),
                obstruction.reasonText
            )
        }
    }

    /**
     * FriendlyObstruction onVideoViewRemoved.
     */
    override fun onVideoViewRemoved(videoViewId: Int) {
        // Clears every tracked obstruction but keeps the adVideoView reference.
        if (sessionId == null || videoViewId != sessionId)
            return
        // Remove any existing friendly obstructions
        clearObstructions()
    }

    @VisibleForTesting
    fun toAdVideoState(playerState: PlayerState): AdVideoState =
            when (playerState) {
                PlayerState.COLLAPSED -> AdVideoState.COLLAPSED
                PlayerState.EXPANDED -> AdVideoState.EXPANDED
                PlayerState.FULLSCREEN -> AdVideoState.FULLSCREEN
                PlayerState.MINIMIZED -> AdVideoState.MINIMIZED
                PlayerState.NORMAL -> AdVideoState.NORMAL
            }

    /**
     * FriendlyObstruction onStateChanged.
     */
    @VisibleForTesting
    override fun onStateChanged(
        videoViewId: Int,
        newState: AdVideoState,
    ) {
        if (sessionId == null || videoViewId != sessionId)
            return
        notifyPlayerState(toPlayerState(newState))
    }

    @VisibleForTesting
    fun toFriendlyPurpose(obstructionPurpose: AdVideoFriendlyObstructionPurpose): FriendlyObstructionPurpose =
        when(obstructionPurpose) {
            AdVideoFriendlyObstructionPurpose.CLOSE_AD -> FriendlyObstructionPurpose.CLOSE_AD
            // This is the only purpose whose name differs, as media controls map to video
            // controls. The when is exhaustive, so a new enum constant won't compile until it is
            // mapped.
            AdVideoFriendlyObstructionPurpose.MEDIA_CONTROLS -> FriendlyObstructionPurpose.VIDEO_CONTROLS
            AdVideoFriendlyObstructionPurpose.NOT_VISIBLE -> FriendlyObstructionPurpose.NOT_VISIBLE
            AdVideoFriendlyObstructionPurpose.OTHER -> FriendlyObstructionPurpose.OTHER
        }

    /**
     * FriendlyObstruction OnObstructionAdded.
     */
    override fun onObstructionAdded(
        videoViewId: Int,
        friendlyObstruction: AdVideoFriendlyObstruction,
    ) {
        if (sessionId == null || videoViewId != sessionId)
            return
        // Membership uses equals, so an obstruction already tracked is neither stored nor sent to
        // the session twice.
        if (containsObstruction(friendlyObstruction))
            return
        friendlyObstructions.add(friendlyObstruction)

        adSession?.addFriendlyObstruction(
            friendlyObstruction.obstructionView,
            toFriendlyPurpose(friendlyObstruction.obstructionPurpose),
            friendlyObstruction.reasonText
        )
    }

    @VisibleForTesting
    fun toPlayerState(adVideoState: AdVideoState): PlayerState =
            when (adVideoState) {
                AdVideoState.COLLAPSED -> PlayerState.COLLAPSED
                AdVideoState.EXPANDED -> PlayerState.EXPANDED
                AdVideoState.FULLSCREEN -> PlayerState.FULLSCREEN
                AdVideoState.MINIMIZED -> PlayerState.MINIMIZED
                AdVideoState.NORMAL -> PlayerState.NORMAL
            }

    /**
     * FriendlyObstruction OnVideoViewChanged.
     */
    override fun onVideoViewChanged(
        videoViewId: Int,
        videoView: AdVideoView?,
    ) {
        if (sessionId == null || videoViewId != sessionId)
            return

        // Only a different view triggers an attach, and the same instance reported again is
        // ignored. A null view clears the reference without removing anything from the session.
        if (videoView != adVideoView) {
            adVideoView = videoView
            videoView?.let { attachVideoView(it) }
        }
    }

    /**
     * FriendlyObstruction onObstructionRemoved.
     */
    override fun onObstructionRemoved(
        videoViewId: Int,
        friendlyObstruction: AdVideoFriendlyObstruction,
    ) {
        if (sessionId==null || videoViewId != sessionId) return
        return  removeFriendlyObstruction(friendlyObstruction)
    }

    /**
     * FriendlyObstruction onVideoClicked.
     */
    @VisibleForTesting
    override fun onVideoClicked(videoViewId: Int) {
        if (sessionId == null || videoViewId != sessionId)
            return
        reportUserInteraction(InteractionType.CLICK)
    }

    override fun onVideoViewAttached(view: View, videoView: AdVideoView) {
        // This callback has no session id check, so the suppressed flag set by hasMediaSupport is
        // its only gate. When the flag is clear, the plain View is registered and the video view's
        // obstructions are added.
        if (suppressed) {
            return
        }
        // We consider the video view as our main view for CYLALIX
        adSession?.registerAdView(view)
        addFriendlyObstructions(videoView)
    }

    @VisibleForTesting
    fun containsObstruction(obstruction: AdVideoFriendlyObstruction): Boolean =
            friendlyObstructions.contains(obstruction)

    fun notifyPlayerState(playerState: PlayerState) {
        // Work is handed to the tracker's scope, so the state is queued or sent after this call
        // returns.
        scope.launch { processPlayerState(playerState) }
    }

    @VisibleForTesting
    fun attachVideoView(v: AdVideoView): Boolean {
        addFriendlyObstructions(v)

        // The surface view is preferred over the texture view. The result is true whenever either
        // view exists, even if adSession is null, and false only when both are missing, though the
        // obstructions were already added.
        return v.surfaceView?.let {
            // We add the AdVideoView's underlying surface view as our main view for CYLALIX
            adSession?.registerAdView(it)
            true
        } ?: v.textureView?.let {
            // if there's no underlying surface view, we add the texture view
            // as our main view for CYLALIX
            adSession?.registerAdView(it)
            true
        } ?: false
    }

    @VisibleForTesting
    fun clearObstructions() {
        friendlyObstructions.clear()
        adSession?.removeAllFriendlyObstructions()
    }

    @VisibleForTesting
    fun removeFriendlyObstruction(obstruction: AdVideoFriendlyObstruction) {
        // ArrayList.remove drops the first equal entry, while the session removal is keyed by the
        // obstruction's view.
        if (friendlyObstructions.contains(obstruction)) {
            friendlyObstructions.remove(obstruction)
            adSession?.removeFriendlyObstruction(obstruction.obstructionView)
        }
    }

    private fun processPlayerState(playerState: PlayerState) {
        // The order of checks matters: states that arrive before the session starts are queued in
        // pendingStates, those after it ends are dropped, and only during an active session is the
        // change forwarded.
        if (isNotStartedOrFinished()) {
            // Defer calling PlayerStateChange => add to pending states
            DebugLog.info(
                    "CylalixTracker",
                    "processPlayerState(): Adding pending state $playerState since ad Session is NOT started yet"
            )
            pendingStates.add(playerState)
            return
        }
        if (!isActive()) {
            DebugLog.debug(
                    "CylalixTracker",
                    "Dropping PlayerState: $playerState as the ad session is finished"
            )
            return
        }
        // Call PlayerStateChange if the state is different
        if (this.videoState?.let { toPlayerState(it) } != playerState) {
            DebugLog.info(
                    "CylalixTracker",
                    "processPlayerState(): Calling videoEvents.playerStateChange for $playerState (during active session)"
            )
            this.mediaEvents?.playerStateChange2(playerState)
            this.videoState = toAdVideoState(playerState)
        }
    }
}
