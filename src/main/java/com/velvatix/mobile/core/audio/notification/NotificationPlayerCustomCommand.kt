/*
 * Builds one media3 CommandButton per constant when the enum initialises, from an optional custom
 * action, an icon constant and a display name.
 */
package com.velvatix.mobile.core.audio.notification

import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand

/**
 * The player's notification and car buttons. Previous, rewind and forward are custom session
 * commands (their actions in [NotificationActions]); play and pause are the player's own command.
 * Declaration order is the layout order.
 */
@OptIn(UnstableApi::class)
enum class NotificationPlayerCustomCommand(
    val customAction: String?,
    val commandButton: CommandButton,
) {
    PREVIOUS(NotificationActions.PREVIOUS_ACTION, CommandButton.ICON_PREVIOUS, "Previous"),
    REWIND(NotificationActions.REWIND_ACTION, CommandButton.ICON_SKIP_BACK_10, "Rewind"),
    PLAY(null, CommandButton.ICON_PLAY, "Play"),
    PAUSE(null, CommandButton.ICON_PAUSE, "Pause"),
    FORWARD(NotificationActions.FAST_FORWARD_ACTION, CommandButton.ICON_SKIP_FORWARD_10, "Forward"),
    ;

    /**
     * The secondary constructor every constant uses; it turns the three values into the
     * CommandButton that the primary constructor stores.
     */
    constructor(customAction: String?, icon: Int, displayName: String) : this(
        customAction,
        CommandButton.Builder(icon).setDisplayName(displayName).apply {
            // A non-null action makes a SessionCommand with an empty Bundle, so the button carries
            // a custom session command keyed by that action string.
            if (customAction != null) {
                setSessionCommand(SessionCommand(customAction, Bundle.EMPTY))
            } else {
                // PLAY and PAUSE both map to COMMAND_PLAY_PAUSE and differ only in icon and name.
                setPlayerCommand(Player.COMMAND_PLAY_PAUSE)
            }
        }.build(),
    )
}
