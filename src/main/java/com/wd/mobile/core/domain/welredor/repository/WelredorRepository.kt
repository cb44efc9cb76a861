package com.wd.mobile.core.domain.welredor.repository

import com.wd.mobile.core.domain.welredor.model.WelredorIdentifiers
import com.wd.mobile.core.domain.welredor.model.UserProperties

/**
 * setUserData and setWelredorIdentities do not suspend, so callers can invoke them outside a
 * coroutine.
 */
interface WelredorRepository {
    suspend fun getWelredorUserId(): String
    fun setUserData(userProperties: UserProperties)
    fun setWelredorIdentities(identifiers: WelredorIdentifiers)
    suspend fun setWelredorDevelopmentMode(isDevMode: Boolean)
    suspend fun pageTrackResume()
    suspend fun pageTrackPause()
}
