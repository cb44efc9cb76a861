/*
 * Tags a player listener with the one source it serves.
 */
package com.obleno.core.ids

/** Which source a player listener serves: an AdPlayer the SDK drives, or a media player's state events. */
enum class ListenerType {
    AD_PLAYER,
    MEDIA_PLAYER_STATE
}
