/*
 * Controls the collection lifecycle. start registers the ad observer with ModuleManager, starts
 * motion tracking and requests the advertising id through SessionUpdater. stop undoes these steps
 * and cleans up the current session and every ad poller. The sessions map also serves as the lock
 * shared with AdEventObserver.
 */
package app.datacollector

import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.ModuleManager
import androidx.annotation.VisibleForTesting
import com.ad.core.AdvertisementSettings
import com.obleno.core.zc.model.ZCConfigMotionActivity
import com.obleno.datacollector.payload.SessionUpdater
import com.obleno.datacollector.payload.CollectorFactory
import com.obleno.datacollector.config.ConfigPolling
import com.obleno.datacollector.motion.ActivityTransitionManager

class DataCollectionManager(
    internal val baseURL: String,
    internal val configPolling: ConfigPolling,
    internal val zcConfigMotionActivity: ZCConfigMotionActivity
) {
	@VisibleForTesting
	internal val sessions = mutableMapOf<AdPlayback, ActivityPoller>()
	@VisibleForTesting
	internal var currentSession: ActivityPoller? = null
	@VisibleForTesting
	internal val dataCollector: ActivityTransitionManager by lazy(CollectorFactory(this))

	@VisibleForTesting
	val eventListener: AdObserver = AdEventObserver(this)

	fun start() {
		ModuleManager.addModule(eventListener)
		dataCollector.startTracking()
		AdvertisementSettings.requestAdvertisingId(SessionUpdater(this))
	}

    fun stop() {
		currentSession?.cleanup()
		currentSession = null
		dataCollector.stopTracking()
		ModuleManager.removeModule(eventListener)
		// This runs under the same lock AdEventObserver uses, so no ad event can change the map
		// while it is being iterated.
		synchronized(sessions) { sessions.forEach { it.value.cleanup() } }
    }

	companion object {
		// the current session is only active while no ad session is active
		internal fun updateSessionsActive(manager: DataCollectionManager) {
			synchronized(manager.sessions) {
				// For example, with two ad pollers where one is paused, this is false and the
				// current session stays inactive. Once both are paused, it becomes true.
				val noActiveSessions = manager.sessions.none { it.value.isActive }
				manager.currentSession?.setActive(noActiveSessions)
			}
		}
	}

}
