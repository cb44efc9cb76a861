/*
 * Keeps a UserPreferences in memory for tests. Every read comes from one MutableStateFlow of
 * UserData, and only setStreamQuality changes it, so collectors of observeUserData see a new value
 * only for a quality change. Every other setter returns Unit and leaves the data as it was.
 */
package com.velvatix.mobile.fakes

import com.velvatix.mobile.core.model.data.user.EmailVerificationStatus
import com.velvatix.mobile.core.model.data.user.StreamQuality
import kotlinx.coroutines.flow.MutableStateFlow
import session.UserPreferences
import user.account.UserData

/** The user's stored preferences: user "cpn" after [launches] app launches; only a stream quality set is kept. */
class Preferences(launches: Int = 0) : UserPreferences {
    /**
     * The flow starts at HIGH quality, with launches as the fifth positional argument of UserData.
     */
    val userData = MutableStateFlow(UserData("cpn", "", "", StreamQuality.HIGH, launches, 0, false, false, 0, EmailVerificationStatus.NOT_VERIFIED))
    override fun observeUserData() = userData
    override suspend fun setUserCpn(cpn: String) = Unit
    override suspend fun setSelectedStationId(stationId: String) = Unit
    override suspend fun setDefaultStationId(stationId: String) = Unit
    /**
     * copy keeps every other field. StateFlow emits nothing when the new value equals the old one,
     * so setting the current quality again notifies no collector.
     */
    override suspend fun setStreamQuality(quality: StreamQuality) { userData.value = userData.value.copy(streamQuality = quality) }
    override suspend fun markLocationPrompted() = Unit
    override suspend fun markNotificationPrompted() = Unit
    override suspend fun setEmailCreatedTime(time: java.time.ZonedDateTime) = Unit
    override suspend fun setLastReviewPromptEpoch(epochMillis: Long) = Unit
    override suspend fun incrementAppLaunchCount() = Unit
    override suspend fun clear() = Unit
}
