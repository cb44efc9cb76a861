package eventdb

import android.app.Application
import androidx.room.Room
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase
import o2.EventModel
import o2.SessionModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RadEventDaoTest {
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RadEventDatabase::class.java)
        .allowMainThreadQueries()
        .build()
        .radEventDao()

    private fun event(url: String, trigger: Long, locked: Long = 0) =
        EventModel(0, "s1", url, "2024-01-01T00:00:00Z", trigger, "{}", "{\"k\":\"v\"}", locked)

    @Test
    fun trackingEventsAndSessionsAreStoredAndHandedOutByTrackingUrl() {
        dao.insertSession(SessionModel("podcast-url", "s1", 1_000, 1_000))
        dao.insertSession(SessionModel("podcast-url", "s2", 1_000, 2_000))
        assertEquals("s2", dao.getSessionByPodcastUrl("podcast-url")!!.sessionId)
        assertEquals(1, dao.getAllSessions()!!.size)

        dao.insertEvent(event("https://track.local/a", 1_000))
        dao.insertEvent(event("https://track.local/a", 1_000, locked = 5))
        dao.insertEvent(event("https://track.local/b", 9_000))
        assertEquals(listOf("https://track.local/a", "https://track.local/b"), dao.getTrackingUrls()!!.sorted())
        val unlocked = dao.getUnlockedEventsByTrackingUrl("https://track.local/a", 10)!!
        assertEquals(1, unlocked.size)
        assertEquals("v", unlocked[0].toParamMap()["k"])

        dao.unlockEvents()
        assertEquals(2, dao.getUnlockedEventsByTrackingUrl("https://track.local/a", 10)!!.size)
        assertEquals(1, dao.getUnlockedEventsByTrackingUrl("https://track.local/a", 1)!!.size)
    }

    @Test
    fun expiredAndSentRowsAreDeleted() {
        dao.insertSession(SessionModel("old", "s1", 0, 1_000))
        dao.insertSession(SessionModel("new", "s2", 0, 5_000))
        dao.deleteExpiredSessions(500, 1_501)
        assertEquals(listOf("new"), dao.getAllSessions()!!.map { it.podcastUrl })

        dao.insertEvent(event("u", 1_000))
        dao.insertEvent(event("u", 9_000))
        dao.insertEvent(event("u", 9_500))
        dao.deleteExpiredEvents(1_000, 5_000)
        val left = dao.getAllEvents()!!
        assertEquals(listOf(9_000L, 9_500L), left.map { it.triggerTimestamp })
        dao.deleteEventsByIds(listOf(left[0].id))
        assertEquals(listOf(9_500L), dao.getAllEvents()!!.map { it.triggerTimestamp })
        dao.deleteEventsByIds(emptyList())
        assertEquals(1, dao.getAllEvents()!!.size)

        dao.deleteAllEvents()
        dao.deleteAllSessions()
        assertEquals(0, dao.getAllEvents()!!.size + dao.getAllSessions()!!.size)
    }
}
