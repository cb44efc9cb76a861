/*
 * Holds one snapshot of the full-screen player controls: seek bar position, time and duration
 * text, the button state (Play unless given), and a live flag.
 */
package com.velvatix.mobile.ui.player

import app.duration.PlayerAction

data class FullScreenProgress(val barProgress: Int,
                              val time: String,
                              val duration: String,
                              val buttonState: PlayerAction = PlayerAction.Play,
                              val isLive: Boolean
) {
    override fun toString(): String {
        return "FullScreenProgress(barProgress=$barProgress, time=$time, duration=$duration, buttonState=$buttonState, isLive=$isLive)"
    }
}
