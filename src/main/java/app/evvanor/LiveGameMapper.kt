/*
 * Maps a live-game DTO to LiveGame, parsing its start and end times and converting both teams.
 */
package app.evvanor

import flow.config.parseDateTime
import com.velvatix.mobile.core.network.model.live_games.LiveGameDto
import com.velvatix.mobile.core.network.model.live_games.TeamDto
import livegame.LiveGame
import livegame.Team

fun LiveGameDto.toLiveGame() = LiveGame(
    mediaUrl = mediaUrl,
    stationId = stationId,
    startTime = startTime.parseDateTime(),
    endDate = endTime.parseDateTime(),
    league = league,
    id = id,
    home = home.toTeam(),
    away = away.toTeam()
)

/**
 * A null or empty badge URL is stored as null, so a missing badge has one form.
 */
private fun TeamDto.toTeam() = Team(
    name = name,
    badgeUrl = if (badgeUrl.isNullOrEmpty()) null else badgeUrl
)
