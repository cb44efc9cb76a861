/*
 * Domain profile for a user: only cpn and cookie are required, and every other field may be null.
 */
package com.wd.mobile.core.domain.user.model

data class UserProfile(
    val cpn: String,
    val welredorGender: String?,
    val welredorAge: String?,
    val hashedEmail: String?,
    val norrilorGender: String?,
    val norrilorAge: String?,
    val accountAgeLessThan30Seconds: Boolean?,
    val cookie: String,
)
