/*
 * Implements the UserPreferences contract by passing each write to a UserPreferencesDataSource and
 * exposing that source's userData flow for reads. Two setters convert values before storing them:
 * stream quality is mapped from the domain enum to its proto counterpart, and dates are reduced to
 * epoch milliseconds. Apart from the two references captured at construction, no state is kept
 * here.
 */
package com.velvatix.mobile.core.data.repository

import com.velvatix.mobile.core.datastore.StreamQualityProto
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.model.data.user.StreamQuality
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import session.UserPreferences
import user.account.UserData
import javax.inject.Singleton

@Singleton
class UserPreferencesRepositoryImpl @Inject constructor(
    userPreferences: UserPreferencesDataSource
) : UserPreferences {

    private val dataSource = userPreferences
    /**
     * The flow is taken once at construction, so every observeUserData call returns this same
     * instance rather than asking the data source again.
     */
    private val preferencesFlow: Flow<UserData> = userPreferences.userData

    override suspend fun setUserCpn(cpn: String) {
        dataSource.setUserCpn(cpn)
    }

    override suspend fun setSelectedStationId(stationId: String) {
        dataSource.setLiveStationId(stationId)
    }

    override suspend fun clear() {
        dataSource.cleanup()
    }

    override suspend fun setDefaultStationId(stationId: String) {
        dataSource.setDefaultStationId(stationId)
    }

    override suspend fun setStreamQuality(quality: StreamQuality) {
        // The when covers every StreamQuality value and has no else branch, so adding an enum
        // value stops compilation until a proto mapping is added here.
        val qualityProto: StreamQualityProto = when (quality) {
            StreamQuality.MOBILE -> StreamQualityProto.MOBILE
            StreamQuality.HIGH -> StreamQualityProto.HIGH
        }
        dataSource.setStreamingQuality(qualityProto)
    }

    override suspend fun setEmailCreatedTime(time: ZonedDateTime) {
        // Only the instant is stored and the zone is dropped, so 12:00 at UTC+3 and 09:00 UTC give
        // the same millisecond value.
        dataSource.setEmailCreatedTime(time.toInstant().toEpochMilli())
    }

    /**
     * Получить поток данных о пользователе
     */
    override fun observeUserData(): Flow<UserData> {
        return preferencesFlow
    }

    override suspend fun markLocationPrompted() {
        dataSource.setLocationPermissionAsked()
    }

    override suspend fun markNotificationPrompted() {
        dataSource.setNotificationPermissionAsked()
    }

    override suspend fun setLastReviewPromptEpoch(epochMillis: Long) {
        dataSource.setReviewPromptTimestamp(epochMillis)
    }

    override suspend fun incrementAppLaunchCount() {
        // No count is passed; how much the stored counter changes is decided inside the data
        // source.
        dataSource.setAppLaunchesCounter()
    }
}
