/*
 * Every write is a suspend call to one field, and readers observe a single UserData flow instead
 * of reading fields one by one.
 */
package session

import com.velvatix.mobile.core.model.data.user.StreamQuality
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import user.account.UserData

/**
 * The user's stored preferences (proto DataStore behind it). Every setter writes one field;
 * [observeUserData] re-emits after each write.
 */
interface UserPreferences {
    fun observeUserData(): Flow<UserData>

    /**
     * Reads the stored preferences once, so the store is open before the next read or write.
     */
    suspend fun load() {
        // first() takes one value and cancels the collection, so load returns once the store has
        // produced its current data.
        observeUserData().first()
    }

    suspend fun setUserCpn(cpn: String)

    suspend fun setSelectedStationId(stationId: String)

    suspend fun setDefaultStationId(stationId: String)

    suspend fun setStreamQuality(quality: StreamQuality)

    suspend fun markLocationPrompted()

    suspend fun markNotificationPrompted()

    suspend fun setEmailCreatedTime(time: ZonedDateTime)

    suspend fun setLastReviewPromptEpoch(epochMillis: Long)

    /**
     * Adds one to the stored count, so callers need not read it first.
     */
    suspend fun incrementAppLaunchCount()

    /**
     * Resets every field to its default (sign-out, account deletion).
     */
    suspend fun clear()
}
