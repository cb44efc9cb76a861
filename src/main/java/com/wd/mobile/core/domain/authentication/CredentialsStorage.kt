/*
 * Storage contract for Auth0 credentials: synchronous validity check, store and clear, plus a
 * suspending read taking a refresh flag defaulting to false.
 */
package com.wd.mobile.core.domain.authentication

import com.auth0.android.result.Credentials
import com.wd.mobile.core.model.RepositoryResponseModel

interface CredentialsStorage {
    companion object {
        const val MINIMUM_EXPIRY_TIME_IN_SECONDS = 600
    }

    fun hasValidCredentials(): Boolean

    fun store(credentials: Credentials)

    suspend fun credentials(refresh: Boolean = false): RepositoryResponseModel<Credentials>

    fun clearCredentials()
}
