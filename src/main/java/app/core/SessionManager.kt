/*
 * Produces and persists a session id whose reuse depends on a lifetime setting, backed by the
 * session.pref shared preferences. The init block restores the id, time and lifetime the first
 * time the object is accessed, so the SDK's app context must exist by then. saveSession and
 * setSessionLifetime write values back, while clearSession changes memory only.
 */
package app.core

import ad.sdk.AdSdkManager
import app.logging.Logger2
import android.content.SharedPreferences
import kotlin.math.abs
import kotlin.random.Random
import resources.SystemUtils

/**
 * @suppress
 */
object SessionManager  {

    private const val SESSION_ID_KEY = "sessionId"
    const val PREFS_NAME = "session.pref"
    private const val SESSION_ID_LIFE_TIME = "sessionIdLifetime"
    private const val SESSION_TIME = "sessionTime"

    private var sessionTime: Long? = null
    private var sessionId: String? = null
    private var sessionLifetime: Long  = 0L

    init {

        val context = AdSdkManager.appContext

        val settings: SharedPreferences? = context?.getSharedPreferences(PREFS_NAME, 0)
        if (settings != null) {

            settings.getString(SESSION_ID_KEY, null)?.let { sessionId = it }
            settings.getString(SESSION_ID_LIFE_TIME, null)?.let {
                // A stored lifetime that cannot be parsed is treated as 0.
                sessionLifetime = try {
                    it.toLong()
                } catch (err: Exception) {
                    0
                }
            }

            settings.getString(SESSION_TIME, null)?.let {
                try {
                    sessionTime = it.toLong()
                }
                catch (err: Exception) {
                    // On a parse failure sessionTime stays null, so getSessionId then uses the
                    // current time itself as the age.
                    println("sessionTime exception...")
                }
            }
            if (sessionLifetime < -1) {
                sessionLifetime = 0
            }
            // In memory-only mode a stored id is discarded, so each load of this object begins a
            // fresh session.
            if (sessionLifetime == 0L) {
                sessionId = null
                sessionTime = null
            }
        } else {
            Logger2.logCritical("Adwizz SDK should be initialized when creating session id")
        }
    }



    /**
     * Writes the id and its creation time with a synchronous commit; the lifetime is stored
     * separately by setSessionLifetime.
     */
    private fun saveSession(oldId: String, time: String) {

        val context = AdSdkManager.appContext
        val settings = context?.getSharedPreferences(PREFS_NAME, 0)

        if (settings != null) {
                    val edit: SharedPreferences.Editor? = settings.edit()
                    if (edit != null) {
                        edit.putString(SESSION_ID_KEY, oldId)
                        edit.putString(SESSION_TIME, time)
                        edit.commit()
                        return
                    }
        }
        Logger2.logCritical("Adwizz SDK should be initialized when creating session id")
    }

     /**
      * Resets memory only: preferences keep the old values, and the lifetime stays 0 until it is
      * set again.
      */
     fun clearSession() {
        sessionTime = null
        sessionId = null
        sessionLifetime = 0
    }

    /**
     * Session ID management:
     * if lifetime is 0, the session ID is kept in memory only
     * if lifetime is -1, the session ID is saved and reused between sessions
     * if lifetime is > 0, a new session ID is created once the lifetime has passed
    */
    val getSessionId: String
        get() {
            val now = SystemUtils.getCurrentTimeMillis()
            // A fresh candidate is built on every call. For example, now 5000 and random 2000005
            // give 2000005 % 999999 = 7 and the id "5000.7"; abs keeps the suffix between 0 and
            // 999998.
            val newId = "${now}.${abs(Random.nextLong() % 999999)}"
            if (sessionLifetime == 0L) {
                return sessionId ?: newId.also { sessionId = newId }.also { sessionTime = now }
            } else if (sessionLifetime == -1L) {
                return sessionId ?: kotlin.run {
                    saveSession(newId, now.toString())
                    newId
                }.also { sessionId = newId }.also { sessionTime = now }
            } else {
                // Age counts from creation, because reusing an id does not update sessionTime; a
                // missing time makes the age equal to now.
                var age = sessionTime?.let { now - it } ?: now

                sessionId?.let { id ->
                    if (age > sessionLifetime * 1000 || age < 0) {
                        sessionId = null
                        return newId.also { sessionId = newId }.also { sessionTime = now }
                            .also { saveSession(newId, now.toString()) }
                    } else {
                        return id
                    }
                } ?: run {
                    return newId.also { sessionId = newId }.also { sessionTime = now }
                        .also { saveSession(newId, now.toString()) }
                }

            }
        }

    /**
     * Sets the session lifetime in seconds:
     * 0 keeps the session ID in memory only
     * -1 for unlimited ID lifetime, session IDs are reused
     * > 0 for session ID that lifetime, a new session ID is created after that time
     */
    fun setSessionLifetime(seconds:Double) {
        // Fractions are truncated toward zero, so 1.9 becomes 1 and -0.5 becomes 0.
        val value = seconds.toLong()
        // The comparison uses the unclamped value, so passing -5 while already at 0 still drops
        // the current id.
        if (value != sessionLifetime) {
            sessionLifetime = value
            if (sessionLifetime < -1) { // force 0 for no lifetime
                sessionLifetime = 0
            }
            val context = AdSdkManager.appContext
            val settings = context?.getSharedPreferences(PREFS_NAME, 0)

            if (settings != null) {

                        val edit = settings.edit()
                        if (edit != null) {
                            // The unclamped value is written; the init block clamps it again when
                            // it loads.
                            edit.putString(SESSION_ID_LIFE_TIME, value.toString())
                            edit.commit()
                        }
            }
            sessionId = null // a new session ID is created on the next request
            sessionTime = null
        }
    }


}
