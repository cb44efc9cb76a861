/*
 * Implements the service interface by building one Retrofit client over the injected OkHttp client
 * and converter factory, then forwarding each call to the generated API. Most methods pass their
 * arguments straight through. A few reshape them first: deleteProfile and verifyEmail wrap a value
 * in a request body, the reel methods convert the brand id with toDisplayBrand before sending it
 * as the station id, and podcast episodes use a fixed page size. Nothing here catches errors, so
 * Retrofit or conversion failures reach the caller of each suspend function.
 */
package com.velvatix.mobile.core.network.retrofit

import app.brand.toDisplayBrand
import com.velvatix.mobile.core.network.ApiHost
import com.velvatix.mobile.core.network.VelvaTixService
import com.velvatix.mobile.core.network.model.config.BrandConfigDto
import com.velvatix.mobile.core.network.model.live_games.LiveGameDto
import com.velvatix.mobile.core.network.model.live_stations.LiveStationDto
import com.velvatix.mobile.core.network.model.live_stations.ReelDto
import com.velvatix.mobile.core.network.model.podcasts.PodcastEpisodesDto
import com.velvatix.mobile.core.network.model.podcasts.PodcastEpisodesListDto
import com.velvatix.mobile.core.network.model.podcasts.PodcastsDiscoveryDto
import com.velvatix.mobile.core.network.model.recently_played.RecentlyPlayedDto
import com.velvatix.mobile.core.network.model.schedule.NetworkScheduleShows
import com.velvatix.mobile.core.network.model.user.AccountDeletionPostDto
import com.velvatix.mobile.core.network.model.user.PersonalisationPostDto
import com.velvatix.mobile.core.network.model.user.UserProfileDto
import com.velvatix.mobile.core.network.model.user.email.EmailVerificationDto
import com.velvatix.mobile.core.network.model.user.email.EmailVerificationPostDto
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class RetrofitVelvaTixNetwork @Inject constructor(
    okhttpClient: OkHttpClient,
    gsonConverterFactory: Converter.Factory,
) : VelvaTixService {

    /**
     * Read once when the singleton is created, so later changes to ApiHost.baseUrl do not reach
     * api.
     */
    val baseUrl = ApiHost.baseUrl

    /**
     * Built eagerly during construction, and Retrofit rejects a base URL that does not end in a
     * slash, so a malformed host fails here rather than at the first call.
     */
    val api: VelvaTixApi = Retrofit.Builder()
        .client(okhttpClient)
        .baseUrl(baseUrl)
        .addConverterFactory(gsonConverterFactory)
        .build()
        .create(VelvaTixApi::class.java)

    override suspend fun getConfig(): List<BrandConfigDto> = api.getConfig()

    override suspend fun getStations(): List<LiveStationDto> = api.getStations()

    override suspend fun getStation(stationId: String): LiveStationDto = api.getStation(stationId)

    override suspend fun getNowPlaying(cpn: String): List<RecentlyPlayedDto> = api.getNowPlayingList(cpn)

    override suspend fun getLiveGames(cpn: String): List<LiveGameDto> = api.getLiveGames(cpn)

    override suspend fun getSchedule(stationId: String): NetworkScheduleShows = api.getSchedulesList(stationId)

    /**
     * The cookie is forwarded unchanged, and the caller must supply the session value.
     */
    override suspend fun getProfile(cpn: String, cookie: String): UserProfileDto = api.getProfile(cpn, cookie)

    /**
     * The app id is sent as appId in the body; any response content is discarded.
     */
    override suspend fun deleteProfile(cpn: String, userId: String, cookie: String) {
        api.deleteProfile(
            cpn,
            AccountDeletionPostDto(
                appId = userId,
            ),
            cookie,
        )
    }

    /**
     * Returns the raw body without conversion, so the caller owns it and has to close it to
     * release the connection.
     */
    override suspend fun updatePersonalisation(
        cpn: String,
        cookie: String,
        personalisation: PersonalisationPostDto,
    ): ResponseBody = api.postProfilePersonalization(cpn, cookie, personalisation)

    /**
     * Only the email goes in the request body, while userId is passed to the API as a separate
     * argument.
     */
    override suspend fun verifyEmail(cpn: String, userId: String, email: String): EmailVerificationDto = api.emailVerification(
        cpn,
        userId,
        EmailVerificationPostDto(
            email = email,
        ),
    )

    /**
     * The brand id is converted with toDisplayBrand and sent as stationId, and only the videos
     * list of the page response is returned.
     */
    override suspend fun getReelsByBrandId(brandId: String, page: Int): List<ReelDto> = api.getReels(
        stationId = brandId.toDisplayBrand(),
        page = page,
    ).videos

    /**
     * Uses the same brand-to-station conversion as getReelsByBrandId, so both reel calls address
     * the same station.
     */
    override suspend fun getReel(brandId: String, reelId: String): ReelDto = api.getReel(
        stationId = brandId.toDisplayBrand(),
        reelId = reelId,
    )

    override suspend fun getPodcastsDiscovery(): List<PodcastsDiscoveryDto> = api.getPodcastsDiscovery()

    override suspend fun getPodcastEpisodes(
        podcastId: String,
        page: Int,
    ): PodcastEpisodesListDto = api.getEpisodesList(podcastId, page, PAGE_SIZE)

    override suspend fun getPodcastEpisode(podcastId: String, episodeId: String): PodcastEpisodesDto = api.getEpisode(podcastId, episodeId)

    companion object {
        // Page size sent with every podcast episode request.
        const val PAGE_SIZE = 10
    }
}
