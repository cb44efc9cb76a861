package app.datacollector

import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.AdPlaybackEvent
import com.ad.core.adBaseManager.AdEvent
import com.obleno.datacollector.payload.A
import com.obleno.datacollector.payload.B

/**
 * Processes ad playback events from the [ModuleManager].
 * - start: creates an active poller for the ad
 * - finish: cleans up the ad's poller
 * - pause / resume: marks the ad's poller inactive / active
 */
internal class AdEventObserver(private val manager: DataCollectionManager) : AdObserver {

	override fun onAdEvent(event: AdPlaybackEvent) {
		when (event.type) {
			AdEvent.a_2.c_2.i -> synchronized(manager.sessions) {

				// Without a macro context, tracking counts as limited, so no advertising id is
				// passed on.
				val isAdvertisingIdLimited = event.playback.macroContext?.limitAdTracking ?: true
				val advertisingId = if (isAdvertisingIdLimited) null else event.playback.macroContext?.ifa

				val session = ActivityPoller(
					event.ad,
					advertisingId,
					isAdvertisingIdLimited,
					A.INSIDE_AD_BREAK,
					manager.configPolling,
					manager.baseURL,
					B(manager)
				)

				// Replaces any poller already stored for this playback.
				manager.sessions[event.playback] = session
				session.active = true
				// Rerun after every change so the manager's own session is active only while no ad
				// poller is.
				DataCollectionManager.updateSessionsActive(manager)
			}

			AdEvent.a_2.c_2.e_2 -> synchronized(manager.sessions) {
				// A playback with no stored poller is ignored and nothing is cleaned up.
				manager.sessions.remove(event.playback)?.cleanup()
				DataCollectionManager.updateSessionsActive(manager)
			}

			AdEvent.a_2.c_2.f -> synchronized(manager.sessions) {
				// Pause and resume for a playback without a poller only refresh the shared state.
				manager.sessions[event.playback]?.active = false
				DataCollectionManager.updateSessionsActive(manager)
			}

			AdEvent.a_2.c_2.g -> synchronized(manager.sessions) {
				manager.sessions[event.playback]?.active = true
				DataCollectionManager.updateSessionsActive(manager)
			}

			AdEvent.a_2.c_2.k_2,
			AdEvent.a_2.c_2.p,
			AdEvent.a_2.c_2.n,
			AdEvent.a_2.c_2.o,
			AdEvent.a_2.c_2.q_2,
			AdEvent.a_2.c_2.d_2,
			AdEvent.a_2.c_2.c_3,
			AdEvent.a_2.c_2.h,
			AdEvent.a_2.c_2.l,
			AdEvent.a_2.c_2.a_3 -> {
				// Do nothing
			}
		}
	}

	override fun onAdAttached(adBaseManagerForModules: AdPlayback) {
		// Do nothing
	}
}
