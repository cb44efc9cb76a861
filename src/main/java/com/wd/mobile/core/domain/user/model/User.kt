/*
 * Distinguishes a guest from a registered user, who carries a profile.
 */
package com.wd.mobile.core.domain.user.model

sealed class User {
    object Guest : User()
    data class Registered(val userProfile: UserProfile) : User()
}
