/*
 * Implements ProfileRepository by calling ProfileService on the injected IO dispatcher and
 * converting each reply. The profile DTO goes through toUserProfile, the email verification DTO
 * goes through the mapper, and the delete reply comes back unchanged. No state is kept between
 * calls.
 */
package com.zensario.tsliveen.user

import com.wd.mobile.core.data.user.mapper.EmailVerificationMapper
import com.wd.mobile.core.data.user.model.AccountDeletionDto
import com.wd.mobile.core.data.user.model.EmailEntityDto
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.user.model.toUserProfile
import com.wd.mobile.core.domain.user.repository.ProfileRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
class ProfileRepositoryImpl @Inject constructor(
    private val profileService: ProfileService,
    private val emailVerificationMapper: EmailVerificationMapper,
    @Dispatcher(WirelessDispatcher.IO) private val coroutineDispatcher: CoroutineDispatcher
) : ProfileRepository {

    /**
     * The header string is sent as the Cookie header and is also passed to toUserProfile.
     */
    override suspend fun getFromServer(cpn: String, header: String) =
        withContext(coroutineDispatcher) {
            profileService.profile(cpn, header).toUserProfile(header)
        }

    override suspend fun deleteProfile(cpn: String, appId: String, header: String) =
        withContext(coroutineDispatcher) {
            // The HTTP status is not checked here, so callers get the Response and must inspect it
            // themselves.
            profileService.deleteProfile(cpn, AccountDeletionDto.from(appId), header)
        }

    override suspend fun sentEmailVerification(cpn: String, header: String, email: String) =
        withContext(coroutineDispatcher) {
            emailVerificationMapper.mapToDomain(
                profileService.emailVerification(cpn, header, EmailEntityDto(email))
            )
        }

}
