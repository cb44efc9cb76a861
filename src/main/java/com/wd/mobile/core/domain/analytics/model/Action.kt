/*
 * Playback actions that the media analytics mapper turns into event names.
 */
package com.wd.mobile.core.domain.analytics.model

enum class Action {
    PLAY, STOP, PLAY_AUTOMATED
}
