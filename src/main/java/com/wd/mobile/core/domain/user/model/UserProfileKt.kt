/*
 * Maps the data-layer profile DTO into the domain UserProfile, copying each field by name.
 */
@file:JvmName("UserProfileKt")

package com.wd.mobile.core.domain.user.model

import com.wd.mobile.core.data.user.model.UserProfileDto

/**
 * The cookie is supplied by the caller, and named arguments mean the order of the fields does not
 * matter.
 */
fun UserProfileDto.toUserProfile(cookie: String): UserProfile = UserProfile(
    cpn = cpn,
    welredorGender = welredorGender,
    welredorAge = welredorAge,
    hashedEmail = hashedEmail,
    norrilorAge = norrilorAge,
    norrilorGender = norrilorGender,
    accountAgeLessThan30Seconds = accountAgeLessThan30Seconds,
    cookie = cookie,
)
