/*
 * Reads the current user data once and returns its email verification status name in lower case
 * with underscores turned into spaces, so EMAIL_SENT would give email sent.
 */
package com.velvatix.mobile.core.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import session.UserPreferences

class GetEmailVerificationStatusUseCase @Inject constructor(
    private val userPreferencesRepository: UserPreferences
) {
    suspend fun getEmailVerificationStatus(): String {
        val userData = userPreferencesRepository.observeUserData().first()

        return userData.emailVerificationStatus.name.replace("_", " ").lowercase()
    }
}
