/*
 * Implements CredentialsStorage by passing each call straight to the injected credentialsManager.
 * Only credential fetching suspends: it switches to the injected IO dispatcher and turns any
 * thrown Exception into an ErrorResult, so callers always get a RepositoryResponseModel back
 * instead of an exception.
 */
package com.zensario.tsliveen.auth

import android.content.Context
import c5.d_2
import com.auth0.android.result.Credentials
import com.zensario.tsliveen.R
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.authentication.CredentialsStorage
import com.wd.mobile.core.model.RepositoryResponseModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import rf.a_2

class DefaultCredentialsStorage constructor(
    @ApplicationContext private val context: Context,
    private val credentialsManager: d_2,
    @Dispatcher(dispatcher = WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher
) : CredentialsStorage {
    override fun clearCredentials() {
        credentialsManager.clearCredentials()
    }

    override suspend fun credentials(refresh: Boolean): RepositoryResponseModel<Credentials> {

        // A null scope is passed when no refresh is asked for, so only refresh requests name a
        // scope, taken from the refresh scope string resource.
        val scope = if (refresh) context.getString(R.string.com_auth0_refresh_scope) else null

        // The manager call runs on the injected dispatcher, and minTtl is fixed at 600 for every
        // request.
        return withContext(dispatcher) {
            try {
                RepositoryResponseModel.SuccessResult(
                    credentialsManager.awaitCredentials(scope = scope, minTtl = 600)
                )
            } catch (exception: Exception) {
                // Only Exception subclasses are caught here, so an Error still reaches the caller.
                RepositoryResponseModel.ErrorResult(exception)
            }

        }
    }


    override fun hasValidCredentials(): Boolean {
        val isSignedIn = credentialsManager.hasValidCredentials()
        // The flag is logged and then returned unchanged.
        a_2.d("isSignedIn $isSignedIn")
        return isSignedIn
    }

    override fun store(credentials: Credentials) {
        credentialsManager.saveCredentials(credentials)
    }


}
