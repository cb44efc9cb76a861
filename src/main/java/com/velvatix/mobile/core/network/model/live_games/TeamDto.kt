/*
 * One team's name and optional badge image link, used for both sides of a live game.
 */
package com.velvatix.mobile.core.network.model.live_games

data class TeamDto (
    val name: String,
    val badgeUrl: String?
)
