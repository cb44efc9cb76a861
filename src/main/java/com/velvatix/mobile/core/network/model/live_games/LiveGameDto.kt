/*
 * One live game: two teams, optional league, media and station, and start and end times as
 * strings.
 */
package com.velvatix.mobile.core.network.model.live_games

data class LiveGameDto(
    val id: String,
    val home: TeamDto,
    val away: TeamDto,
    val league: String?,
    val mediaUrl: String?,
    val stationId: String?,
    val startTime: String,
    val endTime: String
)
