/*
 * Turns ad playback events into changes to per-playback ActivityPoller objects held in the
 * manager's shared sessions map. After each change it asks the manager to re-check whether its
 * current session should run. Each handled event takes the lock on manager.sessions, changes the
 * map or a poller's active flag, and then calls updateSessionsActive. That call locks the same
 * monitor again, which works because JVM monitors are reentrant.
 */
package app.datacollector

import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent
import com.ad.core.adBaseManager.AdEvent
import com.obleno.datacollector.payload.AdPlacement
import com.obleno.datacollector.payload.SessionStateGetter

/**
 * Processes ad playback events from the [ModuleManager].
 * - start: creates an active poller for the ad
 * - finish: cleans up the ad's poller
 * - pause / resume: marks the ad's poller inactive / active
 */
internal class AdEventObserver(private val manager: DataCollectionManager) : AdObserver {

	override fun onAdEvent(event: AdPlaybackEvent) {
		when (event.type) {
			AdEvent.AdEventKind.PlaybackEvent.DidStartPlaying -> synchronized(manager.sessions) {

				// A missing macro context counts as limited tracking, so the advertising id is
				// only read when tracking is explicitly allowed.
				val isAdvertisingIdLimited = event.playback.macroContext?.limitAdTracking ?: true
				val advertisingId = if (isAdvertisingIdLimited) null else event.playback.macroContext?.ifa

				val session = ActivityPoller(
					event.ad,
					advertisingId,
					isAdvertisingIdLimited,
					AdPlacement.INSIDE_AD_BREAK,
					manager.configPolling,
					manager.baseURL,
					SessionStateGetter(manager)
				)

				// The poller is keyed by playback so that later pause, resume and finish events
				// for the same ad find it.
				manager.sessions[event.playback] = session
				session.setActive(true)
				// This must run after setActive(true) so the manager sees an active ad session and
				// switches its current session off.
				DataCollectionManager.updateSessionsActive(manager)
			}

			AdEvent.AdEventKind.PlaybackEvent.DidFinishPlaying -> synchronized(manager.sessions) {
				// remove returns null for a playback that never started, in which case cleanup is
				// skipped.
				manager.sessions.remove(event.playback)?.cleanup()
				DataCollectionManager.updateSessionsActive(manager)
			}

			AdEvent.AdEventKind.PlaybackEvent.DidPausePlaying -> synchronized(manager.sessions) {
				// Pause events for unknown playbacks do nothing because of the safe call, but the
				// active state is still re-evaluated.
				manager.sessions[event.playback]?.setActive(false)
				DataCollectionManager.updateSessionsActive(manager)
			}

			AdEvent.AdEventKind.PlaybackEvent.DidResumePlaying -> synchronized(manager.sessions) {
				manager.sessions[event.playback]?.setActive(true)
				DataCollectionManager.updateSessionsActive(manager)
			}

			// These events do not change any poller.
			AdEvent.AdEventKind.PlaybackEvent.Initialized,
			AdEvent.AdEventKind.PlaybackEvent.Unknown,
			AdEvent.AdEventKind.PlaybackEvent.PreparingForPlay,
			AdEvent.AdEventKind.PlaybackEvent.ReadyForPlay,
			AdEvent.AdEventKind.PlaybackEvent.WillStartBuffering,
			AdEvent.AdEventKind.PlaybackEvent.DidFinishBuffering,
			AdEvent.AdEventKind.PlaybackEvent.Completed,
			AdEvent.AdEventKind.PlaybackEvent.DidSkip,
			AdEvent.AdEventKind.PlaybackEvent.NotUsed,
			AdEvent.AdEventKind.PlaybackEvent.AdUpdated -> {
				// Do nothing
			}

			else -> {
			}
		}
	}

	override fun onAdAttached(adBaseManagerForModules: AdPlayback) {
		// Do nothing
	}
}
