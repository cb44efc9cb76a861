/*
 * Builds the app-wide authentication objects for Hilt. The client id and domain string resources
 * become one Auth0Config, and each credential storage provider passes it into its own
 * Auth0ApiClient. Two CredentialsStorage bindings of the same type exist, marked
 * DefaultAuthStorage and SecuredAuthStorage, so each injection site must name one of them. Both
 * storages also receive the IO dispatcher.
 */
package com.zensario.tsliveen.di.modules

import android.content.Context
import android.content.SharedPreferences
import authapi.Auth0ApiClient
import authconfig.Auth0Config
import authstorage.Auth0CredentialsManager
import authstorage.CryptoManager
import authstorage.SecureCredentialsManager
import com.zensario.tsliveen.R
import com.zensario.tsliveen.auth.DefaultCredentialsStorage
import com.zensario.tsliveen.auth.SecureCredentialsStorage
import com.zensario.tsliveen.auth.SecurePreferencesStorage
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.EncryptedPreferences
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.authentication.CredentialsStorage
import com.wd.mobile.core.domain.authentication.models.AuthConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@InstallIn(SingletonComponent::class)
@Module
class AuthenticationModule {
    @Provides
    @Singleton
    fun provideAuth0Config(
        @ApplicationContext context: Context,
    ) = Auth0Config(
        context.getString(R.string.com_auth0_client_id),
        context.getString(R.string.com_auth0_app_domain),
    )

    /**
     * AuthConfig is built from two other string resources and does not depend on Auth0Config; no
     * provider in this module consumes it.
     */
    @Provides
    @Singleton
    fun provideAuthConfig(
        @ApplicationContext context: Context,
    ) = context.resources
        .let { resources ->
            AuthConfig(
                resources.getString(R.string.com_auth0_ilc),
                resources.getString(R.string.app_id),
            )
        }

    /**
     * Unsecured implementation
     */
    @DefaultAuthStorage
    @Provides
    @Singleton
    fun provideAuthenticationStorage(
        @ApplicationContext context: Context,
        @EncryptedPreferences sharedPreferences: SharedPreferences,
        auth0: Auth0Config,
        @Dispatcher(WirelessDispatcher.IO) dispatcher: CoroutineDispatcher,
    ): CredentialsStorage {
        // The manager pairs a new API client with preference-backed storage over the injected
        // encrypted SharedPreferences; Singleton scope means this runs once per component.
        val credentialsManger =
            Auth0CredentialsManager(
                Auth0ApiClient(auth0),
                SecurePreferencesStorage(sharedPreferences),
            )

        return DefaultCredentialsStorage(context, credentialsManger, dispatcher)
    }

    /**
     * Unlike the default provider, this one takes no SharedPreferences. Its manager is built from
     * the context, its own API client and a CryptoManager.
     */
    @SecuredAuthStorage
    @Provides
    @Singleton
    fun provideSecureAuthenticationStorage(
        @ApplicationContext context: Context,
        auth0: Auth0Config,
        @Dispatcher(WirelessDispatcher.IO) dispatcher: CoroutineDispatcher,
    ): CredentialsStorage =
        SecureCredentialsStorage(
            context,
            SecureCredentialsManager(context, Auth0ApiClient(auth0), CryptoManager(context)),
            dispatcher,
        )
}
