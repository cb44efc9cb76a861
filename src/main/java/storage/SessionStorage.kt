/*
 * Credentials go in through saveCredentials and come out through the suspend get, because get may
 * renew them first.
 */
package storage

import app.auth.NbCredentials

/**
 * Where the signed-in user's credentials are kept (see SecureSessionStorage).
 */
interface SessionStorage {
    fun saveCredentials(nbCredentials: NbCredentials)

    /**
     * The stored credentials, renewed first when [refresh] is set or they are about to expire;
     * null when none are stored or they can't be read.
     */
    suspend fun get(refresh: Boolean): NbCredentials?

    fun hasCredentials(): Boolean

    /**
     * Removes the stored credentials.
     */
    fun clearCredentials()
}
