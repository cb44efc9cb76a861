/*
 * Drives the sign-in and sign-up landing screen and publishes each outcome as an AuthAction
 * through one MutableStateFlow that the UI collects. Auth0 credentials or a finished web flow
 * become session info from the ID token; syncProfileWithServer then fetches and stores the account
 * profile, starts tracking and emits Authorize. HTTP 401 leads to Logout, and HTTP 404 leads to a
 * Step2 state that carries a profile URL tagged with analytics parameters. getAuthParameters
 * builds the Auth0 request map. The state starts as Loading, and each later write replaces the
 * previous value.
 */
package com.velvatix.mobile.auth.presentation

import analytics.PageAnalyticsData
import analytics.TrackingEvent2
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthConfig
import app.auth.AuthenticationUrls
import app.auth.NbCredentials
import app.auth.SessionInfo
import app.factory.RegistrationTracker
import app.keys.BuildInfoProvider
import app.services.AppLogger
import app.services.FeatureFlags
import app.services.SessionController
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import com.newrelic.agent.android.NewRelic
import com.velvatix.mobile.auth.AuthRepository
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.auth.IdTokenSessionMapper
import com.velvatix.mobile.core.auth.model.AuthError
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.BranchTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.EmailAgeUseCase
import com.velvatix.mobile.core.domain.usecase.FirebaseEventUseCase
import com.velvatix.mobile.core.domain.usecase.LogoutUseCase
import com.velvatix.mobile.core.domain.usecase.NorrilorProfileSyncUseCase
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.notifications.NotificationManager2
import data.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.AccountRepository
import retrofit2.HttpException
import session.UserPreferences
import settings.AnalyticsHelper
import settings.GetGoogleAdId
import settings.PageAnalytics
import storage.UserProfileRepository
import timber.log.Timber
import user.account.UserProfile
import javax.inject.Inject

private const val TAG = "AuthenticationViewModel"

@HiltViewModel
class AuthenticationViewModel @Inject constructor(
    private val getGoogleAdId: GetGoogleAdId,
    private val userPreferences: UserPreferences,
    private val emailAgeUseCase: EmailAgeUseCase,
    private val startWelredorUseCase: StartWelredorUseCase,
    private val idTokenSessionMapper: IdTokenSessionMapper,
    private val registrationTracker: RegistrationTracker,
    pageAnalytics: PageAnalytics,
    private val analyticsPageParamsUseCase: AnalyticsPageParamsUseCase,
    val analyticsHelper: AnalyticsTrackingUseCase,
    private val welredorEventUseCase: WelredorEventUseCase,
    private val authenticationUrls: AuthenticationUrls,
    featureFlags: FeatureFlags,
    private val authConfig: AuthConfig,
    private val authRepository: AuthRepository,
    private val trackingPayloads: AnalyticsHelper,
    private val userProfileRepository: UserProfileRepository,
    private val accountRepository: AccountRepository,
    private val norrilorProfileSyncUseCase: NorrilorProfileSyncUseCase,
    private val sessionController: SessionController,
    private val appLogger: AppLogger,
    private val notificationManager: NotificationManager2,
    private val branchTrackingUseCase: BranchTrackingUseCase,
    private val buildInfoProvider: BuildInfoProvider,
    private val firebaseEventUseCase: FirebaseEventUseCase,
    private val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    /**
     * Read once at construction, and every Loading state built later reuses this value.
     */
    private val isSponsorEnabled: Boolean = featureFlags.isEnabled(FeatureFlag.IS_SPONSOR_ENABLED)

    /**
     * A StateFlow keeps only the latest value, and assigning a value equal to the current one is
     * not re-emitted to collectors.
     */
    private val _authState = MutableStateFlow<AuthAction>(AuthAction.Loading(isSponsorEnabled))
    val state: Flow<AuthAction> = _authState

    /**
     * The analytics ID is fetched on first use by getAuthParameters or resumeStep2Registration,
     * then cached for the ViewModel's lifetime.
     */
    private val tealiumUuid by lazy {
        trackingPayloads.getAnalId()
    }

    private val isSkipEnabled: Boolean = featureFlags.isEnabled(FeatureFlag.SKIP_REGISTRATION)

    /**
     * Must stay declared above the init block, because Kotlin runs property initializers and init
     * blocks in declaration order and trackPage reads this value.
     */
    private val analytics: PageAnalyticsData = pageAnalytics.getPageData(AppScreen.LANDING)

    init {
        trackPage()
    }

    /**
     * Each argument is appended with Uri.Builder, which encodes it; the query gains brand, ILC,
     * vis_id and targs in that order, and existing keys are not replaced.
     */
    private fun appendArgsToUrl(url: String?, tealiumUuid: String, analyticsData: String): String {
        val uri = url?.let { Uri.parse(it) }?.buildUpon()?.apply {
            appendQueryParameter(KEY_BRAND, authConfig.appId)
            appendQueryParameter(KEY_ILC, authConfig.auth0Ilc)
            appendQueryParameter(KEY_VIS_ID, tealiumUuid)
            appendQueryParameter(KEY_TARGS, analyticsData)
        }?.build()

        return uri.toString()
    }

    /**
     * Called with accountAgeLessThan30Seconds: true reports an automated "registration : success",
     * and false reports a clicked "login success".
     */
    private fun authenticationAnalytics(isLessThan30Seconds: Boolean) {
        val data: HashMap<String, String> = if (isLessThan30Seconds) hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to "registration : success",
            "event_navigation_browsing_method" to "automated",
        ) else hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to "login success",
            "event_navigation_browsing_method" to "click",
        )
        analyticsHelper.track(TrackingEvent2.ActionEvent(data))
    }

    /**
     * A null session, meaning no details came from authenticate, becomes SERVER_ERROR without any
     * server call.
     */
    private suspend fun nextAuthState(userDetails: SessionInfo?) {
        if (userDetails != null) syncProfileWithServer(userDetails)
        else _authState.value = AuthAction.Error(AuthError.Network.SERVER_ERROR)
    }

    /**
     * A null session returns without touching the state, so a Loading set by
     * handleIncompleteRegistration stays as it is.
     */
    private suspend fun resumeStep2Registration(userDetailsEntity: SessionInfo?) {
        if (userDetailsEntity == null) return
        val adId = getGoogleAdId.getAdId()
        val analyticsInfo = trackingPayloads.buildRegistrationPayload(adId, "registration page : step 2")
        val profilePageUrl = appendArgsToUrl(
            url = authenticationUrls.profileUrl,
            tealiumUuid = tealiumUuid,
            analyticsData = analyticsInfo
        )
        // Step2 needs the session cookie, so a session without one becomes NOT_FOUND rather than a
        // Step2 with no cookie.
        _authState.value = userDetailsEntity.cookie?.let {
            AuthAction.Step2(
                cookie = it,
                profilePageURL = profilePageUrl,
            )
        } ?: AuthAction.Error(AuthError.Network.NOT_FOUND)
    }

    private fun startNorrilor(userProfile: UserProfile) {
        norrilorProfileSyncUseCase.syncUserProfile(userProfile)
    }

    private suspend fun startWelredorTracking(cpn: String) {
        startWelredorUseCase(cpn, SCREEN_NAME)
    }

    /**
     * Order matters: the profile is fetched, the cpn is stored and registered with NewRelic and
     * notifications, and the profile is saved before tracking starts and Authorize is emitted.
     */
    private suspend fun syncProfileWithServer(userDetails: SessionInfo) {
        try {
            // Without a cookie the server is not called and the user is logged out.
            if (userDetails.cookie == null) _authState.value = AuthAction.Logout
            else {
                val userProfile =
                    accountRepository.getFromServer(cpn = userDetails.cpn, cookie = userDetails.cookie!!)

                // cpnOrEmpty is the single identifier passed to preferences, NewRelic,
                // notifications and Welredor tracking.
                userPreferences.setUserCpn(userProfile.cpnOrEmpty)

                NewRelic.setUserId(userProfile.cpnOrEmpty)
                notificationManager.login(userProfile.cpnOrEmpty)
                userProfileRepository.saveUserProfile(userProfile)

                // A null account age skips both the navigation event and the registration-complete
                // call.
                userProfile.accountAgeLessThan30Seconds?.let {
                    authenticationAnalytics(isLessThan30Seconds = it)
                    // On the onSignUpWebCompleted path, trackRegistrationComplete has already run
                    // before this method, so a new account under 30 seconds old reaches it again
                    // here.
                    if (it) registrationTracker.trackRegistrationComplete()
                }

                // Authorize is set only after Norrilor and Welredor start; if either throws, the
                // catch below logs it and no Authorize is emitted.
                startNorrilor(userProfile)
                startWelredorTracking(userProfile.cpnOrEmpty)
                _authState.value = AuthAction.Authorize

            }
        } catch (e: Exception) {
            // Errors other than HTTP 401 and 404 are logged and set the state to an error.
            if (e is HttpException) when (e.code()) {
                // Unauthorized user: log out
                401 -> _authState.value = AuthAction.Logout
                // Step 2 registration
                404 -> resumeStep2Registration(userDetails)

                else -> {
                    Timber.d("Unexpected HttpException during registration")
                    _authState.value = AuthAction.Error(AuthError.Network.SERVER_ERROR)
                }
            } else {
                // Non-HTTP failures, including any thrown by the tracking starters, map to
                // UNKNOWN, while unexpected HTTP codes map to SERVER_ERROR.
                Timber.d("Unexpected Exception during registration")
                _authState.value = AuthAction.Error(AuthError.Network.UNKNOWN)
            }

        }
    }

    /**
     * Runs from init, so each new ViewModel sends one analytics page event and one Welredor
     * pageview for the landing screen.
     */
    private fun trackPage() {
        val pageInfo = analyticsPageParamsUseCase.buildPageParams(
            pageName = analytics.pageNameCopy,
            pageSection = analytics.pageSectionCopy,
            pageType = analytics.pageTypeCopy,
            siteName = analytics.pageSiteNameCopy,
            pageRestrictions = analytics.pageRestrictionsCopy
        )

        analyticsHelper.track(TrackingEvent2.PageEvent(pageInfo))
        welredorEventUseCase.trackPageview()
    }

    /**
     * Access denied maps to INVALID_USER_NAME and a missing browser to NO_BROWSER; every other
     * exception, Auth0 or not, maps to UNKNOWN.
     */
    fun onAuthError(e: Exception) {
        val error = when (e) {
            is AuthenticationException -> when {
                e.isAccessDenied -> AuthError.Network.INVALID_USER_NAME
                e.isBrowserAppNotAvailable -> AuthError.Network.NO_BROWSER
                else -> AuthError.Network.UNKNOWN
            }

            else -> AuthError.Network.UNKNOWN
        }

        val message = "Credentials Error! ${e.message}"
        Timber.d(message)
        _authState.value = AuthAction.Error(error)
    }

    /**
     * Emits Authorize directly, with no profile fetch or tracking, unlike the credentials path.
     */
    fun onLoginWebCompleted() {
        _authState.value = AuthAction.Authorize
    }

    /**
     * A Loading or null result leaves the state unchanged, and so does an ID token that cannot be
     * parsed, which is only logged.
     */
    fun onSignUpWebCompleted() {
        viewModelScope.launch {
            val response = authRepository.login()
            when (response) {
                is ApiResult.Error -> _authState.value = AuthAction.Error(response.error)
                is ApiResult.Loading, null -> Unit
                is ApiResult.Success -> {
                    val credentials = response.data
                    val userDetails = idTokenSessionMapper.parseIdToken(credentials.idToken)
                    if (userDetails != null) {
                        registrationTracker.trackRegistrationComplete()
                        syncProfileWithServer(userDetails)
                    } else Timber.d("Credentials.idToken couldn't be parsed!")
                }
            }
        }
    }

    /**
     * The Logout state is deferred by 100 ms on viewModelScope, so it is never emitted if the
     * ViewModel is cleared within that time, although logout() has already run.
     */
    fun handleLogout() {
        // The program's only holder of LogoutUseCase: playback stops, profile and session go.
        logoutUseCase.logout()
        viewModelScope.launch {
            delay(100)
            _authState.value = AuthAction.Logout
        }
    }

    /**
     * A map containing the request parameters for Auth0.
     * Takes [isSignUp] to build different parameters for the signup or signin flow.
     */
    suspend fun getAuthParameters(isSignUp: Boolean): Map<String, Any> {
        // Suspends for the ad ID on every call; the ID is not cached the way the analytics ID is.
        val adId = getGoogleAdId.getAdId()

        val analyticsInfo = if (isSignUp) trackingPayloads.buildRegistrationPayload(adId, "registration page")
        else trackingPayloads.buildSignInPayload(adId)

        // Values are typed Any, but every entry here is a String. Sign-in produces 4 entries and
        // sign-up produces 5.
        val authParams = mutableMapOf<String, Any>(
            KEY_PROMPT to LOGIN,
            KEY_ILC to authConfig.auth0Ilc,
            KEY_VIS_ID to tealiumUuid,
            KEY_TARGS to analyticsInfo,
        )

        // SIGNUP_JSON is 26 bytes, which Base64 encodes as 9 groups of 4, giving 36 characters;
        // Base64.DEFAULT also appends a trailing newline.
        if (isSignUp) authParams[KEY_NUSTATE] = Base64.encodeToString(
            SIGNUP_JSON.toByteArray(),
            Base64.DEFAULT
        )

        return authParams
    }

    fun getLogoutUrl(): String = authenticationUrls.userSignOutUrl

    /**
     * Resets to the initial Loading state, replacing any error such as NO_BROWSER.
     */
    fun onNoBrowser() {
        _authState.value = AuthAction.Loading(isSponsorEnabled)
    }

    /**
     * Loading is set before the launch so the UI shows it while login() runs; a Success whose
     * token fails to parse leaves it in Loading.
     */
    fun handleIncompleteRegistration() {
        _authState.value = AuthAction.Loading(isSponsorEnabled)
        viewModelScope.launch {
            val response = authRepository.login()
            when (response) {
                is ApiResult.Success -> {
                    resumeStep2Registration(idTokenSessionMapper.parseIdToken(response.data.idToken))
                }

                is ApiResult.Error -> {
                    _authState.value = AuthAction.Error(response.error)
                }

                is ApiResult.Loading, null -> Unit
            }
        }
    }

    /**
     * authenticate runs synchronously on the calling thread; only the follow-up state change is
     * launched in viewModelScope.
     */
    fun onCredentialsReceived(credentials: Credentials, isSignUp: Boolean) {
        Timber.tag(TAG).d("credentials expires At -> ${credentials.expiresAt}")
        // Token values are never written to the log, only placeholders.
        Timber.tag(TAG).d("credentials id token -> [redacted]")
        Timber.tag(TAG).d("credentials refresh token -> [redacted]")
        val userDetails = authRepository.authenticate(
            NbCredentials(
                credentials.idToken, credentials.accessToken, credentials.type,
                credentials.refreshToken, credentials.expiresAt, credentials.scope
            )
        )

        viewModelScope.launch {

            Timber.tag(TAG).d("Decoded JWT token, cpn is ${userDetails?.cpn}")
            nextAuthState(userDetails)
        }
    }

    fun isSkipEnabled(): Boolean = isSkipEnabled

    fun stateFlow(): Flow<AuthAction> = state

    /**
     * The click is tracked before Skip is emitted; the tracking itself runs in a launched
     * coroutine.
     */
    fun skipLogin() {
        trackLandingButtonClick(buttonType = LandingButton.SKIP)
        _authState.value = AuthAction.Skip
    }

    /**
     * If actionMap is missing or lacks the action, the event is sent with an empty navigation
     * name.
     */
    fun trackLandingButtonClick(buttonType: LandingButton) {
        val action = when (buttonType) {
            LandingButton.SIGN_IN -> AnalyticsAction.SIGN_IN
            LandingButton.SIGN_UP -> AnalyticsAction.SIGN_UP
            LandingButton.SKIP -> AnalyticsAction.SKIP
        }

        viewModelScope.launch {
            val data: HashMap<String, String> = hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to (analytics.actionMap?.get(action) ?: ""),
                "event_navigation_browsing_method" to "click",
            )

            analyticsHelper.track(TrackingEvent2.ActionEvent(data))
        }
    }

    companion object {
        const val TEALIUM_UUID = "uuid"
        const val SCREEN_NAME = "landing"
        const val KEY_BRAND = "brand"
        /**
         * Used both as a query key in appendArgsToUrl and as a key in the Auth0 parameter map.
         */
        const val KEY_ILC = "ILC"
        const val KEY_VIS_ID = "vis_id"
        const val KEY_TARGS = "targs"
        const val KEY_PROMPT = "prompt"
        const val LOGIN = "login"

        /**
         * Only sign-up requests carry this key, with the Base64 form of SIGNUP_JSON as its value.
         */
        const val KEY_NUSTATE = "nustate"
        private const val SIGNUP_JSON = """{"initialScreen":"signUp"}"""

        /**
         * Each value maps one-to-one to an AnalyticsAction in trackLandingButtonClick.
         */
        enum class LandingButton {
            SIGN_IN, SIGN_UP, SKIP
        }
    }
}
