/*
 * Declares storing, reading back (nullable) and deleting a single user profile.
 */
package com.wd.mobile.core.domain.user.repository

import com.wd.mobile.core.domain.user.model.UserProfile

interface UserProfileRepository {
    fun saveUserProfile(userProfile: UserProfile)
    fun getUserProfile(): UserProfile?
    fun delete()
}
