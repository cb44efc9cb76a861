/*
 * Builds the program's SecureSessionStorage for tests from Auth0's secure and plain credential
 * managers, each on its own shared preferences file, with NoMonitoring and the "app" preferences.
 */
package com.velvatix.mobile.fakes

import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.velvatix.mobile.core.auth.SecureSessionStorage
import com.velvatix.mobile.core.data.NoMonitoring

/** The program's secure sign-in store in [context]'s preferences, its sign-in client on a host of this machine. */
fun secureSessionStorage(context: Context): SecureSessionStorage {
    // One client serves both managers. Its domain names a host on this machine, so any request it
    // makes stays local.
    val client = AuthenticationAPIClient(Auth0("client", "sign-in.localhost"))
    // The managers keep their data in separate "secure" and "default" storage names, so what one
    // saves is not read through the other.
    return SecureSessionStorage(
        context,
        SecureCredentialsManager(context, client, SharedPreferencesStorage(context, "secure")),
        CredentialsManager(client, SharedPreferencesStorage(context, "default")),
        NoMonitoring,
        context.getSharedPreferences("app", Context.MODE_PRIVATE),
    )
}
