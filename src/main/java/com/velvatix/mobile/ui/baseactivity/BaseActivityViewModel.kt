/*
 * Acts as the shared view model behind the base activity. It turns network status into connection
 * states, decides whether an in-app review prompt may be shown, and watches playback so the review
 * prompt repository is started only while live or catch-up audio plays. The networkState flow
 * reads and writes the networkRetryInProgress field, so every collector of that flow shares one
 * flag. Other methods add notification triggers, reset the selected station, start marketing SDKs
 * when the home destination is reached, and send navigation analytics.
 */
package com.velvatix.mobile.ui.baseactivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.TrackingEvent2
import app.duration.isPlaying
import app.keys.BuildInfoProvider
import app.keys.SyncState
import app.media.MediaType
import app.media.isLive
import app.logging2.AppLogger as Logger
import app.services.AppLogger
import app.services.FeatureFlags
import com.google.android.play.core.review.ReviewException
import com.velvatix.mobile.core.alexa.AlexaRepository
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.NetworkRetryUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase
import com.velvatix.mobile.core.model.data.alexa.AlexaLinkStatus
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.notifications.NotificationManager2
import com.velvatix.mobile.auth.AuthRepository
import com.velvatix.mobile.utils.AppUpdateChecker
import dagger.hilt.android.lifecycle.HiltViewModel
import data.result.ApiResult
import app.player.AudioPlayerController
import storage.UserProfileRepository
import network.PlayerState2
import session.ReviewPromptRepository
import session.UserPreferences
import settings.AnalyticsHelper
import java.time.Clock
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.config2.StationConfig

@HiltViewModel
class BaseActivityViewModel
@Inject
constructor(
    networkStatusUseCase: NetworkRetryUseCase,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val credentialsRepository: AuthRepository,
    private val userPreferences: UserPreferences,
    private val reviewPromptRepository: ReviewPromptRepository,
    private val audioPlayerController: AudioPlayerController,
    private val featureConfig: FeatureFlags,
    appUpdateChecker: AppUpdateChecker,
    private val userProfileRepository: UserProfileRepository,
    private val monitoringService: AppLogger,
    private val startWelredor: StartWelredorUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    private val buildInfoProvider: BuildInfoProvider,
    private val alexaRepository: AlexaRepository,
    private val notificationProvider: NotificationManager2,
    private val clock: Clock,
) : ViewModel() {

    // set while offline so that the next online status is reported as a reconnection
    private var networkRetryInProgress = false

    // checkForUpdate() is called once, when the view model is built, and the result is kept for
    // its whole lifetime.
    val appUpdateResult = appUpdateChecker.checkForUpdate()

    // combine emits nothing until both sources have emitted. After that it recomputes the value
    // each time either source emits.
    val canAskForReviewFlow =
        combine(reviewPromptRepository.observeSyncState(), networkStatusUseCase.observeRetryDelays()) {
            syncState,
            networkStatus ->
            // true only if network status is OnlineState
            // and sync state is Finished
            networkStatus is PlayerState2.OnlineState && syncState is SyncState.Finished
        }

    // Every status maps to exactly one emitted state. flatMapLatest cancels the previous one-shot
    // inner flow when a newer status arrives. Example: LoadingState emits DisconnectedState and
    // sets the flag, then OnlineState emits ReconnectedState and clears it, then ReadyState emits
    // ConnectedState.
    val networkState: Flow<ConnectionState> =
        networkStatusUseCase.observeRetryDelays().flatMapLatest { networkStatus ->
            monitoringService.logEvent("BaseActivityViewModel [network status]: $networkStatus", null)

            flow {
                when (networkStatus) {
                    is PlayerState2.LoadingState,
                    is PlayerState2.InitialUiState -> {
                        // The flag is set before the emit, so a later online-type status still
                        // sees it even if this emission is superseded.
                        networkRetryInProgress = true
                        emit(ConnectionState.DisconnectedState)
                    }

                    is PlayerState2.OnlineState,
                    is PlayerState2.ErrorState,
                    is PlayerState2.ReadyState -> {
                        // ErrorState and ReadyState take the same path as OnlineState, so any of
                        // them can be the status that reports a reconnection.
                        if (networkRetryInProgress) {
                            emit(ConnectionState.ReconnectedState)
                            networkRetryInProgress = false
                        } else {
                            emit(ConnectionState.ConnectedState)
                        }
                    }
                }
            }
        }

    val isNotOnic: Boolean
        get() = !buildInfoProvider.isOnic

    fun isBranchEnabled(): Boolean = featureConfig.isEnabled(FeatureFlag.BRANCH_ENABLED)

    // Only logs the error code and message. The review state is not changed.
    fun onReviewPromptError(reviewError: ReviewException) {
        Logger.debug(
            "Review prompt error. code: ${reviewError.errorCode} msg: ${reviewError.message}"
        )
    }

    // No other destination does anything here. userCpn is null at least when getUserProfile()
    // returns null, because of the safe call, and that case is recorded as a handled exception.
    fun onStartDestination(startDestination: StartState) {
        if (startDestination is StartState.HomeState) {
            val userCpn = userProfileRepository.getUserProfile()?.cpnOrEmpty
            if (userCpn != null) {
                startMarketingSdks(userCpn)
            } else {
                monitoringService.recordHandledException(
                    Exception("Could not start marketing sdks, cpn is null"), null
                )
            }
        }
    }

    // A trigger is added only when the feature flag is on, the token refresh succeeds and the link
    // status call succeeds. Its value is the string "true" or "false", depending on whether the
    // status equals LINKED. Every other result adds nothing.
    fun triggerAlexaLinked() {
        viewModelScope.launch {
            if (!featureConfig.isEnabled(FeatureFlag.IS_ALEXA_LINKING_ENABLED)) return@launch
            when (val credentials = credentialsRepository.refreshToken()) {
                is ApiResult.Success -> {
                    val token = credentials.data.idToken
                    val status = alexaRepository.getLinkStatus(token)
                    when (status) {
                        is ApiResult.Error -> {
                            // Do nothing
                        }
                        is ApiResult.Loading, null -> {
                            // Do nothing
                        }
                        is ApiResult.Success -> {
                            notificationProvider.addTrigger(
                                "alexaLinked",
                                (status.data == AlexaLinkStatus.LINKED).toString(),
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    // Reads one snapshot of the user data. With appLaunches 2 nothing happens; from 3 onward the
    // onboarding trigger is added on each call.
    fun triggerTaldeZo() {
        viewModelScope.launch {
            val userPref = userPreferences.observeUserData().first()
            if (userPref.appLaunches >= 3) {
                notificationProvider.addTrigger("onboarding", "enabled")
            }
        }
    }

    // The time comes from the injected clock rather than the system clock and is stored as epoch
    // milliseconds.
    fun updateReviewDate() {
        viewModelScope.launch { userPreferences.setLastReviewPromptEpoch(Instant.now(clock).toEpochMilli()) }
    }

    // Suspends until the preferences emit once. Each call that returns true launches another
    // playback watcher through subscribeForPlayback().
    suspend fun canAskForReview(): Boolean {
        val userPref = userPreferences.observeUserData().first()
        val canAsk =
            reviewPromptRepository.shouldShowPrompt(userPref) &&
                featureConfig.isEnabled(FeatureFlag.NATIVE_REVIEW_PROMPTS)
        if (canAsk) {
            subscribeForPlayback()
        }
        return canAsk
    }

    // The method call .replace binds tighter than +, so only the path literal has its placeholder
    // substituted. The payload built from userCpn is then appended after the query key.
    suspend fun getLinkingUrl(): String {
        val userPref = userPreferences.observeUserData().first()
        return "https://login.broadcaster.example" +
            "/accountlinking/v1/amazon/alexa/tenants/wls/application-groups/{app}/account/authorize"
                .replace("{app}", "talkradio_app") +
            "?targs=" +
            analyticsHelper.buildTermsPayload(userPref.userCpn)
    }

    // ifEmpty falls back to the configured station id only when the stored default id is an empty
    // string.
    fun resetToDefaultStation() {
        viewModelScope.launch {
            val userPref = userPreferences.observeUserData().first()
            val defaultStation =
                userPref.defaultStationId.ifEmpty { StationConfig.INSTANCE.station.id }
            userPreferences.setSelectedStationId(defaultStation)
        }
    }

    // Both calls run in order in one coroutine, so the page view is tracked only after
    // startWelredor returns.
    fun startMarketingSdks(cpn: String) {
        viewModelScope.launch {
            startWelredor(cpn, "MainActivity")
            welredorPageTrackUseCase.trackPageview()
        }
    }

    // Playback counts only while the player is playing and the media is live or CatchUp.
    fun subscribeForPlayback() {
        viewModelScope.launch {
            combine(audioPlayerController.playbackState, audioPlayerController.currentMediaFlow) { state, media ->
                    val playerState = state.isPlaying()
                    val media = media.mediaTypeValue
                    playerState && (media.isLive || media == MediaType.CatchUp)
                }
                .collect { shouldListen ->
                    if (shouldListen) {
                        reviewPromptRepository.start()
                        // Here this is the scope of the launched coroutine, so cancel() stops this
                        // collection after the first qualifying emission. start() is therefore
                        // reached once per subscription.
                        this.cancel()
                    }
                }
        }
    }

    // Only the name varies; the action and browsing method are fixed. The event is tracked
    // directly on the caller's thread, without launching a coroutine.
    fun trackNavigation(name: String) {
        val trackingData =
            hashMapOf<String, String>(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to name,
                "event_navigation_browsing_method" to "click",
            )
        analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(trackingData))
    }
}
