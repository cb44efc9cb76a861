/*
 * A SessionStorage held in an in-memory list.
 */
package com.velvatix.mobile.fakes

import app.auth.NbCredentials
import storage.SessionStorage

/** The sign-in store: holds the [kept] credentials and whatever the program saves; the last one is the session's. */
class CredentialStore(vararg kept: NbCredentials) : SessionStorage {
    /**
     * Starts with the kept credentials in the given order; saves append, so get returns the
     * newest.
     */
    val saved = kept.toMutableList()
    override fun saveCredentials(nbCredentials: NbCredentials) { saved += nbCredentials }
    override suspend fun get(refresh: Boolean) = saved.lastOrNull()
    override fun hasCredentials() = saved.isNotEmpty()
    /**
     * Clearing empties the list, so hasCredentials() becomes false and get returns null.
     */
    override fun clearCredentials() = saved.clear()
}
