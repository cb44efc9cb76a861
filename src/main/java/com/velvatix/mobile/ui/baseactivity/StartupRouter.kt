/*
 * Picks the screen the app opens on from feature flags, the stored session and profile, and a
 * fresh profile fetch from the server. getStartDestination may first refresh a stored profile that
 * has no cpn. It then reads the session, fills a missing cookie from the saved profile, and calls
 * getSplashState. That call fetches the profile through syncProfileWithServer and turns failures
 * into login states, or into the cached profile when the host is unreachable. On isOnic builds the
 * sync first reconciles the favourite-station group with the local copy and copies it into user
 * preferences before saving. The result is then given a first destination for the push-permission
 * prompt or sponsorship.
 */
package com.velvatix.mobile.ui.baseactivity

import app.auth.SessionInfo
import app.keys.BuildInfoProvider
import app.services.AppLogger
import app.services.FeatureFlags
import com.velvatix.mobile.auth.AuthRepository
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.model.data.user.PersonalisationGroup
import flow.config.DateTimeFormats
import javax.inject.Inject
import repository.AccountRepository
import storage.UserProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import navigation2.NavigationDestination
import push.permission.PushPermissionRoute
import dispatchers.DispatcherQualifier
import retrofit2.HttpException
import session.UserPreferences
import user.account.UserProfile
import java.net.UnknownHostException

/**
 * The injected ioDispatcher is used only for the preference read in shouldShowNotificationPopup.
 */
class StartupRouter @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
    private val credentialsRepository: AuthRepository,
    private val profileRepository: AccountRepository,
    private val buildInfoProvider: BuildInfoProvider,
    private val monitoringService: AppLogger,
    private val userPreferences: UserPreferences,
    private val featureConfig: FeatureFlags,
    @DispatcherQualifier(dispatcher = VelvaTixDispatcher.IO)
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Starts from LoginState and only moves to HomeState when authentication is off or a session
     * with a usable cookie leads to a successful or cached profile.
     */
    suspend fun getStartDestination(): StartState {
        val savedProfile = userProfileRepository.getUserProfile()

        var start: StartState = StartState.LoginState()

        var updatedProfile: UserProfile? = null
        val isSponsorshipEnable =  featureConfig.isEnabled(FeatureFlag.IS_SPONSOR_ENABLED)
        // A non-null updatedProfile means the server sync already succeeded here, so the branch at
        // the cookie check goes straight to HomeState without fetching again.
        if (savedProfile != null && savedProfile.cpnOrEmpty.isNullOrEmpty()) {
            updatedProfile = updateSharedPreferencesUserProfileInfo()
        }

        // With authentication disabled the session is never read and the app opens on HomeState.
        if (!featureConfig.isEnabled(FeatureFlag.IS_AUTHENTICATION_ENABLED)){
            start = StartState.HomeState()
        } else {
            val sessionInfo = credentialsRepository.fetchSession()

            if (sessionInfo == null) {
                // A missing session is recorded and the state stays LoginState.
                monitoringService.recordHandledException(Exception("Something wrong with auth0"), null)
            } else {

                val merged = mergeAuthWithProfile(sessionInfo, savedProfile)
                if (merged != null) {
                    val cookieValue = merged.cookie
                    // The merged cookie can still be null when it came from a saved profile with
                    // no cookie; start then stays LoginState.
                    if (cookieValue != null) {
                        start =
                            if (updatedProfile != null) {
                                StartState.HomeState()
                            } else {
                                getSplashState(
                                    sessionInfo.cpn, cookieValue
                                )
                            }
                    }
                } else {
                    start = StartState.LoginState()
                }
            }
        }

        // The push-permission destination takes precedence over the sponsor graph, and it is only
        // checked for HomeState.
        if (start is StartState.HomeState && shouldShowNotificationPopup()) {
            return start.copy(userFirstDestination = PushPermissionRoute)
        }
        if (start is StartState.HomeState) {
            return start.copy(userFirstDestination = if (isSponsorshipEnable) NavigationDestination.SponsorGraph else null)
        } else if (start is StartState.LoginState) {
            return start.copy(userFirstDestination = if (isSponsorshipEnable) NavigationDestination.SponsorGraph else null)
        }
        return start
    }

    private fun mergeAuthWithProfile(
        sessionInfo: SessionInfo, savedProfile: UserProfile?
    ): SessionInfo? {
        // If the session has a cookie it is used as is. Otherwise the saved profile's cookie is
        // copied in. With neither a cookie nor a saved profile the result is null, which leads to
        // LoginState.
        val hasCookie = sessionInfo.cookie != null
        return when {
            hasCookie -> sessionInfo
            savedProfile != null -> sessionInfo.copy(cookie = savedProfile.cookie)
            else -> null
        }
    }

    private suspend fun getSplashState(cpn: String, cookieValue: String): StartState {
        // These are declared outside the try so the finally block can log whatever was reached. If
        // the fetch throws, keyForCPNValue stays empty unless the offline branch sets it.
        var passedCPN = ""
        var oldCPN = ""
        var keyForCPNValue = ""
        var exceptionMessage = ""
        return try {
            oldCPN = userProfileRepository.getUserProfile()?.cpnOrEmpty ?: ""
            val userProfileRequest = syncProfileWithServer(cpn, cookieValue)
            passedCPN = userProfileRequest.cpnOrEmpty
            // The key records where passedCPN came from, server or cache.
            keyForCPNValue = "userProfileRequest.cpn"
            StartState.HomeState()
        } catch (e: Exception) {
            exceptionMessage = e.message ?: "unknown exception"
            when (e) {
                is HttpException -> when (e.code()) {
                    // A 401 forces logout and a 404 resumes registration. Any other HTTP code
                    // gives a plain LoginState.
                    401 -> StartState.LoginState(forceLogOut = true)
                    404 -> StartState.LoginState(resumeRegistration = true)
                    else -> StartState.LoginState()
                }
                is UnknownHostException -> {
                    // Offline: fall back to the cached profile's cpn
                    val cachedCpn = userProfileRepository.getUserProfile()?.cpnOrEmpty
                    // A null cached cpn, for example when no profile is stored, sends the user to
                    // login and prepends a note to the logged message.
                    if (cachedCpn != null) {
                        passedCPN = cachedCpn
                        keyForCPNValue = "userProfileCache.cpn"
                        StartState.HomeState()
                    } else {
                        exceptionMessage = "failed getting cpn from getUserProfile() + $exceptionMessage"
                        StartState.LoginState()
                    }
                }
                else -> StartState.LoginState()
            }
        } finally {
            // Runs once per call whether the fetch succeeded or failed, so every startup sync
            // attempt is logged.
            monitoringService.logEvent(
                "syncProfileWithServer",
                mapOf(
                    "sessionInfo.cpn" to oldCPN,
                    keyForCPNValue to passedCPN,
                    "exceptionMessage" to exceptionMessage,
                )
            )
        }
    }

    /**
     * Returns null when there is no session, no cookie or a failed sync. Failures are recorded,
     * not rethrown.
     */
    private suspend fun updateSharedPreferencesUserProfileInfo(): UserProfile? {
        val sessionInfo = credentialsRepository.fetchSession() ?: return null

        return try {
            val cookieValue = sessionInfo.cookie
            if (cookieValue != null) {
                syncProfileWithServer(
                    cpn = sessionInfo.cpn,
                    cookieValue = cookieValue
                )
            } else {
                null
            }
        } catch (e: Exception) {
            monitoringService.recordHandledException(
                Exception(
                    "Could not sync with server cpn: ${sessionInfo.cpn}, " +
                            "e.msg: ${e.message}"
                ), null
            )
            null
        }
    }

    /**
     * Exceptions from the server call propagate, so callers decide how to map them.
     */
    @Throws(Exception::class)
    private suspend fun syncProfileWithServer(
        cpn: String,
        cookieValue: String,
    ): UserProfile {
        val userProfileRequest = profileRepository.getFromServer(
            cpn, cookieValue
        )
        // Builds that are not isOnic save the fetched profile as it is, with no station
        // reconciliation.
        if (!buildInfoProvider.isOnic) {
            userProfileRepository.saveUserProfile(userProfileRequest)
            return userProfileRequest
        }
        // Resolution runs before the save so resolveFavouriteStation still reads the previous
        // local profile rather than the one just fetched.
        val resolved = resolveFavouriteStation(userProfileRequest)
        setDefaultStationFromProfile(resolved)
        userProfileRepository.saveUserProfile(resolved)
        return resolved
    }

    private suspend fun setDefaultStationFromProfile(userProfile: UserProfile) {
        // A profile without personalisation leaves the station preferences untouched.
        userProfile.personalisation ?: return
        val stations =
            userProfile.getDataForGroup(PersonalisationGroup.ONIC_FAVOURITE_STATION)
        if (stations.isEmpty()) return

        // The first favourite becomes both the default and the selected station.
        val stationId = stations[0]
        userPreferences.setDefaultStationId(stationId)
        userPreferences.setSelectedStationId(stationId)
    }

    private suspend fun resolveFavouriteStation(serverProfile: UserProfile): UserProfile {
        val localProfile = userProfileRepository.getUserProfile() ?: return serverProfile
        // With no stored profile, or no favourite-station group in it, the server copy wins.
        val localGroupIndex = localProfile.indexOfGroup(PersonalisationGroup.ONIC_FAVOURITE_STATION) ?: return serverProfile

        val localGroupItem = localProfile.personalisation?.get(localGroupIndex)

        val serverGroupItem =
            serverProfile.indexOfGroup(PersonalisationGroup.ONIC_FAVOURITE_STATION)
                ?.let { serverProfile.personalisation!![it] }

        val localTimestamp = DateTimeFormats.fromEpochMillis(localGroupItem?.updatedAt)

        val serverTimestamp = DateTimeFormats.fromEpochMillis(serverGroupItem?.updatedAt)

        // local is newer than server, or the server has no timestamp
        val localIsMoreRecent =
            localTimestamp != null && (serverTimestamp == null || localTimestamp.isAfter(serverTimestamp))

        // For example, a local updatedAt later than the server's makes the local favourites win
        // and be pushed to the server. A null local timestamp always keeps the server profile.
        return if (localIsMoreRecent) {
            retryPendingSync(localProfile)
        } else {
            serverProfile
        }
    }

    suspend fun shouldShowNotificationPopup(): Boolean {
        return withContext(ioDispatcher) {
            // Reads only the first emitted user data on the IO dispatcher. The local name shadows
            // the userPreferences field.
            val userPreferences = userPreferences.observeUserData().first()

            // True only when all of these hold: Android 13 or later, not already prompted, more
            // than one launch, location already prompted, and the push flag enabled. For example,
            // appLaunches of 1 gives false.
            !(!buildInfoProvider.isAtLeastAndroid13 || userPreferences.notificationPrompted || userPreferences.appLaunches <= 1 || !userPreferences.locationPrompted || !featureConfig.isEnabled(
                FeatureFlag.IS_PUSH_NOTIFICATIONS_ENABLED
            ))
        }
    }

    /**
     * Adds the preference's default station to the stored favourites, then tries to save it to the
     * server.
     */
    private suspend fun retryPendingSync(localProfile: UserProfile): UserProfile {
        val currentUserPreference = userPreferences.observeUserData().first()
        val userPreference = currentUserPreference.defaultStationId
        userProfileRepository.addFavouriteStation(userPreference)

        // Success and failure both return the re-read stored profile, falling back to
        // localProfile, so a server error never blocks startup.
        return try {
            profileRepository.saveFavouriteStations(
                cpn = localProfile.cpnOrEmpty,
                accessToken = localProfile.cookie,
                favourites = listOf(userPreference)
            )
            userProfileRepository.getUserProfile() ?: localProfile
        } catch (e: Exception) {
            userProfileRepository.getUserProfile() ?: localProfile
        }
    }

}
