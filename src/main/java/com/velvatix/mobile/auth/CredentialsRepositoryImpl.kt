/*
 * Auth repository that reads, stores and clears credentials through SessionStorage, switching the
 * suspend reads onto the injected IO dispatcher. login and refreshToken differ only in the flag
 * passed to storage and in which exceptions they catch, and both turn a null read into
 * NO_CREDENTIALS_FOUND. fetchSession builds on login, and authenticate saves credentials before
 * decoding the ID token, so both session lookups depend on IdTokenSessionMapper.
 */
package com.velvatix.mobile.auth

import com.auth0.android.authentication.storage.CredentialsManagerException
import com.velvatix.mobile.core.auth.IdTokenSessionMapper
import com.velvatix.mobile.core.auth.model.AuthError
import com.velvatix.mobile.core.auth.model.AuthError.Local
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import app.auth.NbCredentials
import app.auth.SessionInfo
import dispatchers.DispatcherQualifier
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import data.result.ApiResult
import app.services.AppLogger
import storage.SessionStorage

@Singleton
class CredentialsRepositoryImpl @Inject constructor(
    private val secureCredentialsStorage: SessionStorage,
    private val monitoringService: AppLogger,
    private val authDecoder: IdTokenSessionMapper,
    @DispatcherQualifier(VelvaTixDispatcher.IO)
    private val dispatcher: CoroutineDispatcher
) : AuthRepository {

    /**
     * Catches every Exception, reports it with the class name and message, and maps it to UNKNOWN,
     * so callers only ever see a result.
     */
    override suspend fun login(): ApiResult<NbCredentials, AuthError> = withContext(dispatcher) {
        try {
            // Passes false here, where refreshToken passes true; a null read falls through the
            // elvis to the error.
            secureCredentialsStorage.get(false)?.let {
                return@withContext ApiResult.Success(it)
            } ?: ApiResult.Error(Local.NO_CREDENTIALS_FOUND)
        } catch (exception: Exception) {
            monitoringService.recordHandledException(
                exception,
                mapOf("class" to "CredentialsRepository", "message" to exception.message)
            )
            ApiResult.Error(Local.UNKNOWN)
        }
    }

    override suspend fun refreshToken(): ApiResult<NbCredentials, AuthError> =
        withContext(dispatcher) {
            try {
                // Only CredentialsManagerException is caught here, so any other exception from
                // storage propagates to the caller.
                secureCredentialsStorage.get(true)?.let {
                    ApiResult.Success(it)
                } ?: ApiResult.Error(Local.NO_CREDENTIALS_FOUND)
            } catch (exception: CredentialsManagerException) {
                // Tagged with refresh=true so these reports can be told apart from login failures.
                monitoringService.recordHandledException(
                    exception,
                    mapOf(
                        "class" to "CredentialsRepository",
                        "message" to exception.message,
                        "refresh" to "true"
                    )
                )
                ApiResult.Error(Local.UNKNOWN)
            }
        }

    override fun isLoggedIn(): Boolean = secureCredentialsStorage.hasCredentials()

    override fun logout() = secureCredentialsStorage.clearCredentials()

    /**
     * Maps both Error and Loading to null, so a null return cannot tell missing credentials from a
     * storage failure.
     */
    override suspend fun fetchSession(): SessionInfo? {
        val tokenResult = login()

        return when (tokenResult) {
            is ApiResult.Success -> authDecoder.parseIdToken(tokenResult.data.idToken)
            is ApiResult.Error -> null
            is ApiResult.Loading -> null
        }
    }

    override fun authenticate(nbCredentials: NbCredentials): SessionInfo? {
        // Credentials are saved before decoding, so they stay stored even if the returned session
        // is null.
        secureCredentialsStorage.saveCredentials(nbCredentials)
        return authDecoder.parseIdToken(nbCredentials.idToken)
    }
}
