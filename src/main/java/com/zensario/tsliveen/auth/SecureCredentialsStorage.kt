/*
 * Implements CredentialsStorage by passing each call to the injected credentialsManager.
 * Credential fetching switches to the injected IO dispatcher and wraps the result in SuccessResult
 * or ErrorResult. Unlike DefaultCredentialsStorage, it always requests a scope. The refresh scope
 * string is used when a refresh is asked for, and the regular auth scope string is used otherwise.
 */
package com.zensario.tsliveen.auth

import android.content.Context
import c5.i_2
import com.auth0.android.result.Credentials
import com.zensario.tsliveen.R
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.authentication.CredentialsStorage
import com.wd.mobile.core.model.RepositoryResponseModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import rf.a_2

class SecureCredentialsStorage constructor(
    private val context: Context,
    private val credentialsManager: i_2,
    @Dispatcher(dispatcher = WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher
) : CredentialsStorage {
    override fun clearCredentials() {
        credentialsManager.clearCredentials()
    }

    override suspend fun credentials(refresh: Boolean): RepositoryResponseModel<Credentials> {

        // Both branches produce a non-null scope from string resources, so the manager call always
        // gets an explicit scope.
        val scope = if (refresh) {
            context.getString(R.string.com_auth0_refresh_scope)
        } else {
            context.getString(R.string.com_auth0_scope)
        }

        // The call runs on the injected dispatcher, and minTtl is fixed at 600 whether or not a
        // refresh is asked for.
        return withContext(dispatcher) {
            try {
                RepositoryResponseModel.SuccessResult(
                    credentialsManager.awaitCredentials(scope = scope, minTtl = 600)
                )
            } catch (exception: Exception) {
                // Any Exception from the manager becomes an ErrorResult and is not rethrown.
                RepositoryResponseModel.ErrorResult(exception)
            }

        }
    }


    override fun hasValidCredentials(): Boolean {
        val isSignedIn = credentialsManager.hasValidCredentials()
        // The flag is logged, then returned as is.
        a_2.d("isSignedIn $isSignedIn")
        return isSignedIn
    }

    override fun store(credentials: Credentials) {
        credentialsManager.saveCredentials(credentials)
    }


}
