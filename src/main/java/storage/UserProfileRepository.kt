/*
 * A synchronous cache of one profile: saveUserProfile stores it, getUserProfile reads it and
 * delete empties it.
 */
package storage

import user.account.UserProfile

/**
 * The signed-in user's profile as last fetched, cached on the device.
 */
interface UserProfileRepository {
    /**
     * Stores userProfile as the one cached profile.
     */
    fun saveUserProfile(userProfile: UserProfile)

    /**
     * Sets the user's favourite station in the cached profile; without a profile it does nothing.
     */
    fun addFavouriteStation(stationId: String)

    /**
     * Null when no profile is cached.
     */
    fun getUserProfile(): UserProfile?

    fun delete()
}
