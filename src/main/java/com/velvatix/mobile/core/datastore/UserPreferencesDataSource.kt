/*
 * Wraps a DataStore of UserSettings so that reads arrive as a UserData flow and each write goes
 * through updateData, which DataStore runs one at a time and persists before the suspend call
 * returns. Each setter changes one field through updateUserPreferences, while cleanup wipes all of
 * them.
 */
package com.velvatix.mobile.core.datastore

import androidx.datastore.core.DataStore
import app.keys.BuildInfoProvider
import user.account.UserData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class UserPreferencesDataSource @Inject constructor(
    private val userPreferences: DataStore<UserSettings>,
    private val buildInfoProvider: BuildInfoProvider
) {

    /**
     * The map runs again on every DataStore emission, so collectors see each saved change, and
     * isOnic is read on each emission rather than once.
     */
    val userData: Flow<UserData> = userPreferences.data.map {
        it.toUserPreferencesModel(buildInfoProvider.isOnic)
    }

    suspend fun cleanup() {
        userPreferences.updateData {
            // Protobuf clear() resets every field to its default, so the counter drops to zero and
            // the permission flags go back to false.
            it.toBuilder().clear().build()
        }
    }

    suspend fun setAppLaunchesCounter() {
        userPreferences.updateData {
            it.updateUserPreferences {
                // Incrementing inside the transform reads the latest stored value, so two
                // concurrent calls move 3 to 5 rather than losing one increment.
                appLaunchesCounter += 1
            }
        }
    }

    suspend fun setStreamingQuality(quality: StreamQualityProto) {
        userPreferences.updateData {
            it.updateUserPreferences {
                this.streamQuality = quality
            }
        }
    }

    suspend fun setLocationPermissionAsked() {
        userPreferences.updateData {
            it.updateUserPreferences {
                // Only this setter and cleanup touch the flag, so once it is true it stays true
                // until cleanup runs.
                this.locationPermission = true
            }
        }
    }

    suspend fun setUserCpn(cpn: String) {
        userPreferences.updateData {
            it.updateUserPreferences {
                this.userCpn = cpn
            }
        }
    }

    suspend fun setNotificationPermissionAsked() {
        userPreferences.updateData {
            it.updateUserPreferences {
                this.notificationPermission = true
            }
        }
    }

    suspend fun setDefaultStationId(id: String) {
        userPreferences.updateData {
            it.updateUserPreferences {
                this.defaultStationId = id
            }
        }
    }

    suspend fun setLiveStationId(id: String) {
        userPreferences.updateData {
            it.updateUserPreferences {
                this.liveStationId = id
            }
        }
    }

    suspend fun setReviewPromptTimestamp(epochMillis: Long) {
        userPreferences.updateData {
            it.updateUserPreferences {
                this.lastReviewPromptEpoch = epochMillis
            }
        }
    }

    /**
     * The millisecond epoch value is stored as given, with no range check.
     */
    suspend fun setEmailCreatedTime(epochMillis: Long) {
        userPreferences.updateData {
            it.updateUserPreferences {
                this.emailCreatedTimeEpoch = epochMillis
            }
        }
    }
}
