/*
 * Keeps the user's preferences in one DataStore that holds a UserPreferences proto. Reads come
 * through userData, which maps each stored snapshot to UserData. Every write goes through
 * updateData with a transform that returns a changed copy, so each setter changes only its own
 * field and keeps the rest. Setters need no call order, and cleanup returns every field to its
 * proto default.
 */
package com.wd.mobile.core.data.sharepreferences

import androidx.datastore.core.DataStore
import com.wd.mobile.core.data.user.model.EmailVerificationStatus
import com.wd.mobile.core.datastore.EmailVerificationStatusProto
import com.wd.mobile.core.datastore.StreamQualityProto
import com.wd.mobile.core.datastore.UserPreferences
import com.wd.mobile.core.datastore.copy
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.model.StreamQuality
import com.wd.mobile.core.model.UserData
import com.wd.mobile.core.model.toUserData
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class UserPreferencesRepositoryImpl @Inject constructor(
    private val userPreferences: DataStore<UserPreferences>,
) : UserPreferencesRepository {
    /**
     * Each new snapshot the DataStore emits becomes a new UserData, always built with the fixed
     * "talkradio" argument.
     */
    override val userData: Flow<UserData> =
        userPreferences.data.map {
            it.toUserData("talkradio")
        }

    override suspend fun cleanup() {
        userPreferences.updateData {
            // Clearing the builder resets all fields to their proto defaults, so afterwards the
            // counter reads 0 and both permission flags read false.
            return@updateData it.toBuilder().clear().build()
        }
    }

    override suspend fun setAppLaunchesCounter() {
        userPreferences.updateData {
            return@updateData it.copy {
                // The method increments rather than sets: a stored 4 becomes 5. Because the read
                // and the write happen inside one updateData transform, concurrent calls do not
                // lose increments.
                appLaunchesCounter = appLaunchesCounter.plus(1)
            }
        }
    }

    override suspend fun setEmailCreatedTime(time: ZonedDateTime) {
        // Only the instant is stored, as epoch milliseconds, so the zone is dropped: the same
        // moment given in two zones stores the same value.
        val epoch = time.toInstant().toEpochMilli()
        userPreferences.updateData {
            return@updateData it.copy {
                emailCreatedTimeEpoch = epoch
            }
        }
    }

    override suspend fun setEmailVerificationStatus(emailStatus: EmailVerificationStatus) {
        userPreferences.updateData {
            return@updateData it.copy {
                // The when is exhaustive, so a new domain status will not compile until it is
                // mapped here.
                this.emailVerificationStatus = when (emailStatus) {
                    EmailVerificationStatus.PENDING -> EmailVerificationStatusProto.PENDING
                    EmailVerificationStatus.VERIFIED -> EmailVerificationStatusProto.VERIFIED
                    EmailVerificationStatus.NOT_VERIFIED -> EmailVerificationStatusProto.NOT_VERIFIED
                }
            }
        }
    }

    override suspend fun setLiveStationId(id: String) {
        userPreferences.updateData {
            return@updateData it.copy {
                liveStationId = id
            }
        }
    }

    override suspend fun setLocationPermissionAsked() {
        // This only ever sets the flag to true, and in this class only cleanup resets it.
        userPreferences.updateData { prefs ->
            prefs.copy { this.locationPermission = true }
        }
    }

    override suspend fun setNotificationPermissionAsked() {
        userPreferences.updateData { prefs ->
            prefs.copy { this.notificationPermission = true }
        }
    }

    override suspend fun setReviewPromptTimestamp(epochMillis: Long) {
        userPreferences.updateData { prefs ->
            prefs.copy { this.lastReviewPromptEpoch = epochMillis }
        }
    }

    override suspend fun setStreamingQuality(quality: StreamQuality) {
        userPreferences.updateData {
            return@updateData it.copy {
                // Each app quality maps one-to-one to its proto value, and a new quality will not
                // compile until it is mapped.
                this.streamQuality = when (quality) {
                    StreamQuality.MOBILE -> StreamQualityProto.MOBILE
                    StreamQuality.HIGH -> StreamQualityProto.HIGH
                }
            }
        }
    }

    override suspend fun setUserCpn(cpn: String) {
        userPreferences.updateData {
            return@updateData it.copy {
                userCpn = cpn
            }
        }
    }
}
