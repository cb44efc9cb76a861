/*
 * Defines the contract for stored per-user preferences. Callers read the whole state through one
 * userData flow and change it only through suspend setters, none of which return a value.
 */
package com.wd.mobile.core.domain.sharepreference.repository

import com.wd.mobile.core.data.user.model.EmailVerificationStatus
import com.wd.mobile.core.model.StreamQuality
import com.wd.mobile.core.model.UserData
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow

interface UserPreferencesRepository {

    /**
     * Every setter's effect is read back through this stream, as one UserData value per emission.
     */
    val userData: Flow<UserData>

    suspend fun setUserCpn(cpn: String)

    suspend fun setLiveStationId(id: String)

    suspend fun setStreamingQuality(quality: StreamQuality)

    suspend fun setEmailVerificationStatus(emailStatus: EmailVerificationStatus)

    suspend fun setLocationPermissionAsked()

    suspend fun setNotificationPermissionAsked()

    suspend fun setEmailCreatedTime(emailCreatedTime: ZonedDateTime)

    suspend fun setReviewPromptTimestamp(epochMillis: Long)

    suspend fun setAppLaunchesCounter()

    suspend fun cleanup()

}
