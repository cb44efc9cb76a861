/*
 * Asks the Alexa service, through two authenticated GET calls, whether the user's account is
 * linked to the skill and which URLs start the app-to-app linking flow.
 */
package com.velvatix.mobile.core.network.alexa

import com.velvatix.mobile.core.network.model.alexa.AccountLinkingStatusDto
import com.velvatix.mobile.core.network.model.alexa.AppUrlsDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Alexa account-linking service. The token is sent as "Bearer <idToken>", the skill as the app
 * name the service knows it under.
 */
interface AlexaService {
    /**
     * Both paths are relative, so they resolve against the client's base URL, and both calls
     * expect the complete header value, prefix included.
     */
    @GET("alexa/v1/account-linking/status")
    suspend fun getLinkingStatus(
        @Header("Authorization") authorization: String,
        @Query("app") app: String,
    ): AccountLinkingStatusDto

    @GET("alexa/v1/account-linking/app-urls")
    suspend fun getAlexaAppToAppUrl(
        @Header("Authorization") authorization: String,
        @Query("app") app: String,
    ): AppUrlsDto
}
