/*
 * Builds Welredor user properties for a page view from the stored profile and the sign-in state,
 * then pushes them to WelredorRepository. Both branches pass the app name, sign-in flag and page
 * view id; only a present profile adds age, gender and cpn.
 */
package com.wd.mobile.core.domain.welredor.usecase

import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.welredor.mapper.UserPropertiesMapper
import com.wd.mobile.core.domain.welredor.model.UserProperties
import com.wd.mobile.core.domain.welredor.repository.WelredorRepository
import com.wd.mobile.core.domain.user.repository.UserProfileRepository
import com.wd.mobile.core.ext.logDebug

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WelredorPageTrackUseCase @Inject constructor(
    private val welredorRepository: WelredorRepository,
    private val userPropertiesMapper: UserPropertiesMapper,
    private val userProfileRepository: UserProfileRepository,
    private val credentialsRepository: CredentialsRepository,
    private val brandMapper: BrandMapper
) {
    /**
     * Not a suspend function, so the profile read, the mapping and the repository call all run
     * synchronously on the caller's thread.
     */
    operator fun invoke(pageviewId: String) {
        val profile = userProfileRepository.getUserProfile()
        val isSignedIn = credentialsRepository.isSignedIn()
        val welredorProperties: UserProperties = if (profile != null) {
            userPropertiesMapper.map(
                appName = brandMapper.getAppName(),
                isSignedIn = isSignedIn,
                age = profile.welredorAge ?: "",
                gender = profile.welredorGender ?: "",
                pageviewId = pageviewId,
                cpn = profile.cpn
            )
        } else {
            // With no profile, this shorter map call leaves out age, gender and cpn.
            userPropertiesMapper.map(
                appName = brandMapper.getAppName(),
                isSignedIn = isSignedIn,
                pageviewId = pageviewId
            )
        }
        // Any exception from the repository is logged at debug level and swallowed, so a tracking
        // failure never reaches the caller.
        try {
            welredorRepository.setUserData(welredorProperties)
        } catch (e: Exception) {
            logDebug(e)
        }
    }
}
