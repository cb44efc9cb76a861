package companion.view

import ad.companion.CompanionAdHandler
import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.sdk.AdSdkManager
import android.view.MotionEvent
import androidx.annotation.VisibleForTesting
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.companion.CompanionResourceType
import com.ad.core.macro.UrlEventDispatcher
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import java.lang.ref.WeakReference

/**
 * Per-position controller for a companion ad view.
 */
class CompanionAdController(val index: Int) : CompanionAdCallbacks {

    // Per-position state
    @VisibleForTesting
    var contentId: String? = null
    @VisibleForTesting
    var resourceType: CompanionResourceType? = null
    @VisibleForTesting
    var ad: AdDataForModules? = null
    @VisibleForTesting
    var session: AdPlayback? = null
    @VisibleForTesting
    var listener: WeakReference<CompanionAdCallbacks.CompanionAdListener>? = null

    /**
     * Registers this controller as a listener on CompanionAdHandler.
     */
    override fun register(): Boolean {
        // Always reports success.
        CompanionAdHandler.controller.addListener(this)
        return true
    }

    /**
     * Unregisters from CompanionAdHandler. Does NOT clear state.
     */
    override fun unregister() {
        // State is kept, so re-registering reuses the bound ad and session.
        CompanionAdHandler.controller.removeListener(this)
    }

    /**
     * Unregisters from CompanionAdHandler. Does NOT clear state.
     */
    override fun cleanup() {
        CompanionAdHandler.controller.removeListener(this)
    }

    /**
     * Binds this controller to a specific ad and session and passes the
     * resulting state to the listener.
     *
     * @param ad The resolved ad metadata.
     * @param session The ad playback session.
     */
    fun bindAd(ad: AdDataForModules?, session: AdPlayback?) {
        this.ad = ad
        this.contentId = ad?.title2
        this.resourceType = ad?.companionResourceType
        this.session = session

        // Notify listener with the new state, even if it is incomplete
        listener?.get()?.onCompanionReady(
            index,
            contentId,
            resourceType,
            this.ad?.placement?.companionClickThrough,
            this.ad?.placement?.width,
            this.ad?.placement?.height
        )
    }

    // MARK: - State management

    /**
     * Sets the listener for this controller.
     * Uses WeakReference pattern — listener is cleared when released.
     */
    override fun setListener(listener: CompanionAdCallbacks.CompanionAdListener?) {
        // Passing null clears the listener. The weak reference means this controller never keeps
        // the listener alive.
        this.listener = listener?.let { WeakReference(it) }
    }

    // MARK: - Event recording

    /**
     * Records a click on the companion ad.
     * Fires click tracking URLs and analytics events for this position.
     */
    override fun handleClick() {
        val adRes = this.ad
        val session = this.session

        // Fire click tracking URLs
        adRes?.placement?.companionClickTracking?.forEach { parameter ->
            val url = parameter.value ?: ""
            // A missing alias maps to "", so entries without a URL send neither the analytics
            // event nor a request.
            if (url.isNotEmpty()) {
                // One analytics event is logged per tracking URL, before that URL is fired.
                trackAnalyticsEvent(
                    eventName = "fire-click-tracking",
                    type = "ADREP",
                    level = AnalyticsCollector.Level.INFO,
                    params = defaultAnalyticsParams(session, adRes, null).toMutableMap()
                )

                UrlEventDispatcher.dispatchWithContext(url, session, null, null)
            }
        }

        // Complete the ad timeline
        if (session != null && adRes != null) {
            // A click finishes the ad on the timeline, and only when both session and ad are
            // bound.
            session.trackingReporter.fireAdUrls(session, adRes)
        }

        // This event is logged even with no bound ad or session.
        trackAnalyticsEvent(
            eventName = "ad-companion-view-click",
            type = "ADREP",
            level = AnalyticsCollector.Level.INFO,
            params = defaultAnalyticsParams(session, adRes, null).toMutableMap()
        )
    }

    /**
     * Reports that the companion ad was rendered on screen.
     * Fires creativeView tracking events for this position.
     */
    override fun reportCreativeView() {
        val companionHandler = CompanionAdHandler.controller

        // The idle flag lives on the shared handler, so only the first report from any position
        // fires creativeView; later calls do nothing until something clears idle.
        if (!companionHandler.isIdle) {
            companionHandler.markIdle()

            session?.let { session ->
                ad?.let { adResponse ->
                    session.trackingReporter.reportTrackingEvent(
                        session,
                        adResponse,
                        Tracking.EventType.CREATIVE_VIEW,
                        Tracking.MetricType.COMPANION_AD_METRIC,
                        true
                    )
                }
            }
        }
    }

    /**
     * Reports a load error for this position's companion ad.
     */
    override fun reportLoadError(errorCode: Int?, errorMessage: String?) {
        val session = this.session
        val adRes = this.ad

        val params = defaultAnalyticsParams(session, adRes, null).toMutableMap()
        // The error code is stored as its string form, while errorCode below stays an Int.
        params["error"] = SDKError.SDKErrorCode.COMPANION_VIEW_FAILED_TO_LOAD_CONTENT.rawValue.toString()
        if (errorCode != null) {
            params["errorCode"] = errorCode
        }
        if (errorMessage != null) {
            // Long messages are cut to their first 200 characters, so a 500-character message logs
            // only the first 200.
            params["errorMessage"] = errorMessage.take(200)
        }

        trackAnalyticsEvent(
            eventName = "ad-companion-view-load-ad-error",
            type = "ADREN",
            level = AnalyticsCollector.Level.ERROR,
            params = params
        )
    }

    /**
     * Touch events are ignored.
     */
    override fun onTouchEvent(event: MotionEvent) {
        // Intentional no-op
    }

    /**
     * Builds an analytics event carrying the session's custom data and logs it.
     */
    private fun trackAnalyticsEvent(
        eventName: String,
        type: String,
        level: AnalyticsCollector.Level,
        params: Map<String, Any>,
    ) {
        // Custom data is null when the session or its lifecycle has none, and the event still
        // logs.
        val customData = session?.getAnalyticsLifecycle()?.customData?.params?.toMutableMap()
        val event = AnalyticsEvent(eventName, type, level, params, customData)
        // When no analytics collector is set, the event is dropped.
        AdSdkManager.store?.log(event)
    }

    // MARK: - Companion updates

    /**
     * Re-reads the current companion from CompanionAdHandler and notifies the
     * listener, unless this position already holds the same placement.
     */
    override fun onCompanionUpdated() {
        val companionHandler = CompanionAdHandler.controller
        val companion = companionHandler.currentCompanion

        val currentPlacement = this.ad?.placement
        // Skips only when both placements are non-null and equal; a null companion falls through,
        // clears this position and signals unavailable.
        if (currentPlacement != null && currentPlacement == companion?.placement) {
            return
        }

        this.ad = companion
        this.contentId = companion?.title2
        this.resourceType = companion?.companionResourceType
        this.session = companionHandler.currentAd

        notifyListenerWithLatestStateIfPossible()
    }

    /**
     * Reads the current companion state from CompanionAdHandler, tells the
     * listener the index, and notifies it when this position's data changed.
     */
    override fun initialize() {
        val total = CompanionAdHandler.controller
        val companion = total.currentCompanion

        var stateChanged = false

        // Capture companion state when available
        if (companion?.title2 != null && companion.companionResourceType != null) {
            // A null current ad and a null companion placement count as equal, so no state is
            // captured in that case.
            if (this.ad?.placement != companion.placement) {
                this.contentId = companion.title2
                this.resourceType = companion.companionResourceType
                this.ad = companion
                this.session = total.currentAd
                stateChanged = true
            }
        }

        // Notify the view that the current index has been set
        listener?.get()?.onIndexChanged(index)

        // onIndexChanged has already fired regardless; the ready or unavailable callback follows
        // only when the captured state changed.
        if (stateChanged) {
            notifyListenerWithLatestStateIfPossible()
        }
    }

    // MARK: - Full reset

    /**
     * Fully resets all per-position state and notifies unavailable.
     */
    fun reset() {
        // State is cleared before the listener hears onCompanionUnavailable.
        this.contentId = null
        this.resourceType = null
        this.ad = null
        this.session = null

        listener?.get()?.onCompanionUnavailable()
    }

    // MARK: - Internal

    /**
     * Notifies the listener with the current companion state, or signals
     * unavailable if no data.
     */
    private fun notifyListenerWithLatestStateIfPossible() {
        // Without a live listener, nothing is notified and state stays as set.
        val currentListener = listener?.get() ?: return
        val contentId = this.contentId
        val type = this.resourceType

        if (contentId != null && type != null) {
            currentListener.onCompanionReady(
                index,
                contentId,
                type,
                ad?.placement?.companionClickThrough,
                ad?.placement?.width,
                ad?.placement?.height
            )
        } else {
            currentListener.onCompanionUnavailable()
        }
    }

    /**
     * Notifies the listener that the companion was rendered.
     */
    override fun notifyRendered() {
        listener?.get()?.onRendered()
    }

    /**
     * Notifies the listener of an error.
     */
    fun notifyError(error: Error) {
        listener?.get()?.onCompanionError(error)
    }
}
