/*
 * Tracks one ad view by building a ScopedTracker and forwarding events and playback changes to it.
 * The tracker is built from the view's lock, the client info, the merged ad and event properties,
 * and a configuration flag. Every event method ends in trackEvent. play, resume and pause take the
 * per-view lock from ViewLocks, resume or pause the scoped tracker, and move the ProgressState.
 * Those state moves hand a video position to updateProgress, which reports it as a fraction of the
 * ad duration.
 */
package com.welredor.android

import ads.toAdEventProperties
import com.welredor.android.EventProperties.Companion.merge
import com.welredor.android.config.ConfigProvider
import com.welredor.android.event.api.model.ClientInfo
import context.ClientContextProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class AdTrackerImpl(
    initialDurationMillis: Long,
    private val viewId: String,
    clientContextProvider: ClientContextProvider,
    private val adProperties: AdTracker.AdProperties?,
    eventTracker: AhoCorasickAutomaton,
    eventProperties: EventProperties?,
    viewEventName: String,
    private val clickedEventName: String,
    private val engagementEventName: String,
    completionEventName: String,
    configProvider: ConfigProvider,
    timeoutMillis: Long,
    private val currentTimeFunction: () -> Long,
    scopedTrackerCreator: (
        Single<Boolean>,
        Single<Long>,
        Single<Boolean>,
        String,
        String,
        String,
        ClientInfo,
        AhoCorasickAutomaton,
        ViewLocks,
        EventProperties?,
        () -> Long
    ) -> ScopedTracker = defaultScopedTrackerCreator()
) : AdTracker {
    /**
     * The configuration flag falls back to false if the configuration does not arrive within
     * timeoutMillis, errors, or completes without an item.
     */
    private val scopedTracker = scopedTrackerCreator(
        Single.just(true),
        Single.just(0L),
        // Ad tracking flag from the configuration, false on timeout or error
        configProvider.getConfiguration()
            .map { it.isAdTrackingEnabled }
            .timeout(timeoutMillis, TimeUnit.MILLISECONDS, Schedulers.a())
            .onErrorReturnItem(false)
            .first(false),
        viewEventName,
        engagementEventName,
        completionEventName,
        clientContextProvider.clientInfo,
        eventTracker,
        ViewLocks.lockFor(viewId),
        /* eventProperties = */ (adProperties?.toAdEventProperties()).merge(eventProperties),
        /* currentTimeFunction = */ currentTimeFunction
    )
    /**
     * Replaced on each play, resume or pause by the state those calls return, always under the
     * view lock.
     */
    private var state: ProgressState = ProgressState.Idle.Initial(0L, 0L)
    /**
     * The same merge as the one passed to the scoped tracker, reused as the properties of click
     * events.
     */
    private val adEventProperties = (adProperties?.toAdEventProperties()).merge(eventProperties)

    /**
     * trackSimpleEvent, clicked, reportError and sendEvent all pass through here, so every event
     * is sent while holding the view's lock.
     */
    override fun trackEvent(eventName: String, properties: EventProperties?) = synchronized(ViewLocks.lockFor(viewId)) {
        scopedTracker.trackEvent(eventName, properties)
    }

    override fun trackSimpleEvent(eventName: String) {
        trackEvent(eventName, null)
    }

    /**
     * A negative initial duration becomes 0, which turns off progress reporting in updateProgress.
     */
    private var durationMillis = initialDurationMillis.coerceAtLeast(0)

    /**
     * The scoped tracker is resumed before the state moves, and the argument is passed on as the
     * video position.
     */
    override fun play(durationMillis: Long?) {
        synchronized(ViewLocks.lockFor(viewId)) {
            scopedTracker.resume()

            state = state.play(videoPosition = durationMillis, currentTimeMillis = currentTimeFunction()) {
                this.updateProgress(it)
            }
        }
    }

    override fun clicked() {
        trackEvent(clickedEventName, adEventProperties)
    }

    override fun resume() {
        synchronized(ViewLocks.lockFor(viewId)) {
            scopedTracker.resume()

            // Passes no position, so the state object decides which position reaches
            // updateProgress.
            state = state.play(videoPosition = null, currentTimeMillis = currentTimeFunction()) {
                this.updateProgress(it)
            }
        }
    }

    override fun reportError(eventName: String) {
        trackEvent(eventName, adProperties?.toAdEventProperties())
    }

    override fun sendEvent(eventName: String, customProperties: EventProperties) {
        trackEvent(eventName, customProperties.merge(adProperties?.toAdEventProperties()))
    }

    private fun updateProgress(videoPositionMillis: Long) {
        // Returning on zero avoids dividing by zero. With a duration of 30000, a position of 15000
        // gives 0.5, and 40000 is clamped to 30000, giving 1.0.
        if (durationMillis == 0L) return
        val progress = videoPositionMillis.coerceIn(0L..durationMillis).toFloat() / durationMillis

        if (progress > 1 || progress < 0) return

        scopedTracker.setProgress(progress)
    }

    override fun pause() {
        synchronized(ViewLocks.lockFor(viewId)) {
            scopedTracker.pause()

            state = state.pause(currentTimeFunction()) {
                this.updateProgress(it)
            }
        }
    }
}
