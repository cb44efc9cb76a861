/*
 * Keeps the user's profile as one Gson JSON string under a single preferences key and edits its
 * personalisation list. addFavouriteStation reads the stored profile, replaces or appends the
 * favourite-station entry, then writes the whole profile back through saveUserProfile, so each
 * update rewrites the full JSON. The injected Clock supplies the timestamp, which lets time be
 * fixed from outside.
 */
package com.velvatix.mobile.core.auth

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.velvatix.mobile.core.model.data.user.PersonalisationCategory
import com.velvatix.mobile.core.model.data.user.PersonalisationGroup
import user.account.UserPersonalisation
import user.account.UserProfile
import qualifiers.UserSharedPreferences
import storage.UserProfileRepository
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Instrumented
class UserProfileRepositoryImpl @Inject constructor(
    @UserSharedPreferences private val preferences: SharedPreferences,
    private val gson: Gson,
    private val clock: Clock,
) : UserProfileRepository {

    companion object {
        @VisibleForTesting
        const val USER_PROFILE_KEY = "KEY_USER_PROFILE"
    }

    override fun saveUserProfile(userProfile: UserProfile) {
        val json = gson.toJson(userProfile)
        preferences.edit {
            putString(USER_PROFILE_KEY, json)
        }
    }

    override fun addFavouriteStation(stationId: String) {
        // With no saved profile, the favourite is dropped silently and no profile is created.
        val profile = getUserProfile() ?: return
        // Truncation to the minute turns, for example, 10:42:37.5 into 10:42:00 before it is
        // stored as epoch milliseconds.
        val now = Instant.now(clock).truncatedTo(ChronoUnit.MINUTES).toEpochMilli()
        val stationGroup = PersonalisationGroup.ONIC_FAVOURITE_STATION
        val existingIndex = profile.indexOfGroup(stationGroup)
        // The !! below relies on a non-null index implying a non-null list. A matching entry keeps
        // its other fields, but its data becomes a one-element list, so only one favourite station
        // is held.
        val updatedPersonalisation = if (existingIndex != null) {
            profile.personalisation!!
                .toMutableList()
                .apply {
                    val current = this[existingIndex]
                    this[existingIndex] = current.copy(
                        data = listOf(stationId),
                        updatedAt = now
                    )
                }
        } else {
            profile.personalisation.orEmpty()
                .toMutableList()
                .apply {
                    add(
                        UserPersonalisation(
                            group = stationGroup,
                            category = PersonalisationCategory.FAVOURITE_STATION,
                            data = listOf(stationId),
                            updatedAt = now
                        )
                    )
                }
        }

        val updatedProfile = profile.copy(
            personalisation = updatedPersonalisation
        )
        saveUserProfile(updatedProfile)
    }

    override fun getUserProfile(): UserProfile? {
        // A missing key gives null, while stored JSON that fails to parse makes fromJson throw.
        val json = preferences.getString(USER_PROFILE_KEY, null) ?: return null
        return gson.fromJson(json, UserProfile::class.java)
    }

    override fun delete() {
        preferences.edit {
            remove(USER_PROFILE_KEY)
        }
    }
}
