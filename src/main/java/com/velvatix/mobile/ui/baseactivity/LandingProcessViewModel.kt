/*
 * Decides which landing screen to show at startup and publishes it through a state flow.
 * setLandingState runs the decision in viewModelScope: it reads the cached profile, checks the
 * authentication flag, decodes the stored token, merges a cookie and calls getSplashState.
 * getSplashState syncs the profile with the server and maps errors to failure states.
 * syncProfileWithServer fetches the profile and, when station sync is on, reconciles the favourite
 * station between cached and fetched profiles before caching the result. A ready result starts
 * marketing tracking, and the sponsor flag turns a ready or failed result into a sponsored state.
 */
package com.velvatix.mobile.ui.baseactivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authresult.AuthResult
import buildinfo.BuildInfoProvider
import com.velvatix.mobile.auth.AuthTokenDecoder
import com.velvatix.mobile.auth.CredentialsRepository
import com.velvatix.mobile.core.domain.usecase.WelredorPageTrackUseCase
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.model.data.user.PersonalisationGroup
import dagger.hilt.android.lifecycle.HiltViewModel
import datetime.DateTimeUtils
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import landing.LandingState
import preferences.UserPreferences
import profile.UserProfile
import repository.ProfileRepository
import repository.UserProfileRepository
import retrofit2.HttpException
import services.FeatureConfig
import services.MonitoringService
import session.AuthSession
import sponsor.SponsorResources

@HiltViewModel
class LandingProcessViewModel @Inject constructor(
    val credentialsRepository: CredentialsRepository,
    val featureConfig: FeatureConfig,
    val userProfileRepository: UserProfileRepository,
    val profileRepository: ProfileRepository,
    val authDecoder: AuthTokenDecoder,
    val monitoringService: MonitoringService,
    val startWelredor: StartWelredorUseCase,
    val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    val buildInfoProvider: BuildInfoProvider,
    private val userPreferences: UserPreferences
): ViewModel() {

    /**
     * Starts as loading. setLandingState sets it once per run: either early with a failure, or at
     * the end with the computed state.
     */
    private val _landingState = MutableStateFlow<LandingState>(LandingState.LandingStateLoading)
    /**
     * Read-only view of the backing state flow for observers.
     */
    val landingState: Flow<LandingState> get() = _landingState

    /**
     * The session's own cookie wins, then the cached profile's cookie. A null return means neither
     * source exists. For example, a session with cookie null and a cached profile with cookie "c"
     * yields a session copy carrying "c". A cached profile whose cookie is null still produces a
     * copy, but its cookie stays null.
     */
    fun mergeSession(
        sessionInfo: AuthSession,
        cachedProfile: UserProfile?
    ): AuthSession? {
        return when {
            sessionInfo.cookie != null -> sessionInfo
            cachedProfile != null -> sessionInfo.copy(cookie = cachedProfile.cookie)
            else -> null
        }
    }


    /**
     * Does nothing when the profile has no stations or no favourite ids. Otherwise the first
     * favourite id is saved locally first and then synced.
     */
    private suspend fun setDefaultStationFromProfile(profile: UserProfile) {
        if (profile.stations == null ) return
        val favouriteIds = profile.favouriteStationIds(PersonalisationGroup.ONIC_FAVOURITE_STATION)
        if (favouriteIds.isEmpty()) return
        userPreferences.saveFavouriteStation(favouriteIds.first())
        userPreferences.syncFavouriteStation(favouriteIds.first())
    }

    /**
     * Only a successful auth result whose decoded profile carries a cookie triggers a sync. Any
     * sync exception is recorded and turned into null, which setLandingState treats as "not synced
     * yet".
     */
    suspend fun updateSharedPreferencesUserProfileInfo(): UserProfile? {
        val result = credentialsRepository.loadAuthResult()
        if (result is AuthResult.AuthResultSuccess) {
            val cachedProfile = authDecoder.decode(result.sessionInfo.token)
            val cookie = cachedProfile?.cookie ?: return null
            try {
                return syncProfileWithServer(cachedProfile.cpn, cookie)
            } catch (e: Exception) {
                monitoringService.recordError(Exception("Could not sync with server cpn: ${cachedProfile.cpn}"))
            }
        }
        return null
    }

    /**
     * Syncs the profile and converts the outcome into a landing state. The nested tracker reports
     * the cpn before and after, in every outcome.
     */
    suspend fun getSplashState(cpn: String, cookie: String): LandingState {
        var oldCpn = ""
        var trackedCpn = ""
        var trackedCpnKey = ""
        var exceptionMessage = ""
        // Reads the enclosing vars when it runs, so it sees whatever the taken branch assigned.
        // Keys and values the branch never set keep their initial values.
        fun trackSyncProfileWithServer()
        {   monitoringService.trackEvent("syncProfileWithServer",
                mapOf(
                    "sessionInfo.cpn" to oldCpn,
                    trackedCpnKey to "$trackedCpn",
                    "exceptionMessage" to exceptionMessage,
                )
            )
        }
        try {
            // Captured before the sync, because the sync replaces the cached profile.
            userProfileRepository.cachedUserProfile()?.cpn?.let {
                oldCpn = it
            }
            val userProfile = syncProfileWithServer(cpn, cookie)
            trackedCpn = userProfile.cpn
            trackedCpnKey = "userProfileRequest.cpn"
            return LandingState.LandingStateReady()
        } catch (e: Exception) {
            exceptionMessage = e.message ?: "unknown exception"
            return when {
                // Status 401 asks the user to sign in again, 404 offers a retry, and any other
                // HTTP error is a plain failure.
                e is HttpException && e.code() == 401 -> LandingState.LandingStateFailed(showSignIn = true)
                e is HttpException && e.code() == 404 -> LandingState.LandingStateFailed(showRetry = true)
                e is HttpException -> LandingState.LandingStateFailed()

                // With no network, a cached profile that has a cpn still counts as ready, so the
                // app can open offline.
                e is UnknownHostException -> {
                    val profileCpn = userProfileRepository.cachedUserProfile()?.cpn
                    if (profileCpn != null) {
                        trackedCpn = profileCpn
                        trackedCpnKey = "userProfileCache.cpn"
                        LandingState.LandingStateReady()
                    } else {
                        exceptionMessage = "failed getting cpn from getUserProfile() + $exceptionMessage"
                        LandingState.LandingStateFailed()
                    }
                }

                else -> LandingState.LandingStateFailed()
            }
        } finally {
            // Runs in finally, so exactly one tracking event is sent per call whether the sync
            // succeeded or failed.
            trackSyncProfileWithServer()
        }
    }

    fun setLandingState() {
        viewModelScope.launch {
            // Defaults to failed. An error auth result, or a token that cannot be decoded,
            // therefore ends as failed.
            var landingState: LandingState = LandingState.LandingStateFailed()
            // cached states regarding user profile
            val hashKnowledgeOfUserProfile = userProfileRepository.cachedUserProfile()
            var lastProfileSynced: UserProfile? = null
            val cachedCpn = hashKnowledgeOfUserProfile?.cpn
            // Re-syncs only when a cached profile exists with an empty cpn. A missing profile
            // (null cpn) skips this step.
            if (cachedCpn != null && cachedCpn.isEmpty()) {
                // the cached cpn is empty, try to sync with server
                lastProfileSynced = updateSharedPreferencesUserProfileInfo()
            }
            // With authentication disabled the screen is ready without any token or server check.
            if (!featureConfig.isEnabled(FeatureFlag.IS_AUTHENTICATION_ENABLED)) {
                landingState = LandingState.LandingStateReady()
            } else {
                when (val authResult = credentialsRepository.loadAuthResult()) {
                    is AuthResult.AuthResultSuccess -> {
                        val session = authDecoder.decode(authResult.sessionInfo.token)
                        if (session == null) {
                            monitoringService.recordError(Exception("Something wrong with auth0"))
                        } else {
                            val merged =
                                mergeSession(session, hashKnowledgeOfUserProfile)
                            if (merged == null) {
                                // Publishes the failure immediately and returns. The marketing
                                // start and the sponsor wrapping below are skipped.
                                _landingState.value = LandingState.LandingStateFailed()
                                return@launch
                            } else {
                                val cookie = merged.cookie
                                // A merged session can still carry a null cookie when the cached
                                // profile had none. In that case the default failed state stays.
                                if (cookie != null) {
                                    // skip the server call if the profile was already synced above
                                    landingState = if (lastProfileSynced != null) {
                                        LandingState.LandingStateReady()
                                    } else {
                                        getSplashState(session.cpn, cookie)
                                    }
                                }
                            }
                        }
                    }

                    is AuthResult.AuthResultError -> {
                    }

                    is AuthResult.AuthResultLoading -> {
                        // Thrown inside the launched coroutine, so _landingState keeps its
                        // previous value.
                        throw IllegalStateException("Unexpected state!")
                    }
                }
            }

            val hasReachedReadyState = landingState is LandingState.LandingStateReady
            if (hasReachedReadyState) {
                // Reads the cache again because a successful sync above has just rewritten it.
                val cpn = userProfileRepository.cachedUserProfile()?.cpn
                if (cpn != null) {
                    startMarketingSdks(cpn)
                } else {
                    monitoringService.recordError(Exception("Could not start marketing sdks, cpn is null"))
                }
            }
            if ((hasReachedReadyState || landingState is LandingState.LandingStateFailed) &&
                featureConfig.isEnabled(FeatureFlag.IS_SPONSOR_ENABLED)
            ) {
                // The guard admits only failed or ready states, so the other two branches cannot
                // be reached here.
                val sponsorResId = when (landingState) {
                    is LandingState.LandingStateFailed -> SponsorResources.Drawable.fallbackLogo
                    is LandingState.LandingStateReady -> SponsorResources.Drawable.sponsorLogo
                    is LandingState.LandingStateLoading -> throw IllegalStateException()
                    is LandingState.LandingStateSponsored -> throw IllegalStateException()
                }
                // Replaces ready or failed, so observers receive only the sponsored state carrying
                // the matching logo.
                landingState = LandingState.LandingStateSponsored(drawableRes = sponsorResId)
            }
            _landingState.value = landingState
        }
    }

    fun startMarketingSdks(cpn: String) {
        // Launched as its own coroutine, so setLandingState publishes its state without waiting
        // for these calls.
        viewModelScope.launch {
            startWelredor.start(cpn, "MainActivity")
            welredorPageTrackUseCase.trackPage()
        }
    }

    /**
     * Decides which favourite station wins by comparing normalised updatedAt timestamps. If the
     * cached one is newer, or only the cached one has a timestamp, the local favourite is pushed
     * to the server. Otherwise the fetched profile is kept.
     */
    suspend fun refreshStaleStation(
        profile: UserProfile
    ): UserProfile {
        val cachedProfile = userProfileRepository.cachedUserProfile()
        val cachedFavIndex =
            cachedProfile?.favouriteStationIndex(PersonalisationGroup.ONIC_FAVOURITE_STATION) ?: return profile

        val favIndex = profile.favouriteStationIndex(PersonalisationGroup.ONIC_FAVOURITE_STATION)

        val stationInDbOnline = favIndex?.let { profile.stations!![it] }
        val stationInDbOffline = cachedProfile.stations?.get(cachedFavIndex)

        val offlineStationUpdatedAt =
            DateTimeUtils.normalise(stationInDbOffline?.updatedAt)
        val onlineStationUpdatedAt =
            DateTimeUtils.normalise(stationInDbOnline?.updatedAt)

        // For example, a cached update at 10:05 and an online update at 10:00 means the local
        // change has not reached the server yet, so retryPendingSync runs. Equal times keep the
        // online profile.
        return if (onlineStationUpdatedAt != null && offlineStationUpdatedAt != null) {
            // both local and online stations exist, so we can compare them
            if (offlineStationUpdatedAt.isAfter(onlineStationUpdatedAt)) {
                retryPendingSync(profile = cachedProfile)
            } else {
                profile
            }
        } else {
            if (onlineStationUpdatedAt == null && offlineStationUpdatedAt != null) {
                // online station does not exist, but local does, so retry sync
                retryPendingSync(profile = cachedProfile)
            } else {
                // go with online but no cache
                profile
            }
        }
    }

    /**
     * Takes the first emitted favourite, caches its id, then sends it to the server. Both success
     * and failure return the cached profile, falling back to the argument when the cache is empty.
     */
    suspend fun retryPendingSync(
        profile: UserProfile
    ): UserProfile {
        val currentFavourite = userPreferences.favouriteStationFlow().first()
        userProfileRepository.cacheStationId(currentFavourite.stationId)
        try {
            profileRepository.updateFavouriteStations(
                cpn = profile.cpn, cookie = profile.cookie, stationIds = listOf(currentFavourite.stationId)
            )
            // use server as source of truth
            return userProfileRepository.cachedUserProfile() ?: profile
        } catch (e: Exception) {
            // Server errors are absorbed here so the landing flow can continue with the locally
            // cached state.
            return userProfileRepository.cachedUserProfile() ?: profile
        }
    }

    suspend fun syncProfileWithServer(
        cpn: String,
        cookie: String?
    ): UserProfile {
       // Fetch errors are not caught here. getSplashState maps them to landing states, and
       // updateSharedPreferencesUserProfileInfo records them.
       val profile = profileRepository.fetchProfile(cpn = cpn, cookie = cookie)
       if (!buildInfoProvider.shouldSyncStations()) {
           // stations are not synced: cache and return the profile as fetched
           userProfileRepository.cacheProfile(profile)
           return profile
       }

        // The order matters: reconcile the station first, then store the favourite preference,
        // then cache the reconciled profile, so the cache and the preferences agree.
        val remote = refreshStaleStation(profile = profile)
        setDefaultStationFromProfile(remote)
        userProfileRepository.cacheProfile(remote)
        return remote
    }
}
