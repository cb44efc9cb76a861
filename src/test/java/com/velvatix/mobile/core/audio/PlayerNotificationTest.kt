/*
 * Builds a media notification with CustomMediaNotificationProvider for a live item and for an
 * on-demand item, then reads back the titles of its actions. Each call wraps a fixed-state player
 * in its own MediaSession, and every session is kept so it can be released after the test. The
 * action factory turns every button into an action titled after it, so the list of strings shows
 * which controls the provider chose and in what order.
 */
package com.velvatix.mobile.core.audio

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import app.audio.media.toMediaItem
import app.media.MediaType
import app.media.NbMedia
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.velvatix.mobile.core.audio.notification.CustomMediaNotificationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The media notification's controls follow the item (live or on demand) and the play state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerNotificationTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every session built by notificationActions is added here so tearDown can release them all.
     */
    private val sessions = mutableListOf<MediaSession>()

    @After
    fun tearDown() = sessions.forEach { it.release() }

    /**
     * A player fixed on one item in the ready state. The playing flag sets playWhenReady, which
     * the tests show decides whether the button reads Play or Pause.
     */
    private class StandingPlayer(item: MediaItem, playing: Boolean) : SimpleBasePlayer(Looper.getMainLooper()) {
        private val playerState = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(ImmutableList.of(MediaItemData.Builder("uid").setMediaItem(item).build()))
            .setPlaybackState(Player.STATE_READY)
            .setPlayWhenReady(playing, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .build()

        /**
         * The state never changes, so the notification is built from exactly this snapshot.
         */
        override fun getState(): State = playerState
        override fun handleRelease(): ListenableFuture<*> = Futures.immediateVoidFuture()
    }

    /** Names each action after the button it was made from. */
    private val actions = object : MediaNotification.ActionFactory {
        // Icon and intent are dropped; only the title is kept, because titles are what the test
        // compares.
        override fun createMediaAction(session: MediaSession, icon: IconCompat, title: CharSequence, command: Int) =
            NotificationCompat.Action(0, title, null)
        override fun createCustomAction(session: MediaSession, icon: IconCompat, title: CharSequence, action: String, extras: Bundle) =
            NotificationCompat.Action(0, title, null)
        // Custom command buttons keep their display name as the title.
        override fun createCustomActionFromCustomCommandButton(session: MediaSession, button: CommandButton) =
            NotificationCompat.Action(0, button.displayName, null)
        // The command number doubles as the request code, which keeps the intents of different
        // commands apart; the intent is never sent here.
        override fun createMediaActionPendingIntent(session: MediaSession, command: Long): PendingIntent =
            PendingIntent.getBroadcast(context, command.toInt(), Intent("media"), PendingIntent.FLAG_IMMUTABLE)
    }

    private fun notificationActions(type: MediaType, playing: Boolean): List<String> {
        val item = NbMedia("id", "zensario", "Breakfast", "Sam", "", "https://media/a.mp3", "", type, Duration.ofHours(1))
            .toMediaItem(Uri.parse("file:///no/artwork.png"))
        // The id joins type and play state, for example "Livetrue". Media3 rejects two sessions
        // with the same id in one process, and this helper runs twice per test.
        val session = MediaSession.Builder(context, StandingPlayer(item, playing)).setId("$type$playing").build().also { sessions += it }
        // No custom layout buttons are passed, so every action comes from the provider's own
        // choice.
        val notification = CustomMediaNotificationProvider(context)
            .createNotification(session, ImmutableList.of(), actions, object : MediaNotification.Provider.Callback {
                override fun onNotificationChanged(notification: MediaNotification) = Unit
            })
        // Titles come back in the notification's action order.
        return notification.notification.actions.map { it.title.toString() }
    }

    @Test
    fun liveGetsPlayPauseOnlyAndOnDemandGetsTheSeekControls() {
        // A playing live item gets only Pause, with no seek or skip controls.
        assertEquals(listOf("Pause"), notificationActions(MediaType.Live, playing = true))
        // A paused podcast gets Previous, Rewind, Play and Forward, in that order.
        assertEquals(listOf("Previous", "Rewind", "Play", "Forward"), notificationActions(MediaType.Podcast, playing = false))
    }
}
