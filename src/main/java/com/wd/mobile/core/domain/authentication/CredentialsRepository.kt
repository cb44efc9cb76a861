/*
 * Contract for getting, refreshing, saving and clearing Auth0 credentials; fetch and refresh
 * suspend and return a RepositoryResponseModel, while the others are synchronous.
 */
package com.wd.mobile.core.domain.authentication

import com.auth0.android.result.Credentials
import com.wd.mobile.core.model.RepositoryResponseModel

interface CredentialsRepository {
    suspend fun getCredentials(): RepositoryResponseModel<Credentials>

    suspend fun refreshCredentials(): RepositoryResponseModel<Credentials>

    fun isSignedIn(): Boolean

    fun save(credentials: Credentials)

    fun clearCredentials()
}
