package com.zensario.tsliveen.auth

import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.result.Credentials
import com.zensario.tsliveen.di.modules.DefaultAuthStorage
import com.zensario.tsliveen.di.modules.SecuredAuthStorage
import com.wd.mobile.core.data.sharepreferences.boolean_
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WDAppSharedPreferences
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.authentication.CredentialsStorage
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.model.RepositoryResponseModel

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Stores full [Credentials] in secure storage, falling back to default storage
 * when the device is incompatible with secure storage.
 */
@Singleton
class CredentialsRepositoryImpl @Inject constructor(
    @SecuredAuthStorage private val secureCredentialsStorage: CredentialsStorage,
    @DefaultAuthStorage private val defaultCredentialsStorage: CredentialsStorage,
    @WDAppSharedPreferences sharedPreferences: SharedPreferences,
    @Dispatcher(dispatcher = WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher,
) : CredentialsRepository {

    /**
     * Flag stored in [sharedPreferences] storage, set when the secure storage
     * reports that the device is incompatible.
     *
     * Once set, credentials are read from and written to the default storage.
     */
    private var secureStorageIncompatible: Boolean by sharedPreferences.boolean_(
        SECURE_AUTH_STORAGE_INCOMPATIBLE_KEY,
        false
    )

    /**
     * Clears the user credentials.
     */
    override fun clearCredentials() {
        // Only the storage currently in use is cleared, and the other one is left as it is.
        if (secureStorageIncompatible) {
            defaultCredentialsStorage.clearCredentials()
        } else {
            secureCredentialsStorage.clearCredentials()
        }
    }

    /**
     * Retrieves the stored user credentials.
     */
    override suspend fun getCredentials(): RepositoryResponseModel<Credentials> = withContext(dispatcher) {
        // The storage is chosen by a flag kept in shared preferences, so the choice survives
        // process restarts.
        if (secureStorageIncompatible) {
            defaultCredentialsStorage.credentials()
        } else {
            secureCredentialsStorage.credentials()
        }
    }

    /**
     * Checks whether valid credentials are stored.
     * @return [Boolean]
     */
    override fun isSignedIn(): Boolean {
        return if (secureStorageIncompatible) {
            defaultCredentialsStorage.hasValidCredentials()
        } else {
            secureCredentialsStorage.hasValidCredentials()
        }
    }

    /**
     * Refreshes the user credentials.
     */
    override suspend fun refreshCredentials(): RepositoryResponseModel<Credentials> =
        if (secureStorageIncompatible) {
            // Unlike getCredentials, this does not switch to the injected dispatcher.
            defaultCredentialsStorage.credentials(true)
        } else {
            secureCredentialsStorage.credentials(true)
        }

    /**
     * Saves the user credentials, falling back to default storage if secure storage reports the
     * device incompatible.
     */
    override fun save(credentials: Credentials) {
        // Secure storage is tried first on every save, whatever the flag holds.
        try {
            secureCredentialsStorage.store(credentials)
        } catch (exception: Exception) {
            // Only a device-incompatible CredentialsManagerException sets the flag and writes to
            // default storage. Other exceptions leave both unchanged.
            if (exception is CredentialsManagerException && exception.isDeviceIncompatible) {
                // Once set, this class never sets the flag back to false, so reads, refreshes and
                // clears stay on default storage.
                secureStorageIncompatible = true
                defaultCredentialsStorage.store(credentials)
            }
            // This message is logged for every caught exception, not only incompatibility.
            logDebug("Secure credentials manager exception! isDeviceIncompatible")
        }
    }

    companion object {
        /**
         * Exposed so tests can preset or check the stored flag under the same key.
         */
        @VisibleForTesting
        const val SECURE_AUTH_STORAGE_INCOMPATIBLE_KEY =
            "secure_auth_storage_incompatible"
    }
}
