package com.velvatix.mobile.core.data.repository

import com.velvatix.mobile.core.datastore.StreamQualityProto
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.model.data.user.StreamQuality
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import session.UserPreferences
import user.account.UserData

class UserPreferencesRepositoryImpl @Inject constructor(
    userPreferences: UserPreferencesDataSource
) : UserPreferences {

    private val dataSource = userPreferences
    /**
     * Read once at construction; every getPreferencesFlow call returns this same instance.
     */
    private val preferencesFlow: Flow<UserData> = userPreferences.preferencesFlow

    override suspend fun setCurrentUserId(userId: String) {
        dataSource.setCurrentUserId(userId)
    }

    override suspend fun setSelectedBrandId(brandId: String) {
        dataSource.setSelectedBrandId(brandId)
    }

    override suspend fun clearPreferences() {
        dataSource.clearPreferences()
    }

    override suspend fun setLastPodcastId(podcastId: String) {
        dataSource.setLastPodcastId(podcastId)
    }

    override suspend fun setStreamQuality(quality: StreamQuality) {
        // An exhaustive when: a new StreamQuality value fails to compile until it is mapped here.
        val qualityProto: StreamQualityProto = when (quality) {
            StreamQuality.MOBILE -> StreamQualityProto.MOBILE
            StreamQuality.HIGH -> StreamQualityProto.HIGH
        }
        dataSource.setStreamQuality(qualityProto)
    }

    override suspend fun setLastSyncTime(time: ZonedDateTime) {
        // Stored as epoch milliseconds, so the zone is dropped and sub-millisecond precision lost;
        // the same instant given in two zones stores the same value.
        dataSource.setLastSyncTime(time.toInstant().toEpochMilli())
    }

    /**
     * Получить поток данных о пользователе
     */
    override fun getPreferencesFlow(): Flow<UserData> {
        return preferencesFlow
    }

    override suspend fun resetSettings() {
        dataSource.resetSettings()
    }

    override suspend fun clearSession() {
        dataSource.clearSession()
    }

    override suspend fun setLastPlayedPosition(position: Long) {
        dataSource.setLastPlayedPosition(position)
    }

    override suspend fun resetStreamQuality() {
        dataSource.resetStreamQuality()
    }
}
