/*
 * Declares the Retrofit endpoints for the user profile, where cpn fills the path segment and the
 * cookie string travels in each request's Cookie header.
 */
package com.zensario.tsliveen.user

import com.wd.mobile.core.data.user.model.AccountDeletionDto
import com.wd.mobile.core.data.user.model.EmailEntityDto
import com.wd.mobile.core.data.user.model.EmailVerificationDto
import com.wd.mobile.core.data.user.model.UserProfileDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ProfileService {

    @GET("audio/v2/user-profile/{cpn}")
    suspend fun profile(
        @Path("cpn") cpn: String,
        @Header("Cookie") cookie: String
    ): UserProfileDto

    /**
     * This returns Response<Unit> rather than a body, so a non-2xx reply reaches the caller as a
     * status instead of an exception.
     */
    @POST("audio/v2/user-profile/{cpn}/delete")
    suspend fun deleteProfile(
        @Path("cpn") cpn: String,
        @Body appId: AccountDeletionDto,
        @Header("Cookie") cookies: String
    ): Response<Unit>

    @POST("audio/v2/user-profile/{cpn}/status")
    suspend fun emailVerification(
        @Path("cpn") cpn: String,
        @Header("Cookie") cookies: String,
        @Body email: EmailEntityDto
    ): EmailVerificationDto

}
