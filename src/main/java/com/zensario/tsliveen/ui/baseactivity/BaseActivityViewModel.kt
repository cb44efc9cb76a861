/*
 * Backs the app's main activity by turning player, network and review-timer streams into UI flows,
 * choosing the splash destination, and passing tracking, deep-link, station and logout actions to
 * repositories. setStartingDestination fills splashState by checking feature flags, then stored
 * credentials, then the server profile, and starts Welredor and Norrilor only once a profile is
 * available. The suspend canAskForReview decides whether a prompt is allowed and, if so, watches
 * playback until a live or catch-up item plays, then starts the review timer. The canAskForReview
 * flow later reports true once that timer is Finished while the network is connected.
 * wasConnectionLost is the one piece of mutable state carried between network emissions.
 */
package com.zensario.tsliveen.ui.baseactivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.auth0.android.authentication.AuthenticationException
import com.google.android.play.core.review.ReviewException
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.logging.LogLevel
import com.zensario.tsliveen.auth.UserDetailsEncoder
import com.zensario.tsliveen.welredor.WelredorUseCase
import com.zensario.tsliveen.ui.splashscreen.SplashUiState
import com.zensario.tsliveen.ui.utils.GetBranchParamsUseCase
import com.zensario.tsliveen.utils.AppUpdateChecker
import com.zensario.tsliveen.utils.VersionCheckState
import com.wd.mobile.core.domain.analytics.AlexaUrlProvider
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.authUrls.AuthenticationUrls
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.authentication.models.UserDetailsEntity
import com.wd.mobile.core.domain.branch.BranchCustomEventParams
import com.wd.mobile.core.domain.branch.BranchRepository
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.norrilor.repository.NorrilorRepository
import com.wd.mobile.core.domain.network.GetNetworkStatusUseCase
import com.wd.mobile.core.domain.network.entity.NetworkStatus
import com.wd.mobile.core.domain.review_prompt.ReviewPromptRepository
import com.wd.mobile.core.domain.review_prompt.ReviewPromptState
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.domain.user.repository.ProfileRepository
import com.wd.mobile.core.domain.user.repository.UserProfileRepository
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.ext.mediaType
import com.wd.mobile.core.model.MediaType
import com.wd.mobile.core.model.RepositoryResponseModel
import com.wd.mobile.player.common.MediaServiceConnection
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.UnknownHostException
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Constructor parameters without val, such as the network status use case and the update checker,
 * are used only while the properties below are initialised and are not kept as fields.
 */
@HiltViewModel
class BaseActivityViewModel @Inject constructor(
    networkStatusUseCase: GetNetworkStatusUseCase,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val branchRepository: BranchRepository,
    private val getBranchParamsUseCase: GetBranchParamsUseCase,
    private val credentialsRepository: CredentialsRepository,
    private val userPreferences: UserPreferencesRepository,
    private val welredorUseCase: WelredorUseCase,
    internal val reviewPromptRepository: ReviewPromptRepository,
    private val alexaUrlProvider: AlexaUrlProvider,
    internal val mediaServiceConnection: MediaServiceConnection,
    private val brandMapper: BrandMapper,
    private val featureConfig: FeatureConfig,
    appUpdateChecker: AppUpdateChecker,
    private val norrilorRepository: NorrilorRepository,
    private val userProfileRepository: UserProfileRepository,
    private val authenticationUrls: AuthenticationUrls,
    private val profileRepository: ProfileRepository,
    private val authDecoder: UserDetailsEncoder
) : ViewModel() {
    /**
     * This is set on any Disconnected or Unknown status and cleared after a Reconnected is
     * emitted. Because it lives in the view model, every collector of networkState shares it.
     */
    private var wasConnectionLost : Boolean = false
    val versionState: VersionCheckState = appUpdateChecker.versionCheckState
    /**
     * This is visible whenever an item is loaded. For MediaItem.EMPTY it is visible only if the
     * connection still reports a last played item, so EMPTY with no last media gives false.
     * distinctUntilChanged stops repeated equal values from reaching the UI.
     */
    val minibarVisibility = mediaServiceConnection
        .nowPlaying
        .map {
            if (it == MediaItem.EMPTY) {
                val lastMediaPlayed = mediaServiceConnection.getLastPlayedMedia()
                return@map lastMediaPlayed != null
            }
            true
        }.distinctUntilChanged()
    /**
     * This starts as Loading and changes only when setStartingDestination finishes. It is exposed
     * read-only as splashState.
     */
    private val _splashState: MutableStateFlow<SplashUiState> = MutableStateFlow(SplashUiState.Loading)
    val splashState: Flow<SplashUiState> = _splashState

    /**
     * This is true only when the timer state is Finished and the network status is a Connected
     * status. Both inputs are combined, so a change in either one re-evaluates the result.
     */
    val canAskForReview = combine(
        reviewPromptRepository.timerState,
        networkStatusUseCase.buildUseCase()
    ) { promptState, networkStatus ->
        networkStatus is NetworkStatus.Connected && promptState is ReviewPromptState.Finished
    }

    // Reconnected is emitted once for the first connection after a lost connection.
    val networkState: Flow<NetworkConnectionUiState> =
        networkStatusUseCase.buildUseCase().transformLatest {
            // transformLatest cancels the inner flow for an older status as soon as a newer one
            // arrives. For example, the statuses Connected, Disconnected, Wifi, Mobile yield
            // Connected, Disconnected, Reconnected, Connected.
            networkStatus ->
            NewRelic.log(LogLevel.INFO, "BaseActivityViewModel [network status]: ${networkStatus}")
            emitAll(flow {
                when (networkStatus) {
                    NetworkStatus.Connected, NetworkStatus.Mobile, NetworkStatus.Wifi ->  {
                        if (!wasConnectionLost) emit(NetworkConnectionUiState.Connected)
                        else {
                            emit(NetworkConnectionUiState.Reconnected)
                            wasConnectionLost = false
                        }
                    }
                    // Unknown is treated the same as a loss, so the next connected status reports
                    // Reconnected.
                    NetworkStatus.Disconnected, NetworkStatus.Unknown -> {
                        wasConnectionLost = true
                        emit(NetworkConnectionUiState.Disconnected)
                    }
                }
            })
        }



    /**
     * This runs until the first moment a Live or CatchUp item is playing. It then starts the
     * review timer once and cancels its own coroutine, so later playback does not start the timer
     * again.
     */
    private fun subscribeForPlayback() {
        viewModelScope.launch {
            combine(
                mediaServiceConnection.playbackState,
                mediaServiceConnection.nowPlaying
            ) { playerState, media ->
                playerState.isPlaying && (media.mediaType == MediaType.Live || media.mediaType == MediaType.CatchUp)
            }.collect { isCorrectMediaPlaybackState ->
                if (isCorrectMediaPlaybackState) {
                    reviewPromptRepository.start()
                    cancel()
                }
            }
        }
    }

    /**
     * Both calls run in sequence in one coroutine, so the user is set only after the identity call
     * returns.
     */
    private fun startWelredor() {
        viewModelScope.launch {
            welredorUseCase.setWelredorIdentity()
            welredorUseCase.setWelredorUser()
        }
    }

    private fun startNorrilor() {
        norrilorRepository.enableNorrilorSdk()
    }

    fun setNorrilorUserData() {
        norrilorRepository.setNorrilorUserData()
    }

    fun logReviewError(reviewError: ReviewException) {
        logDebug("Review prompt error. code: ${reviewError.errorCode} msg: ${reviewError.message}")
    }

    fun updateReviewDate() {
        viewModelScope.launch {
            userPreferences.setReviewPromptTimestamp(Instant.now().toEpochMilli())
        }
    }

    /**
     * The brand event is sent only when consent was accepted and the flag is enabled; otherwise
     * nothing happens. The metadata is always sent empty.
     */
    fun branchNewsTapEventTrack() {
        val branchParams = getBranchParamsUseCase.invoke()
        if (branchParams.isConsentAccepted && branchParams.isBranchFlagEnabled){
            val brandEventParams = BranchCustomEventParams(
                name = brandMapper.getBrandEventName(),
                metaData = ""
            )

            branchRepository.sendEvent(brandEventParams)
        }
    }

    /**
     * Every action is reported as a clicked navigation event that carries the given name.
     */
    fun trackAction(name: String) {
        val action = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to name,
            "event_navigation_browsing_method" to "click"
        )
        analyticsTrackingUseCase.track(TrackingData.Action(action))
    }

    /**
     * This reads the current user data once and requires both the repository check and the
     * NATIVE_REVIEW_PROMPTS flag. Only when both pass does it begin watching playback, which later
     * starts the timer behind the canAskForReview flow.
     */
    suspend fun canAskForReview(): Boolean {
        val data = userPreferences.userData.first()
        val canAsk = reviewPromptRepository.canAskForReview(data)
        val shouldShowReviewPrompt = canAsk &&
                featureConfig.getFlag(FeatureFlag.NATIVE_REVIEW_PROMPTS)
        if (shouldShowReviewPrompt) subscribeForPlayback()

        return shouldShowReviewPrompt
    }

    /**
     * This takes the first stored user-data snapshot and builds the link from its userCpn.
     */
    suspend fun getAlexaLinkUrl(): String {
        val data = userPreferences.userData.first()
        return alexaUrlProvider.invoke(data.userCpn)
    }

    fun stop() {
        mediaServiceConnection.stop(isEndBroadcast = false)
    }

    fun isAuthenticationEnabled() = featureConfig.getFlag(FeatureFlag.IS_AUTHENTICATION_ENABLED)
    fun isLoggedIn() = credentialsRepository.isSignedIn()
    /**
     * Deep links are handled when the user is signed in, or always when authentication is
     * disabled. For example, with the flag off and the user signed out, the result is still true.
     */
    fun getShouldHandleDeepLink() = isLoggedIn() || !isAuthenticationEnabled()
    fun getSignOutUrl() = authenticationUrls.getUserSignOutUrl()

    /**
     * Playback stops before the stored profile and the credentials are removed.
     */
    fun logout() {
        mediaServiceConnection.stop()
        userProfileRepository.delete()
        credentialsRepository.clearCredentials()
    }

    fun handleException(e: AuthenticationException) {
        NewRelic.log(LogLevel.INFO, "AuthenticationViewModel [handelException]: Logout exception! e: ${e.message}")
        logDebug("Logout exception! e: ${e.message}")
    }

    /**
     * A null id falls back to the brand's default station, so a value is always written.
     */
    fun setStationId(stationId: String? = null) {
        viewModelScope.launch {
            val id = stationId ?: brandMapper.getDefaultStation().id
            userPreferences.setLiveStationId(id)
        }
    }

    /**
     * The state is set from a coroutine, so collectors of splashState see Loading until
     * getSplashState returns.
     */
    fun setStartingDestination() {
        viewModelScope.launch {
            _splashState.value = getSplashState()
        }
    }

    /**
     * The checks run in order: the sponsor flag wins over everything, and disabled authentication
     * then goes straight to EvvaNor. Credentials are read only when authentication is on.
     */
    private suspend fun getSplashState(): SplashUiState {
        if (featureConfig.getFlag(FeatureFlag.IS_SPONSOR_ENABLED)) {
            return SplashUiState.Sponsor()
        }
        if (!isAuthenticationEnabled()) {
            return SplashUiState.EvvaNor()
        }
        val credentials = credentialsRepository.getCredentials()
        return when (credentials) {
            is RepositoryResponseModel.SuccessResult -> {
                // An id token that cannot be decoded sends the user to Landing.
                var userDetails = authDecoder.decode(credentials.value.idToken)
                    ?: return SplashUiState.Landing()
                // When the token carries no cookie, the stored profile's cookie is used instead.
                // With no stored profile, the result is Landing.
                if (userDetails.cookie == null) {
                    val defaultUserProfile = userProfileRepository.getUserProfile()
                        ?: return SplashUiState.Landing()
                    userDetails = userDetails.copy(cookie = defaultUserProfile.cookie)
                }
                syncProfileWithServer(userDetails)
            }

            is RepositoryResponseModel.ErrorResult -> SplashUiState.Landing()
        }
    }

    /**
     * This fetches the profile from the server using the cpn and cookie and stores it before
     * starting the SDKs. Failures map to Landing variants: 401 sets isLoggedInInvalid, 404 sets
     * isUserMismatchMismatch, and any other HTTP code, such as 500, gives plain Landing.
     */
    private suspend fun syncProfileWithServer(userDetails: UserDetailsEntity): SplashUiState {
        try {
            // This guards against a null cookie, which can still occur if the stored profile had
            // none, so the !! below does not throw.
            if (userDetails.cookie == null) {
                return SplashUiState.Landing()
            }
            val userProfile = profileRepository.getFromServer(
                userDetails.cpn,
                userDetails.cookie!!
            )
            userProfileRepository.saveUserProfile(userProfile)
            // Welredor and Norrilor start only after a profile is obtained, either from the server
            // or, when offline, from storage.
            startWelredor()
            startNorrilor()
            return SplashUiState.EvvaNor()
        } catch (e: Exception) {
            when (e) {
                is HttpException -> {
                    return when (e.code()) {
                        401 -> SplashUiState.Landing(isLoggedInInvalid = true)
                        404 -> SplashUiState.Landing(isUserMismatchMismatch = true)
                        else -> SplashUiState.Landing()
                    }
                }

                // Without a connection a locally stored profile is enough to continue.
                is UnknownHostException -> {
                    // Continuing offline requires a stored profile; otherwise control leaves the
                    // catch and reaches the final Landing.
                    if (userProfileRepository.getUserProfile() != null) {
                        startWelredor()
                        startNorrilor()
                        return SplashUiState.EvvaNor()
                    }
                }

                else -> return SplashUiState.Landing()
            }
        }
        // This is reached only after an UnknownHostException when no profile is stored.
        return SplashUiState.Landing()
    }

}
