/*
 * Logs the user out through the web authentication provider and reports authentication failures to
 * the view model.
 */
package com.zensario.tsliveen.ui

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.provider.WebAuthProvider
import com.zensario.tsliveen.R

suspend fun MainActivity.logoutCoroutine() {
    try {
        WebAuthProvider.logout(this@logoutCoroutine.account)
            .withScheme(getString(R.string.application_id))
            .await(this@logoutCoroutine)
    } catch (e: AuthenticationException) {
        viewModel.handleException(e)
    } finally {
        // This runs whether logout succeeded or threw any exception, so local logout and the
        // logout callback happen either way.
        viewModel.logout()
        doOnLogout()
    }
}
