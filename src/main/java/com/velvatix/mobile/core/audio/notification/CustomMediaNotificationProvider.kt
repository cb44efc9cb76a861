/*
 * Builds the notification's button row from the player's state rather than from the supplied
 * custom layout. It shows pause while playing and play otherwise. Previous, rewind and forward
 * buttons surround it unless the current item's content type is live.
 */
package com.velvatix.mobile.core.audio.notification

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import app.audio.media.contentType
import app.media.isLive

@UnstableApi
class CustomMediaNotificationProvider(
    context: Context
) : DefaultMediaNotificationProvider(context) {

        override fun getMediaButtons(
            session: MediaSession,
            playerCommands: Player.Commands,
            customLayout: ImmutableList<CommandButton>,
            showPauseAndPlay: Boolean
        ): ImmutableList<CommandButton> {
            val playPauseButton = if (session.player.isPlaying)
                NotificationPlayerCustomCommand.PAUSE.commandButton
            else
                NotificationPlayerCustomCommand.PLAY.commandButton

            // A missing current item or content type counts as not live, so all four buttons are
            // shown.
            val isLive = session.player
                .currentMediaItem
                ?.contentType
                ?.isLive() == true

            // Non-live items get previous, rewind, play/pause, forward in that order. Live items
            // get the play/pause button alone.
            return ImmutableList.builder<CommandButton>().apply {
                if (!isLive) {
                    add(NotificationPlayerCustomCommand.PREVIOUS.commandButton)
                    add(NotificationPlayerCustomCommand.REWIND.commandButton)
                }
                add(playPauseButton)
                if (!isLive) {
                    add(NotificationPlayerCustomCommand.FORWARD.commandButton)
                }
            }.build()
        }
}
