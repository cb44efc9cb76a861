/*
 * Converts credentials between the Auth0 Credentials type and the app's NbCredentials in both
 * directions, and turns network user data objects into UserProfile and UserPersonalisation models.
 * toUserProfile passes each personalisation entry through toPersonalisation and keeps only the
 * entries it accepts.
 */
package com.velvatix.mobile.core.auth

import app.auth.NbCredentials
import com.auth0.android.result.Credentials
import com.velvatix.mobile.core.network.model.user.PersonalisationDto
import com.velvatix.mobile.core.network.model.user.PersonalisationPostCategoryDto
import com.velvatix.mobile.core.network.model.user.PersonalisationPostDto
import com.velvatix.mobile.core.network.model.user.UserProfileDto
import com.velvatix.mobile.core.model.data.user.PersonalisationCategory
import com.velvatix.mobile.core.model.data.user.PersonalisationGroup
import flow.config.parseDateTime
import flow.config.toEpochMillis
import user.account.UserPersonalisation
import user.account.UserProfile

internal fun Credentials.toNbCredentials() = NbCredentials(
    idToken = idToken,
    accessToken = accessToken,
    type = type,
    refreshToken = refreshToken,
    expiresAt = expiresAt,
    scope = scope,
)

/**
 * Returns null when either the group or the category string matches no enum entry, because the
 * elvis return leaves the function before the constructor runs.
 */
internal fun PersonalisationDto.toPersonalisation(): UserPersonalisation? {
    return UserPersonalisation(
        group = PersonalisationGroup.entries.firstOrNull { it.group == group } ?: return null,
        category = PersonalisationCategory.entries.firstOrNull { it.category == category } ?: return null,
        data = values,
        updatedAt = updatedAt.parseDateTime().toEpochMillis()
    )
}

internal fun UserProfileDto.toUserProfile(cookie: String): UserProfile {
    return UserProfile(
        _cpn = cpn ?: "",
        welredorGender = welredorGender,
        welredorAge = welredorAge,
        hashedEmail = hashedEmail,
        hashedEmail_v2 = hashedEmailV2,
        norrilorGender = norrilorGender,
        norrilorAge = norrilorAge,
        accountAgeLessThan30Seconds = accountAgeLessThan30Seconds,
        personalisation = personalisation?.mapNotNull { it.toPersonalisation() },
        cookie = cookie,
    )
}

/**
 * The six fields are passed by position, so their order must match the Credentials constructor's
 * parameters.
 */
internal fun NbCredentials.toCredentials() = Credentials(
    idToken,
    accessToken,
    type,
    refreshToken,
    expiresAt,
    scope,
)

internal fun List<PersonalisationPostCategoryDto>.toPersonalisationPostDto(
): PersonalisationPostDto = PersonalisationPostDto(categories = this)
