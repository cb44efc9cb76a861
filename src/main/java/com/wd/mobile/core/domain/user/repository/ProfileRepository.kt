/*
 * Declares the server-side user profile operations (fetching a profile, deleting it, and sending
 * an email verification), each a suspend call taking cpn and header strings.
 */
package com.wd.mobile.core.domain.user.repository

import com.wd.mobile.core.domain.user.model.EmailVerification
import com.wd.mobile.core.domain.user.model.UserProfile
import okhttp3.ResponseBody
import retrofit2.Response

interface ProfileRepository {
    suspend fun getFromServer(cpn: String, header: String): UserProfile
    suspend fun deleteProfile(cpn: String, appId: String, header: String): Response<ResponseBody>
    suspend fun sentEmailVerification(
        cpn: String,
        header: String,
        email: String
    ): EmailVerification
}
