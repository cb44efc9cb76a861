/*
 * Checks what the playback listeners write to an in-memory Room database. PositionUpdater saves
 * position and length for on-demand items, and it writes nothing for live streams; neither does
 * DurationInconsistenciesUpdater. DurationInconsistenciesUpdater replaces a stored length with the
 * player's while keeping the stored position. MediaItemTransitionListener records the last played
 * item. Each listener is fed a StandingPlayer whose state never changes and is called with the
 * state change by hand, so the database write is the only moving part. Writes can land after the
 * call returns, so results are polled with waitFor.
 */
package com.velvatix.mobile.core.audio

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.room.Room
import app.audio.media.toMediaItem
import app.media.MediaType
import app.media.NbMedia
import app.storage.keys.MediaPlaybackEntity
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.velvatix.mobile.core.audio.listeners.DurationInconsistenciesUpdater
import com.velvatix.mobile.core.audio.listeners.MediaItemTransitionListener
import com.velvatix.mobile.core.audio.listeners.PositionUpdater
import com.velvatix.mobile.core.database.MediaDatabase
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The playback service keeps the resume position, the item length and the play history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackPersistenceTest {
    /**
     * allowMainThreadQueries lets the test thread call the DAOs directly inside runBlocking, and
     * because the database is in memory each test instance starts with empty tables.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MediaDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * Unconfined makes coroutines launched by the listeners begin on the calling thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    @After
    fun tearDown() {
        // The scope is cancelled first, so listener coroutines stop before the database they write
        // to is closed.
        scope.cancel()
        db.close()
    }

    private fun media(type: MediaType, url: String) = NbMedia(
        "id-$url", "zensario", "Episode", "Show", "", url, "", type, Duration.ofMinutes(1),
    ).toMediaItem(Uri.parse("https://art/placeholder.png"))

    /** A player standing at [positionMs] of [durationMs] in [item]. */
    private class StandingPlayer(item: MediaItem, positionMs: Long, durationMs: Long, playWhenReady: Boolean) :
        SimpleBasePlayer(Looper.getMainLooper()) {
        // Built once. setDurationUs takes microseconds, so durationMs = 60_000 becomes 60_000_000
        // µs, which the player reports back as 60 000 ms.
        private val playerState = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(ImmutableList.of(MediaItemData.Builder("uid").setMediaItem(item).setDurationUs(durationMs * 1000).build()))
            .setContentPositionMs(positionMs)
            .setPlaybackState(Player.STATE_READY)
            .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .build()

        // Always the same State, so position, length and play state stay fixed whatever the
        // listeners call.
        override fun getState(): State = playerState
        // There is nothing to free, so release completes at once.
        override fun handleRelease(): ListenableFuture<*> = Futures.immediateVoidFuture()
    }

    /**
     * Polls read up to 100 times with 20 ms between tries, about two seconds in all, and returns
     * the first non-null value. If none appears it returns null, which fails the assert that
     * follows.
     */
    private fun <T> waitFor(read: suspend () -> T?): T? = runBlocking {
        repeat(100) {
            read()?.let { return@runBlocking it }
            delay(20)
        }
        null
    }

    @Test
    fun pausedPodcastSavesItsPositionAndLength() {
        val item = media(MediaType.Podcast, "https://media/podcast.mp3")
        val player = StandingPlayer(item, positionMs = 30_000, durationMs = 60_000, playWhenReady = false)
        val updater = PositionUpdater(db.timeMapDao(), scope, Dispatchers.Unconfined)
        updater.attachTo(player)
        // Reports ready and paused, the state this test expects to trigger a save.
        updater.updateState(Player.STATE_READY, false)

        val saved = waitFor { db.timeMapDao().getById("https://media/podcast.mp3") }
        // The saved row holds the URL, the 30 000 ms position and the 60 000 ms length of the
        // standing player.
        assertEquals(MediaPlaybackEntity("https://media/podcast.mp3", 30_000, 60_000), saved)
        updater.detach()
    }

    @Test
    fun liveStreamSavesNoPositionOrLength() = runBlocking {
        val item = media(MediaType.Live, "https://stream/live")
        val player = StandingPlayer(item, positionMs = 30_000, durationMs = 60_000, playWhenReady = false)
        val updater = PositionUpdater(db.timeMapDao(), scope, Dispatchers.Unconfined)
        updater.attachTo(player)
        updater.updateState(Player.STATE_READY, false)
        val durations = DurationInconsistenciesUpdater(db.timeMapDao(), scope, Dispatchers.Unconfined)
        durations.attachPlayer(player)
        durations.onPlaybackStateChanged(Player.STATE_READY)

        // An absent row can't be polled for, so the test waits a fixed 300 ms for any stray write
        // to land before checking.
        delay(300)
        assertNull(db.timeMapDao().getById("https://stream/live"))
    }

    @Test
    fun catchUpLengthIsCorrectedButItsPositionKept() {
        val url = "https://media/catchup.mp3"
        // A stale row with a position of 12 000 ms and a length of 1 000 ms, unlike the player's
        // 40 000 of 3 600 000 ms.
        runBlocking { db.timeMapDao().insert(MediaPlaybackEntity(url, 12_000, 1_000)) }
        val player = StandingPlayer(media(MediaType.CatchUp, url), positionMs = 40_000, durationMs = 3_600_000, playWhenReady = true)
        val durations = DurationInconsistenciesUpdater(db.timeMapDao(), scope, Dispatchers.Unconfined)
        durations.attachPlayer(player)
        durations.onPlaybackStateChanged(Player.STATE_READY)

        // The stale row already exists, so the wait ends only once its length reads 3 600 000;
        // otherwise waitFor would return the old row at once.
        val saved = waitFor { db.timeMapDao().getById(url)?.takeIf { it.duration == 3_600_000L } }
        // The position stays at the stored 12 000 rather than the player's 40 000; only the length
        // changes.
        assertEquals(MediaPlaybackEntity(url, 12_000, 3_600_000), saved)
    }

    @Test
    fun playedItemBecomesTheLastPlayedMedia() {
        // The query string stays on the URL, which shows the history keeps the content URL exactly
        // as given.
        val item = media(MediaType.Podcast, "https://media/podcast.mp3?token=1")
        val history = MediaItemTransitionListener(db.mediaHistoryDao(), scope)
        // Called directly with a playlist-change reason; no player is involved.
        history.onMediaItemTransition(item, Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED)

        val saved = waitFor { db.mediaHistoryDao().getLastPlayed() }
        assertEquals("id-https://media/podcast.mp3?token=1", saved?.mediaId)
        assertEquals("https://media/podcast.mp3?token=1", saved?.contentUrl)
        // The same item is also published on mediaItemFlow.
        assertEquals(item, history.mediaItemFlow.value)
    }
}
