/*
 * Declares, as suspend functions, every call the repositories make to the content and profile API:
 * brand config, stations, now-playing, live games, schedules, the user profile, reels and
 * podcasts. Several signatures are simpler than the matching VelvaTixApi endpoints. Where an
 * endpoint wants a request body, a page size or a wrapper type, these take plain ids or strings
 * and return unwrapped results.
 */
package com.velvatix.mobile.core.network

import com.velvatix.mobile.core.network.model.config.BrandConfigDto
import com.velvatix.mobile.core.network.model.live_games.LiveGameDto
import com.velvatix.mobile.core.network.model.live_stations.LiveStationDto
import com.velvatix.mobile.core.network.model.live_stations.ReelDto
import com.velvatix.mobile.core.network.model.podcasts.PodcastEpisodesDto
import com.velvatix.mobile.core.network.model.podcasts.PodcastEpisodesListDto
import com.velvatix.mobile.core.network.model.podcasts.PodcastsDiscoveryDto
import com.velvatix.mobile.core.network.model.recently_played.RecentlyPlayedDto
import com.velvatix.mobile.core.network.model.schedule.NetworkScheduleShows
import com.velvatix.mobile.core.network.model.user.PersonalisationPostDto
import com.velvatix.mobile.core.network.model.user.UserProfileDto
import com.velvatix.mobile.core.network.model.user.email.EmailVerificationDto
import okhttp3.ResponseBody

/**
 * The app's content and profile API, as the repositories see it. Failures surface as the
 * exceptions of the underlying client (e.g. retrofit2.HttpException for a non-2xx answer).
 */
interface VelvaTixService {
    suspend fun getConfig(): List<BrandConfigDto>

    suspend fun getStations(): List<LiveStationDto>

    suspend fun getStation(stationId: String): LiveStationDto

    suspend fun getNowPlaying(cpn: String): List<RecentlyPlayedDto>

    suspend fun getLiveGames(cpn: String): List<LiveGameDto>

    suspend fun getSchedule(stationId: String): NetworkScheduleShows

    /**
     * Profile calls pass the session cookie as a string, but verifyEmail takes none.
     */
    suspend fun getProfile(cpn: String, cookie: String): UserProfileDto

    /**
     * Takes the user id directly, whereas VelvaTixApi.deleteProfile expects an
     * AccountDeletionPostDto body and returns a Response.
     */
    suspend fun deleteProfile(cpn: String, userId: String, cookie: String)

    suspend fun updatePersonalisation(cpn: String, cookie: String, personalisation: PersonalisationPostDto): ResponseBody

    /**
     * Takes the address as a plain string, while the endpoint wants it wrapped in
     * EmailVerificationPostDto.
     */
    suspend fun verifyEmail(cpn: String, userId: String, email: String): EmailVerificationDto

    /**
     * Returns the reels as a plain list, while VelvaTixApi.getReels answers with a ReelsListDto.
     */
    suspend fun getReelsByBrandId(brandId: String, page: Int): List<ReelDto>

    suspend fun getReel(brandId: String, reelId: String): ReelDto

    suspend fun getPodcastsDiscovery(): List<PodcastsDiscoveryDto>

    /**
     * Takes no page size, unlike VelvaTixApi.getEpisodesList, which requires one.
     */
    suspend fun getPodcastEpisodes(podcastId: String, page: Int): PodcastEpisodesListDto

    suspend fun getPodcastEpisode(podcastId: String, episodeId: String): PodcastEpisodesDto
}
