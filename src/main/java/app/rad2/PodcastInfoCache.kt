package app.rad2

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o2.SessionModel
import resources.SystemUtils

/** Resolve o sessionId de um podcast, reaproveitando a sessão gravada enquanto ela for válida. */
object PodcastInfoCache {

    /** 24 horas em segundos. */
    private var cacheTtlSeconds: Long = 60 * 60 * 24

    /** Resolve o sessionId do podcast numa coroutine e o entrega a [result]. */
    fun requestPodcastInfo(podcastId: String, result: (String) -> Unit) {
        // The time is taken at call time, so the age check and the saved timestamp both use the
        // request moment.
        val currentTime = (SystemUtils.getCurrentTimeMillis() / 1000)
        CoroutineScope(Dispatchers.IO).launch {
            val session = RadEventStore.getSession(podcastId)
            // Age must be strictly below the TTL. With timestamp 1000, now 87400 and TTL 86400,
            // the age is 86400, so a new session is made.
            if (session != null && currentTime - session.timestamp < cacheTtlSeconds) {
                result(session.sessionId)
                return@launch
            }
            val sessionId = UUID.randomUUID().toString()
            RadEventStore.saveSession(SessionModel(podcastId, sessionId, currentTime, currentTime))
            // The callback runs on an IO thread.
            result(sessionId)
        }
    }

    fun setCacheTtl(cacheTtlSeconds: Long) {
        this.cacheTtlSeconds = cacheTtlSeconds
    }
}
