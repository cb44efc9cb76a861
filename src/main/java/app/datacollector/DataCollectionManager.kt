package app.datacollector

import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.ModuleManager
import androidx.annotation.VisibleForTesting
import com.ad.core.AdvertisementSettings
import com.obleno.core.zc.model.ZCConfigMotionActivity
import com.obleno.datacollector.payload.E
import com.obleno.datacollector.payload.F
import com.obleno.datacollector.config.ConfigPolling
import com.obleno.datacollector.motion.a_2

class DataCollectionManager(
    internal val baseURL: String,
    internal val configPolling: ConfigPolling,
    private val zcConfigMotionActivity: ZCConfigMotionActivity
) {
	@VisibleForTesting
	val sessions = mutableMapOf<AdPlayback, ActivityPoller>()
	@VisibleForTesting
	var currentSession: ActivityPoller? = null
	@VisibleForTesting
	val dataCollector: a_2 by lazy(F(this))

	@VisibleForTesting
	val eventListener: AdObserver = AdEventObserver(this)

	fun start() {
		ModuleManager.addModule(eventListener)
		dataCollector.s()
		AdvertisementSettings.d(E(this))
	}

    fun stop() {
		currentSession?.cleanup()
		currentSession = null
		dataCollector.f()
		ModuleManager.removeModule(eventListener)
		// Locks the same map the observer locks. The pollers are cleaned up but remain in the map.
		synchronized(sessions) { sessions.forEach { it.value.cleanup() } }
    }

	companion object {
		// the current session is only active while no ad session is active
		internal fun updateSessionsActive(manager: DataCollectionManager) {
			// JVM monitors are reentrant, so callers already holding this lock in the observer do
			// not deadlock.
			synchronized(manager.sessions) {
				// An empty map gives true, so the current session becomes active.
				val noActiveSessions = manager.sessions.none { it.value.active }
				manager.currentSession?.active = noActiveSessions
			}
		}
	}

}
