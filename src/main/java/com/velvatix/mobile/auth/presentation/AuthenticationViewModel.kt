package com.velvatix.mobile.auth.presentation

import android.net.Uri
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import com.newrelic.agent.android.NewRelic
import com.onesignal.OneSignal
import com.zensario.tsliveen.auth.UserDetailsEncoder
import com.zensario.tsliveen.auth.use_cases.SuccessfulRegistrationAnalyticsUseCase
import com.zensario.tsliveen.welredor.WelredorUseCase
import com.tealium.library.Tealium
import com.wd.mobile.core.data.model.PageAnalyticsData
import com.wd.mobile.core.data.user.model.EmailVerificationStatus
import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.RegistrationTrackingInfoEntity
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.authUrls.AuthenticationUrls
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.authentication.models.AuthConfig
import com.wd.mobile.core.domain.authentication.models.UserDetailsEntity
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.common.IsOver24HoursUseCase
import com.wd.mobile.core.domain.common.errors.AuthError
import com.wd.mobile.core.domain.norrilor.repository.NorrilorRepository
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.domain.user.model.EmailVerification
import com.wd.mobile.core.domain.user.model.UserProfile
import com.wd.mobile.core.domain.user.repository.ProfileRepository
import com.wd.mobile.core.domain.user.repository.UserProfileRepository
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.model.RepositoryResponseModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

/**
 * Log tag; private, so it is visible only within this file.
 */
private const val TAG = "AuthenticationViewModel"

@HiltViewModel
class AuthenticationViewModel @Inject constructor(
    private val googleAdvertisementIdUseCase: GoogleAdvertisementIdUseCase,
    private val tealium: Tealium,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val isOver24HoursUseCase: IsOver24HoursUseCase,
    private val welredorUseCase: WelredorUseCase,
    private val authDecoder: UserDetailsEncoder,
    private val successfulRegistrationAnalyticsUseCase: SuccessfulRegistrationAnalyticsUseCase,
    brandMapper: BrandMapper,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    private val analyticsUseCase: AnalyticsTrackingUseCase,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    private val authenticationUrls: AuthenticationUrls,
    featureConfig: FeatureConfig,
    private val authConfig: AuthConfig,
    private val credentialsRepository: CredentialsRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val userProfileRepository: UserProfileRepository,
    private val profileRepository: ProfileRepository,
    private val norrilorRepository: NorrilorRepository,
) : ViewModel() {

    /**
     * StateFlow skips a value equal to the current one, so setting the same state twice emits only
     * once.
     */
    private val _authState = MutableStateFlow<AuthState>(AuthState.Loading)
    /**
     * Exposed as a read-only Flow so only this class can change the state.
     */
    val state: Flow<AuthState> = _authState

    /**
     * Read once, on first use, for the life of this view model; a missing value becomes an empty
     * string rather than null.
     */
    private val tealiumUuid by lazy {
        tealium.dataSources.persistentDataSources.getString(
            TEALIUM_UUID, ""
        ).orEmpty()
    }

    /**
     * The flag is read once at construction, so later config changes don't affect this screen.
     */
    val isSkipEnabled: Boolean = featureConfig.getFlag(FeatureFlag.SKIP_REGISTRATION)

    private val analytics: PageAnalyticsData = brandMapper.get(AppScreen.LANDING)

    /**
     * Runs once per view model, and a ViewModel survives configuration changes, so a rotated
     * screen is not tracked again.
     */
    init {
        trackPage()
    }

    private fun appendArgsToUrl(url: String?, tealiumUuid: String, analyticsData: String): String {
        // Parameters are appended after any existing query, in the order brand, ILC, vis_id,
        // targs, each encoded by Uri.Builder.
        val uri = url?.let { Uri.parse(it) }?.buildUpon()?.apply {
            appendQueryParameter(KEY_BRAND, authConfig.appId)
            appendQueryParameter(KEY_ILC, authConfig.auth0Ilc)
            appendQueryParameter(KEY_VIS_ID, tealiumUuid)
            appendQueryParameter(KEY_TARGS, analyticsData)
        }?.build()

        // A null url leaves uri null, and Kotlin's toString on null returns the string "null".
        return uri.toString()
    }

    private fun authenticationAnalytics(isLessThan30Seconds: Boolean) {
        // True marks an automated registration success, and false marks a clicked login success.
        val data: HashMap<String, String> = if (isLessThan30Seconds) hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to "registration : success",
            "event_navigation_browsing_method" to "automated",
        ) else hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to "login success",
            "event_navigation_browsing_method" to "click",
        )
        analyticsUseCase.track(
            data = TrackingData.Action(
                data = data
            )
        )
    }

    private fun checkEmailVerificationState(
        userDetails: UserDetailsEntity,
        resumeRegistration: Boolean = false,
        userProfile: UserProfile,
    ) {
        viewModelScope.launch {
            try {
                // A missing email or cookie ends the coroutine without touching the state, so
                // whatever state was last set stays.
                val email = userDetails.email ?: return@launch
                if (userDetails.cookie == null) return@launch
                val emailVerification = profileRepository.sentEmailVerification(
                    cpn = userProfile.cpn,
                    cookie = userProfile.cookie,
                    email = email,
                )

                when (emailVerification) {
                    is EmailVerification.Verified -> {
                        userPreferencesRepository.setEmailVerificationStatus(emailVerification.status)
                        emailVerificationCompleted()
                    }

                    is EmailVerification.Pending -> {
                        userPreferencesRepository.setEmailVerificationStatus(emailVerification.status)
                        handleEmailStatus(emailVerification.status, userProfile, userDetails)
                    }

                    is EmailVerification.NotVerified -> {
                        // The creation time is stored before the 24-hour check, so later reads see
                        // the latest value even when the user is let through.
                        userPreferencesRepository.setEmailCreatedTime(emailVerification.createdTime)
                        userPreferencesRepository.setEmailVerificationStatus(emailVerification.status)

                        // A NotVerified email is shown the verification page only when resuming
                        // registration or once more than 24 hours have passed since creation;
                        // otherwise the user is let through as if verified.
                        val isOver24Hours = isOver24HoursUseCase(emailVerification.createdTime)
                        if (resumeRegistration || isOver24Hours)
                            handleEmailStatus(emailVerification.status, userProfile, userDetails)
                        else emailVerificationCompleted()
                    }

                    is EmailVerification.Unknown -> {
                        // An Unknown result stores no status and ends in an error state.
                        _authState.value = AuthState.Error(AuthError.EMAIL_VERIFICATION_ERROR)
                    }
                }
            } catch (e: Exception) {
                // Any exception from the repositories or the status handling ends in an UNKNOWN
                // error.
                Timber.e(e)
                _authState.value = AuthState.Error(AuthError.UNKNOWN)
            }
        }
    }

    private suspend fun handleEmailStatus(
        emailVerification: EmailVerificationStatus,
        userProfile: UserProfile,
        userDetailsEntity: UserDetailsEntity,
    ) {
        val adId = googleAdvertisementIdUseCase.getAdId()
        val analyticsInfo = analyticsRepository.getEmailVerificationTrackingInfo(
            brand = "CPN:${userProfile.cpn}", adId = adId, actionName = emailVerification.name
        )
        val emailVerificationUrl = appendArgsToUrl(
            url = authenticationUrls.getEmailVerificationUrl(),
            tealiumUuid = tealiumUuid,
            analyticsData = analyticsInfo
        )

        _authState.value = AuthState.EmailVerification(
            cookie = userDetailsEntity.cookie,
            url = emailVerificationUrl,
        )
    }

    private suspend fun nextAuthState(userDetails: UserDetailsEntity?) {
        // A null decoded token means the server data couldn't be read, so it becomes a
        // SERVER_ERROR.
        if (userDetails != null) syncProfileWithServer(userDetails)
        else _authState.value = AuthState.Error(AuthError.SERVER_ERROR)
    }

    private suspend fun resumeStep2Registration(userDetailsEntity: UserDetailsEntity?) {
        // A null entity returns without a state change, so after resumeRegistration the state
        // stays Loading.
        if (userDetailsEntity == null) return
        val adId = googleAdvertisementIdUseCase.getAdId()
        val analyticsInfo = analyticsRepository.getRegistrationTrackingInfo(
            entity = RegistrationTrackingInfoEntity(
                adId = adId, brand = "registration page : step 2"
            )
        )
        val profilePageUrl = appendArgsToUrl(
            url = authenticationUrls.getProfilePageUrl(),
            tealiumUuid = tealiumUuid,
            analyticsData = analyticsInfo
        )
        // Step 2 needs a cookie; without one the state becomes a NOT_FOUND error.
        _authState.value = userDetailsEntity.cookie?.let {
            AuthState.Step2(
                cookie = it,
                url = profilePageUrl,
            )
        } ?: AuthState.Error(AuthError.NOT_FOUND)
    }

    private fun startNorrilor() {
        norrilorRepository.enableNorrilorSdk()
        norrilorRepository.setNorrilorUserData()
    }

    private suspend fun startWelredorTracking() {
        welredorUseCase.setWelredorIdentity()
        welredorUseCase.setWelredorUser()
    }

    private suspend fun syncProfileWithServer(userDetails: UserDetailsEntity) {
        try {
            if (userDetails.cookie == null) _authState.value = AuthState.Logout
            else {
                val userProfile =
                    profileRepository.getFromServer(cpn = userDetails.cpn, cookie = userDetails.cookie!!)

                userPreferencesRepository.setUserCpn(userProfile.cpn)

                NewRelic.setUserId(userProfile.cpn)
                OneSignal.setExternalUserId(userProfile.cpn)
                userProfileRepository.saveUserProfile(userProfile)

                // A null age sends neither event; true sends the registration-success navigation
                // event plus the registration event, and false sends login success.
                userProfile.accountAgeLessThan30Seconds?.let {
                    authenticationAnalytics(isLessThan30Seconds = it)
                    if (it) successfulRegistrationAnalyticsUseCase.sendSuccessfulRegistrationEvent(
                        userProfile.cpn
                    )
                }

                // Authorize is set only after Norrilor and Welredor start; if either throws, the
                // catch below logs it and no Authorize is emitted.
                startNorrilor()
                startWelredorTracking()
                _authState.value = AuthState.Authorize

            }
        } catch (e: Exception) {
            // Errors other than HTTP 401 and 404 are only logged, and the state is left unchanged.
            if (e is HttpException) when (e.code()) {
                // Unauthorized user: log out
                401 -> _authState.value = AuthState.Logout
                // Step 2 registration
                404 -> resumeStep2Registration(userDetails)

                else -> "Unexpected HttpException during registration".logDebug()
            } else "Unexpected Exception during registration".logDebug()

        }
    }

    private fun trackPage() {
        val pageInfo = getPageTrackingMap(
            pageName = analytics.pageName,
            pageSection = analytics.pageSection,
            pageType = analytics.pageType,
            pageSiteName = analytics.pageSiteName,
            pageRestrictions = analytics.pageRestrictions
        )

        analyticsUseCase.track(
            data = TrackingData.Page(
                data = pageInfo
            ),
        )
        welredorPageTrackUseCase(analytics.pageName)
    }

    fun credentialsError(e: Exception) {
        val error = when (e) {
            is AuthenticationException -> when {
                // Access denied maps to an invalid user name, and a missing browser gets its own
                // error; every other failure is UNKNOWN.
                e.isAccessDenied -> AuthError.INVALID_USER_NAME
                e.isBrowserAppNotAvailable -> AuthError.NO_BROWSER
                else -> AuthError.UNKNOWN
            }

            else -> AuthError.UNKNOWN
        }

        val message = "Credentials Error! ${e.message}"
        message.logDebug()
        _authState.value = AuthState.Error(error)
    }

    fun emailVerificationCompleted() {
        _authState.value = AuthState.Authorize
    }

    fun finishRegistration() {
        viewModelScope.launch {
            val response = credentialsRepository.getCredentials()
            when (response) {
                is RepositoryResponseModel.ErrorResult -> credentialsError(response.exception)
                is RepositoryResponseModel.SuccessResult -> {
                    val credentials = response.value
                    // If the token can't be decoded, the failure is only logged and the state is
                    // left unchanged.
                    val userDetails = authDecoder.decode(credentials.idToken)
                    if (userDetails != null) {
                        // The registration event is sent before the profile sync, so it goes out
                        // even if the sync fails.
                        successfulRegistrationAnalyticsUseCase.sendSuccessfulRegistrationEvent(
                            userDetails.cpn
                        )
                        syncProfileWithServer(userDetails)
                    } else "Credentials.idToken couldn't be parsed!".logDebug()
                }
            }
        }
    }

    fun forceLogout() {
        viewModelScope.launch {
            // Logout is emitted 100 ms after the call, so any state set during that window,
            // including by resetState, is overwritten.
            delay(100)
            _authState.value = AuthState.Logout
        }
    }

    /**
     * A map containing the request parameters for Auth0.
     * Takes [isSignUp] to build different parameters for the signup or signin flow.
     */
    suspend fun getAuthParams(isSignUp: Boolean): Map<String, Any> {
        val adId = googleAdvertisementIdUseCase.getAdId()

        val analyticsInfo = if (isSignUp) analyticsRepository.getRegistrationTrackingInfo(
            entity = RegistrationTrackingInfoEntity(
                adId = adId, brand = "registration page"
            )
        ) else analyticsRepository.getSignInTrackingInfo(adId = adId)

        val authParams = mutableMapOf<String, Any>(
            KEY_PROMPT to LOGIN,
            KEY_ILC to authConfig.auth0Ilc,
            KEY_VIS_ID to tealiumUuid,
            KEY_TARGS to analyticsInfo,
        )

        // Base64.DEFAULT appends a trailing newline, so the 26-byte JSON becomes 36 characters
        // plus a newline.
        if (isSignUp) authParams[KEY_NUSTATE] = Base64.encodeToString(
            SIGNUP_JSON.toByteArray(),
            Base64.DEFAULT
        )

        return authParams
    }

    fun resetState() {
        _authState.value = AuthState.Loading
    }

    fun resumeRegistration() {
        // Loading is set first so the screen stays in that state until Step2 or an error arrives.
        _authState.value = AuthState.Loading
        viewModelScope.launch {
            val response = credentialsRepository.getCredentials()
            when (response) {
                is RepositoryResponseModel.SuccessResult -> {
                    resumeStep2Registration(authDecoder.decode(response.value.idToken))
                }

                is RepositoryResponseModel.ErrorResult -> {
                    credentialsError(response.exception)
                }
            }
        }
    }

    fun saveCredentials(credentials: Credentials) {
        // Only the expiry time is logged; the tokens are never written to the log.
        logDebug("AuthenticationViewModel", "credentials expires At -> ${credentials.expiresAt}")
        logDebug("AuthenticationViewModel", "credentials id token -> [redacted]")
        logDebug("AuthenticationViewModel", "credentials refresh token -> [redacted]")
        // Credentials are saved before the token is decoded, so they persist even when decoding
        // fails and the state becomes SERVER_ERROR.
        credentialsRepository.save(credentials)

        viewModelScope.launch {

            val userDetails = authDecoder.decode(credentials.idToken)
            logDebug("AuthenticationViewModel", "Decoded JWT token, cpn is ${userDetails?.cpn}")
            nextAuthState(userDetails)
        }
    }

    fun skipRegistration() {
        // Tracking runs in a coroutine, so Skip may be emitted before the event is sent.
        trackAnalytics(buttonType = LandingButton.SKIP)
        _authState.value = AuthState.Skip
    }

    fun trackAnalytics(buttonType: LandingButton) {
        val action = when (buttonType) {
            LandingButton.SIGN_IN -> AnalyticsAction.SIGN_IN
            LandingButton.SIGN_UP -> AnalyticsAction.SIGN_UP
            LandingButton.SKIP -> AnalyticsAction.SKIP
        }

        viewModelScope.launch {
            val data: HashMap<String, String> = hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to (analytics.actions?.get(action) ?: ""),
                "event_navigation_browsing_method" to "click",
            )

            analyticsUseCase.track(
                data = TrackingData.Action(
                    data = data
                )
            )
        }
    }

    companion object {
        const val TEALIUM_UUID = "uuid"
        const val KEY_BRAND = "brand"
        const val KEY_ILC = "ILC"
        const val KEY_VIS_ID = "vis_id"
        const val KEY_TARGS = "targs"
        const val KEY_PROMPT = "prompt"
        const val LOGIN = "login"

        const val KEY_NUSTATE = "nustate"
        private const val SIGNUP_JSON = """{"initialScreen":"signUp"}"""

        enum class LandingButton {
            SIGN_IN, SIGN_UP, SKIP
        }
    }
}
