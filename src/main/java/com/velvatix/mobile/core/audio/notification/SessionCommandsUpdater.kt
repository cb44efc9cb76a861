/*
 * Keeps a media session's custom layout and its notification controller's allowed commands in step
 * with the current item. Callers pass each new item, and a null item changes nothing. The layout
 * depends on the item. The command grant always includes every NotificationPlayerCustomCommand
 * session command, plus the default player commands and previous/next seeking.
 */
package com.velvatix.mobile.core.audio.notification

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Inject
import app.audio.media.isLive
import app.duration.MediaId

@OptIn(UnstableApi::class)
@ServiceScoped
class SessionCommandsUpdater @Inject constructor() {

    /**
     * Built once per instance from all enum entries, so the grant also covers buttons absent from
     * the current layout.
     */
    private val commandButtons: List<CommandButton> =
        NotificationPlayerCustomCommand.entries
            .map { it.commandButton }

    fun updateSessionCommands(
        session: MediaSession,
        mediaItem: MediaItem?
    ) {

        mediaItem ?: return
        session.setCustomLayout(buildCommandButtons(mediaItem))
        // With no notification controller, the layout is still set but no commands are granted.
        val controllerInfo = session.mediaNotificationControllerInfo ?: return
        val availablePlayerCommands = MediaSession.ConnectionResult
            .DEFAULT_PLAYER_COMMANDS
            .buildUpon()
            .addAll(
                Player.COMMAND_SEEK_TO_PREVIOUS,
                Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
                Player.COMMAND_SEEK_TO_NEXT,
                Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
            )
            .build()

        val connectionResult = MediaSession.ConnectionResult
            .DEFAULT_SESSION_AND_LIBRARY_COMMANDS
            .buildUpon()
            .apply {
                commandButtons.forEach { commandButton ->
                    commandButton.sessionCommand?.let(::add)
                }
            }
            .build()

        session.setAvailableCommands(
            controllerInfo,
            connectionResult,
            availablePlayerCommands
        )
    }

    private fun buildCommandButtons(mediaItem: MediaItem): List<CommandButton> =
        if (mediaItem.isLive() || mediaItem.mediaId == MediaId.OfflineError().errorId) {
            listOf(
                NotificationPlayerCustomCommand.PLAY,
                NotificationPlayerCustomCommand.PAUSE
            ).map { it.commandButton }
        } else {
            listOf(
                NotificationPlayerCustomCommand.REWIND,
                NotificationPlayerCustomCommand.PLAY,
                NotificationPlayerCustomCommand.PAUSE,
                NotificationPlayerCustomCommand.FORWARD,
                NotificationPlayerCustomCommand.PREVIOUS,
            ).map { it.commandButton }
        }
}
