/*
 * Three inputs: counts held in UserData, the time since the last prompt, and the playback timer
 * exposed as a SyncState flow.
 */
package session

import app.keys.SyncState
import kotlinx.coroutines.flow.Flow
import user.account.UserData

/**
 * When the in-app review may be asked for: enough launches and days since the last prompt, and a
 * stretch of playback (the timer [start] begins) finished.
 */
interface ReviewPromptRepository {
    /**
     * Empty until the playback timer has run out, then Finished.
     */
    fun observeSyncState(): Flow<SyncState>

    /**
     * Checks only the given userData; the timer state is observed separately.
     */
    fun shouldShowPrompt(userData: UserData): Boolean

    /**
     * Starts the playback timer; only the first call has an effect.
     */
    fun start()
}
