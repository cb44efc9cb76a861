/*
 * Turns the stored email verification status into lowercase, space-separated text for display.
 */
package com.wd.mobile.core.domain.sharepreference.usecase

import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class GetEmailVerificationStatusUseCase @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {
    /**
     * Takes only the first UserData emitted, suspending until one arrives and ignoring later
     * changes. An enum name like SOME_STATE becomes "some state".
     */
    suspend operator fun invoke(): String{
        return userPreferencesRepository.userData.first().emailVerificationStatus
            .name.replace("_", " ").lowercase()
    }
}
