/*
 * Keeps a single UserProfile as Gson JSON under one key in the preferences injected with
 * @EncryptedPreferences. saveUserProfile overwrites that entry, getUserProfile parses it back, and
 * delete removes it, so all three methods act on the same stored value.
 */
package com.zensario.tsliveen.data.user

import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.wd.mobile.core.data.sharepreferences.putNonNullString
import com.wd.mobile.core.data.sharepreferences.remove
import com.wd.mobile.core.di.EncryptedPreferences
import com.wd.mobile.core.domain.user.model.UserProfile
import com.wd.mobile.core.domain.user.repository.UserProfileRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Instrumented
class UserProfileRepositoryImpl @Inject constructor(
    @EncryptedPreferences private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : UserProfileRepository {

    override fun saveUserProfile(userProfile: UserProfile) {
        val json = gson.toJson(userProfile)
        sharedPreferences.putNonNullString(KEY_USER_PROFILE, json)
    }

    /**
     * Returns null when no profile has been saved or after delete has been called, because the
     * string lookup falls back to null.
     */
    override fun getUserProfile(): UserProfile? =
        sharedPreferences.getString(KEY_USER_PROFILE, null)?.let { json ->
            gson.fromJson(json, UserProfile::class.java)
        }

    override fun delete() {
        sharedPreferences.remove(KEY_USER_PROFILE)
    }

    companion object {
        /**
         * The single key read and written by all three repository methods.
         */
        @VisibleForTesting
        internal const val KEY_USER_PROFILE = "KEY_USER_PROFILE"
    }

}
