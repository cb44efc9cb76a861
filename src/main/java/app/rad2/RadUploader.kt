package app.rad2

import ad.sdk.AdSdkManager
import android.os.Handler
import android.os.Looper
import com.ad.core.podcast.internal.model.RadAudioSessionModel
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import core.manager.CoreManager
import java.util.concurrent.CopyOnWriteArrayList
import o2.EventModel
import resources.SystemUtils
import ad.settings.AdSettings

/**
 * Monta os bundles JSON de eventos RAD, enfileira-os para upload e guarda os headers HTTP do envio.
 */
object RadUploader {

    // Usados também pelo [RetryTask].
    internal val pendingUploads = CopyOnWriteArrayList<UploadSession>()
    internal var httpHeaders: Map<String, Any> = mapOf("X-RAD-Version" to "3.4")
    internal val mainHandler = Handler(Looper.getMainLooper())
    private val retryTask = RetryTask()

    /** Indica se o SDK está habilitado: há AdSettings e não são [AdSettings.Disabled]. */
    internal fun isEnabled(): Boolean {
        val adSettings = CoreManager.adSettings ?: return false
        return adSettings !is AdSettings.Disabled
    }

    /** Agrupa os eventos por sessionId/top params num bundle JSON e o enfileira para upload. */
    fun enqueueBundle(trackingUrl: String, listEvents: List<EventModel>) {
        // Events A(s1,{p:1}), B(s1,{p:1}) and C(s2,{p:1}) give two sessions: s1 with [A,B] and s2
        // with [C].
        val bundle = RadAudioSessionModel(ArrayList())

        for (event in listEvents) {
            val topParams = event.getTopParamsMap()
            // Procura, dentro do próprio bundle já construído, uma sessão com o mesmo id + top params.
            val foundSession = bundle.audioSessions.firstOrNull { session ->
                var break_flag_id = ""
                // Map equality ignores key order, so only the same keys and values match.
                val sessionTopParams = LinkedHashMap<String, Any>()
                for (key in session.keys) {
                    if (key == KEY_SESSION_ID) {
                        break_flag_id = session[key].toString()
                    } else if (key != KEY_EVENTS) {
                        session[key]?.let { sessionTopParams[key] = it }
                    }
                }
                (break_flag_id == event.sessionId) && (topParams == sessionTopParams)
            }
            // Se a sessão existe, o evento vai para o fim da lista de eventos dela
            val eventList = foundSession?.get(KEY_EVENTS) as? MutableList<Map<String, Any>>
            // add returns a Boolean when a list was found. If no session matched or its events
            // entry isn't a MutableList, a new session is made.
            if (eventList?.add(event.toParamMap()) != null) continue

            // Gera-se uma sessão nova adicionando-a ao bundle
            val eventsList = mutableListOf(event.toParamMap())
            val jObj = linkedMapOf<String, Any>()
            // Insertion order is sessionId, then top params, then events. A top param named
            // sessionId or events would overwrite that entry.
            jObj[KEY_SESSION_ID] = event.sessionId
            for ((key, value) in topParams) {
                jObj[key] = value
            }
            jObj[KEY_EVENTS] = eventsList
            bundle.audioSessions.add(jObj)
        }

        val jsonAdapter: JsonAdapter<RadAudioSessionModel> =
            Moshi.Builder().build().adapter(RadAudioSessionModel::class.java)

        val jsonString = jsonAdapter.toJson(bundle)

        // Every event ID is kept, including events merged into an earlier session.
        val ids = ArrayList<Int>().apply {
            listEvents.forEach { eventModel ->
                add(eventModel.id)
            }
        }
        val currentTimeSeconds = SystemUtils.getCurrentTimeMillis() / 1000

        // Cria uma nova sessão de upload na fila
        val session = UploadSession(
            trackingUrl,
            0,
            currentTimeSeconds,
            jsonString,
            ids,
            null,
        )
        // The entry starts with zero retries and no job.
        pendingUploads.add(session)
    }

    /** Cancela o retry agendado e todos os jobs de upload em curso. */
    fun cancelAll() {
        // Uploads stay in pendingUploads. Only the retry callback and running jobs are stopped.
        mainHandler.removeCallbacks(retryTask)
        for (session in pendingUploads) {
            session.job?.cancel()
        }
    }

    /** Envia ao analytics o status de recebimento de um bundle. */
    fun reportBundleStatus(trackingUrl: String, count: Int, status: String) {
        val params = linkedMapOf<String, Any>()

        params.put("status", status)
        params.put("url", trackingUrl)
        params.put("count", count)
        val event = AnalyticsEvent("rad-events-bundle-received-status", "RAD", AnalyticsCollector.Level.INFO, params)
        AdSdkManager.store?.track(event)
    }

    fun setHttpHeaders(httpHeaders: Map<String, Any>) {
        // An empty map keeps the previous headers.
        if (httpHeaders.isNotEmpty()) {
            val temp: MutableMap<String, Any> = mutableMapOf("X-RAD-Version" to "3.4")

            // Caller headers are added after the default, so they can replace X-RAD-Version.
            temp.putAll(httpHeaders)

            this.httpHeaders = temp.toMap()
        }
    }

    /** Executa o retry imediatamente. */
    fun runRetryNow() {
        // Runs on the calling thread, not through mainHandler.
        retryTask.run()
    }

    private const val KEY_SESSION_ID = "sessionId"
    private const val KEY_EVENTS = "events"
}
