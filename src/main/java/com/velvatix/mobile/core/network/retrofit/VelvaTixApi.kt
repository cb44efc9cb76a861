/*
 * Maps each API call to an HTTP method and a path under audio/v2. Ids fill path segments, while
 * paging and user ids go in query parameters. Retrofit generates the implementation and decodes
 * responses straight into the DTO return types, with two exceptions. deleteProfile returns
 * Response<Unit>, so a non-2xx status comes back as a value instead of an HttpException.
 * postProfilePersonalization returns the raw ResponseBody. The interface is internal, so only this
 * module sees it.
 */
package com.velvatix.mobile.core.network.retrofit

import com.velvatix.mobile.core.network.model.config.BrandConfigDto
import com.velvatix.mobile.core.network.model.live_games.LiveGameDto
import com.velvatix.mobile.core.network.model.live_stations.LiveStationDto
import com.velvatix.mobile.core.network.model.live_stations.ReelDto
import com.velvatix.mobile.core.network.model.live_stations.ReelsListDto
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
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints of the content and profile API, relative to [RetrofitVelvaTixNetwork.baseUrl].
 * The profile paths are the ones the earlier ProfileService used.
 */
internal interface VelvaTixApi {
    @GET("audio/v2/config")
    suspend fun getConfig(): List<BrandConfigDto>

    @GET("audio/v2/stations")
    suspend fun getStations(): List<LiveStationDto>

    @GET("audio/v2/stations/{stationId}")
    suspend fun getStation(@Path("stationId") stationId: String): LiveStationDto

    @GET("audio/v2/now-playing/{cpn}")
    suspend fun getNowPlayingList(@Path("cpn") cpn: String): List<RecentlyPlayedDto>

    @GET("audio/v2/live-games/{cpn}")
    suspend fun getLiveGames(@Path("cpn") cpn: String): List<LiveGameDto>

    @GET("audio/v2/schedules/{stationId}")
    suspend fun getSchedulesList(@Path("stationId") stationId: String): NetworkScheduleShows

    /**
     * The caller passes the session cookie per call as the raw Cookie header value.
     */
    @GET("audio/v2/user-profile/{cpn}")
    suspend fun getProfile(@Path("cpn") cpn: String, @Header("Cookie") cookie: String): UserProfileDto

    /**
     * Deletion is a POST to a /delete sub-path with a body, not an HTTP DELETE. Because of the
     * Response wrapper, the caller learns the outcome from isSuccessful or code rather than from
     * an exception.
     */
    @POST("audio/v2/user-profile/{cpn}/delete")
    suspend fun deleteProfile(
        @Path("cpn") cpn: String,
        @Body body: AccountDeletionPostDto,
        @Header("Cookie") cookie: String,
    ): Response<Unit>

    /**
     * Returns the raw OkHttp ResponseBody, which the caller must read or close.
     */
    @POST("audio/v2/user-profile/{cpn}/personalisation")
    suspend fun postProfilePersonalization(
        @Path("cpn") cpn: String,
        @Header("Cookie") cookie: String,
        @Body personalisation: PersonalisationPostDto,
    ): ResponseBody

    /**
     * Unlike the other profile calls, this one sends no cookie. The userId query parameter names
     * the user, and the address travels in the body.
     */
    @POST("audio/v2/user-profile/{cpn}/status")
    suspend fun emailVerification(
        @Path("cpn") cpn: String,
        @Query("userId") userId: String,
        @Body email: EmailVerificationPostDto,
    ): EmailVerificationDto

    /**
     * Here the path segment is called stationId, while VelvaTixService calls the same value
     * brandId. The page goes in the query, e.g. ?page=2.
     */
    @GET("audio/v2/reels/{stationId}")
    suspend fun getReels(@Path("stationId") stationId: String, @Query("page") page: Int): ReelsListDto

    @GET("audio/v2/reels/{stationId}/{reelId}")
    suspend fun getReel(@Path("stationId") stationId: String, @Path("reelId") reelId: String): ReelDto

    @GET("audio/v2/podcasts/discovery")
    suspend fun getPodcastsDiscovery(): List<PodcastsDiscoveryDto>

    /**
     * Both page and pageSize are required query parameters, e.g. episodes?page=1&pageSize=20.
     */
    @GET("audio/v2/podcasts/{podcastId}/episodes")
    suspend fun getEpisodesList(
        @Path("podcastId") podcastId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): PodcastEpisodesListDto

    @GET("audio/v2/podcasts/{podcastId}/episodes/{episodeId}")
    suspend fun getEpisode(@Path("podcastId") podcastId: String, @Path("episodeId") episodeId: String): PodcastEpisodesDto
}
