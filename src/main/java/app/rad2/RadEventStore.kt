/*
 * Keeps one Room database of RAD sessions and events in a nullable field that only initialize
 * sets; until then, reads return null or empty and writes are skipped. Ages are compared in whole
 * seconds from SystemUtils against retentionSeconds. Expired rows are purged once right after the
 * database is opened and again at the start of every loadEventsBySession. Each load stamps the
 * events it returns with a lockedTimestamp, and resetLockedEvents clears those stamps through the
 * DAO.
 */
package app.rad2

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o2.EventModel
import org.json.JSONObject
import o2.SessionModel
import resources.SystemUtils

/** Fachada sobre o banco Room dos eventos e sessões RAD. */
object RadEventStore {

    /**
     * Null until initialize gets a non-null context; every method checks it first and then does
     * nothing or returns null, an empty map or false.
     */
    var database: RadEventDatabase? = null

    /** 2 semanas em segundos -- prazo padrão de expiração de sessão/evento. Reconfigurável via [initialize]. */
    var retentionSeconds: Long = 2L * 7 * 24 * 60 * 60

    /** Um só database por processo; chamadas seguintes só atualizam o prazo de retenção. */
    fun initialize(context: Context?, retentionSeconds: Long) {
        // Set before the null check, so a repeat call on an open database still changes the
        // retention used by later purges.
        this.retentionSeconds = retentionSeconds
        if (database == null && context != null) {
            database = Room.databaseBuilder(context, RadEventDatabase::class.java, "obleno-rad-database.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .build()
            // This first purge runs off the caller's thread, and only when the database was
            // created by this call.
            CoroutineScope(Dispatchers.IO).launch {
                purgeExpired()
            }
        }
    }

    /** Garante o banco aberto e destrava todos os eventos, numa coroutine. */
    fun resetLockedEvents(appContext: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // Passing the current retention means opening the database here leaves that setting
            // unchanged.
            initialize(appContext, retentionSeconds)
            clearDatabase()
        }
    }

    /** Remove sessões/eventos vencidos por expiração. */
    private fun purgeExpired() {
        val db = database ?: return
        // Seconds, matching retentionSeconds: with the default of 1,209,600 the DAO gets that
        // window and this "now".
        val positionDate = SystemUtils.getCurrentTimeMillis() / 1000
        db.radEventDao().deleteExpiredSessions(retentionSeconds, positionDate)
        db.radEventDao().deleteExpiredEvents(retentionSeconds, positionDate)
    }

    fun getSession(podcastUrl: String): SessionModel? {
        return database?.radEventDao()?.getSessionByPodcastUrl(podcastUrl)
    }

    fun deleteSession(session: SessionModel): Boolean {
        database?.radEventDao()?.updateSession(session)
        return true
    }

    fun saveSession(session: SessionModel): Boolean {
        database?.radEventDao()?.insertSession(session)
        return true
    }

    /** Grava o evento numa coroutine. */
    fun insertEvent(trackingUrl: String, sessionId: String, event: RadEvent): Boolean {
        val db = database ?: return false
        var dateToMilli = 0L
        // An event without a trigger time is stored with 0.
        event.triggerTimeStamp?.let { dateToMilli = it.time }
        // The insert runs later on IO, so the true returned below only means a database was open,
        // not that the row was written.
        CoroutineScope(Dispatchers.IO).launch {
            // The caller's event object is also changed here, on the IO thread.
            event.sessionId = sessionId
            event.trackingUrl = trackingUrl
            // Null parameter maps are written as empty JSON objects.
            db.radEventDao().insertEvent(
                EventModel(
                    0, sessionId, trackingUrl, event.szEventTime, dateToMilli,
                    JSONObject(event.topParams ?: emptyMap<String, Any>()).toString(),
                    JSONObject(event.params ?: emptyMap<String, Any>()).toString(),
                    0
                )
            )
        }
        return true
    }

    /** Remove os vencidos e devolve os eventos de cada trackingUrl, marcando-os como travados. */
    fun loadEventsBySession(platform: Int): Map<String, List<EventModel>> {
        val trackingUrlEvent: MutableMap<String, List<EventModel>> = mutableMapOf()
        val positionDate = SystemUtils.getCurrentTimeMillis() / 1000

        // With no database the empty map is returned.
        val db = database ?: return trackingUrlEvent

        // Purging first keeps expired rows out of the result.
        db.radEventDao().deleteExpiredSessions(retentionSeconds, positionDate)
        db.radEventDao().deleteExpiredEvents(retentionSeconds, positionDate)

        for (url in db.radEventDao().getTrackingUrls().orEmpty()) {
            val events = db.radEventDao().getUnlockedEventsByTrackingUrl(url, platform).orEmpty()
            trackingUrlEvent[url] = events
            // Taken once per URL, so events under different URLs can carry different lock times.
            val lockedTimestamp = SystemUtils.getCurrentTimeMillis() / 1000
            for (event in events) {
                event.lockedTimestamp = lockedTimestamp
                // Each event is written back one at a time; a URL with no unlocked events still
                // appears with an empty list.
                db.radEventDao().updateEvent(event)
            }
        }
        return trackingUrlEvent
    }

    /** Destrava todos os eventos. */
    private fun clearDatabase() {
        database?.radEventDao()?.unlockEvents()
    }

    fun deleteEvents(eventList: List<Int>) {
        database?.radEventDao()?.deleteEventsByIds(eventList)
    }
}
