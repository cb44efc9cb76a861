/*
 * Keeps the auth session in Auth0's encrypted SecureCredentialsManager. It falls back to the plain
 * CredentialsManager once a secure save reports that the device is incompatible. That choice is
 * stored as a flag in shared preferences, so saving, checking, clearing and reading all go to the
 * same manager afterwards. Reads turn failures into null and log every failure except the
 * no-stored-credentials case.
 */
package com.velvatix.mobile.core.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import app.auth.NbCredentials
import app.auth.config.ResourceIds
import app.services.AppLogger
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import storage.SessionStorage
import qualifiers.SharedPreferencesQualifier

class SecureSessionStorage @Inject constructor(
    @ApplicationContext private val context: Context,
    private val secureCredentialsManager: SecureCredentialsManager,
    private val defaultCredentialsManager: CredentialsManager,
    private val monitoringService: AppLogger,
    @SharedPreferencesQualifier private val sharedPreferences: SharedPreferences,
) : SessionStorage {

    /**
     * Defaults to false, so the secure manager is used until a save sets the flag. Nothing here
     * sets it back to false.
     */
    private fun isDeviceIncompatible(): Boolean =
        sharedPreferences.getBoolean(INCOMPATIBLE_STORAGE_KEY, false)

    /**
     * Clears only the manager that is currently selected. Credentials held by the other manager
     * are left alone.
     */
    override fun clearCredentials() = if (isDeviceIncompatible()) {
        defaultCredentialsManager.clearCredentials()
    } else {
        secureCredentialsManager.clearCredentials()
    }
    

    override fun hasCredentials() = if (isDeviceIncompatible()) {
        defaultCredentialsManager.hasValidCredentials()
    } else {
        secureCredentialsManager.hasValidCredentials()
    }
    
    

    override fun saveCredentials(nbCredentials: NbCredentials) {
        if (isDeviceIncompatible()) {
            defaultCredentialsManager.saveCredentials(nbCredentials.toCredentials())
            return
        }
        try {
            secureCredentialsManager.saveCredentials(nbCredentials.toCredentials())
        } catch (error: CredentialsManagerException) {
            // Any other credentials error is recorded and ends the save without storing anything.
            if (!error.isDeviceIncompatible) {
                monitoringService.recordHandledException(error, mapOf("class" to "SessionStorage", "message" to error.message))
                return
            }

            // Moving to DefaultCredentialsManager
            with(sharedPreferences.edit()) {
                putBoolean(INCOMPATIBLE_STORAGE_KEY, true)
                apply()
            }

            defaultCredentialsManager.saveCredentials(nbCredentials.toCredentials())
        }
    }

    @Throws(CredentialsManagerException::class)
    override suspend fun get(refresh: Boolean): NbCredentials? {
        // Refreshing asks for a different scope string from the normal read.
        val scope = if (refresh) context.getString(ResourceIds.Strings.refreshScope)
        else context.getString(ResourceIds.Strings.defaultScope)

        return try {
            if (isDeviceIncompatible()) {
                // Asks the manager for credentials that stay valid for at least MIN_TTL_SECONDS.
                // Tokens closer to expiry than that are renewed by the manager before they are
                // returned.
                defaultCredentialsManager.awaitCredentials(scope, MIN_TTL_SECONDS)
            } else {
                secureCredentialsManager.awaitCredentials(scope, MIN_TTL_SECONDS)
            }.toNbCredentials()
        } catch (e: CredentialsManagerException) {
            // Having no stored session is detected by the exact exception message. In that case it
            // returns null without logging.
            if (e.message != NO_CREDENTIALS_MESSAGE) {
                // This particular exception is not reported
                monitoringService.recordHandledException(e, mapOf("class" to "SessionStorage", "message" to e.message))
            }
            null
        } catch (e: Exception) {
            monitoringService.recordHandledException(e, mapOf("class" to "SessionStorage", "message" to e.message))
            null
        }
    }

    companion object {
        @VisibleForTesting
        fun reset() {
            // No-op
        }
        const val INCOMPATIBLE_STORAGE_KEY = "secure_auth_storage_incompatible"

        /**
         * Minimum remaining token lifetime in seconds, here ten minutes.
         */
        const val MIN_TTL_SECONDS = 600

        /**
         * Message of the exception the credentials manager throws when nothing is stored.
         */
        private const val NO_CREDENTIALS_MESSAGE = "No Credentials were previously set."
    }
}
