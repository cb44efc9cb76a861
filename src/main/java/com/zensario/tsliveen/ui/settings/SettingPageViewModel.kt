/*
 * Holds the settings screen's state and the analytics and preference-link work it needs. The
 * constructor reads the signed-in status and three feature flags once, so the settings state moves
 * from Unknown to Success before any collector can subscribe. Later changes to those flags or to
 * the sign-in status are not reflected. The version state is filled first from the app version
 * name, or stays Empty when that lookup fails. The other members run only on demand: they build
 * the contact-preferences URL together with the profile cookie, or send page and action analytics
 * using the SETTINGS screen's brand mapping.
 */
package com.zensario.tsliveen.ui.settings

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.zensario.tsliveen.ui.settings.model.SettingViewState
import com.zensario.tsliveen.ui.settings.model.VersionItemViewState
import com.tealium.library.Tealium
import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.authUrls.AuthenticationUrls
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.authentication.models.AuthConfig
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.common.ConfigRepository
import com.wd.mobile.core.domain.deviceInfo.repository.DeviceInfoRepository
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.domain.user.repository.UserProfileRepository
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.model.RepositoryResponseModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import javax.inject.Inject

@HiltViewModel
class SettingPageViewModel @Inject constructor(
    private val tealium: Tealium,
    private val authConfig: AuthConfig,
    credentialsRepository: CredentialsRepository,
    private val googleAdvertisementIdUseCase: GoogleAdvertisementIdUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val userProfileRepository: UserProfileRepository,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    brandMapper: BrandMapper,
    private val configRepository: ConfigRepository,
    private val authenticationUrls : AuthenticationUrls,
    featureConfig: FeatureConfig

) : ViewModel() {
    /**
     * Starts as Unknown, but init replaces it, so observers normally receive Success first.
     */
    private val _settingsViewState = MutableStateFlow<SettingViewState>(SettingViewState.Unknown)
    private val _versionInfo = MutableStateFlow<VersionItemViewState>(VersionItemViewState.Empty)
    /**
     * Resolved once per ViewModel and shared by trackAction and trackPage as the source of action
     * names and page fields.
     */
    private val analytics = brandMapper.get(AppScreen.SETTINGS)

    /**
     * Read from persistent storage on first use and then cached for the life of this ViewModel. A
     * missing value becomes an empty string, not null.
     */
    private val tealiumUuid: String by lazy {
        tealium.dataSources.persistentDataSources.getString(TEALIUM_UUID, "").orEmpty()
    }

    init {
        initVersionInfo()

        // Each value is taken once here and frozen into the Success state.
        val isUserSignedIn = credentialsRepository.isSignedIn()
        val isAlexaSwitchEnabled = featureConfig.getFlag(FeatureFlag.IS_ALEXA_LINKING_ENABLED)
        val isPushNotifSwitchEnabled =
            featureConfig.getFlag(FeatureFlag.IS_PUSH_NOTIFICATIONS_ENABLED)
        // The account-deletion switch is driven by the authentication flag, not by a flag of its
        // own.
        val isAccountDeletionSwitchEnabled =
            featureConfig.getFlag(FeatureFlag.IS_AUTHENTICATION_ENABLED)
        _settingsViewState.value = SettingViewState.Success(
            isAlexaSwitchEnabled,
            isPushNotifSwitchEnabled,
            isUserSignedIn,
            isAccountDeletionSwitchEnabled
        )
    }


    /**
     * Maps the repository result directly to view state: SuccessResult becomes Version and
     * ErrorResult becomes Empty. Because the when covers both cases, no other state can come out
     * of it.
     */
    private fun initVersionInfo() {
        val versionNameResult = deviceInfoRepository.getAppVersionName()
        _versionInfo.value = when (versionNameResult) {
            is RepositoryResponseModel.SuccessResult ->
                VersionItemViewState.Version(versionNameResult.value)
            is RepositoryResponseModel.ErrorResult -> VersionItemViewState.Empty
        }

    }

    /**
     * Read from the config repository on every access, not cached.
     */
    val appName: String
        get() = configRepository.getBrandDisplayName()


    val settingsViewState: StateFlow<SettingViewState>
        get() = _settingsViewState.asStateFlow()

    /**
     * Suspends until the preferences flow emits once, then reads the CPN from that first value
     * only.
     */
    suspend fun getUserCpn(): String? = userPreferencesRepository.getUserData().first().userCpn

    val versionInfo: StateFlow<VersionItemViewState>
        get() = _versionInfo.asStateFlow()

    /**
     * Returns the built preferences URL paired with the profile cookie. When there is no user
     * profile, or when any step throws, it returns two nulls, so callers must treat a null URL as
     * failure.
     */
    suspend fun requestPreferenceUrl(): Pair<String?, String?> {
        try {
            val userProfile =
                userProfileRepository.getUserProfile() ?: return Pair(null, null)
            // The ad ID is fetched before the tracking info because that info is derived from it.
            val adId = googleAdvertisementIdUseCase.getAdId()
            val contactPreferenceInfo = analyticsRepository.getContactPreferencesTrackingInfo(adId)

            // The four parameters are appended in order after any query already in the base URL,
            // and each value is encoded by the URI builder.
            val url = Uri.parse(authenticationUrls.getPreferencesUrl()).buildUpon()
            url.appendQueryParameter(KEY_BRAND, authConfig.getAppId())
            url.appendQueryParameter(KEY_ILC, authConfig.getAuth0Ilc())
            // Touching this property here triggers the lazy read on the first call.
            url.appendQueryParameter(KEY_VIS_ID, tealiumUuid)
            url.appendQueryParameter(KEY_TARGS, contactPreferenceInfo)

            return Pair(url.build().toString(), userProfile.cookie)
        } catch (exception: Exception) {
            logDebug("Contact preferences exception: $exception")
        }
        // If error then return a pair of nulls
        return Pair(null, null)
    }

    fun trackAction(action: AnalyticsAction) {
        // An action with no mapping in the brand analytics still produces an event, but with an
        // empty navigation name.
        val navigationName = analytics.actions?.get(action) ?: ""

        val actionMap = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to navigationName,
            "event_navigation_browsing_method" to "click"
        )

        // Each call sends one action event with the three fixed keys.
        analyticsTrackingUseCase.track(TrackingData.Action(actionMap))
    }

    fun trackPage() {
        // Every page field comes from the screen's brand mapping, so no caller input affects the
        // page map.
        val pageMap = getPageTrackingMap.invoke(
            pageName = analytics.pageName,
            pageSection = analytics.pageSection,
            pageType = analytics.pageType,
            pageSiteName = analytics.pageSiteName,
            pageRestrictions = analytics.pageRestrictions
        )

        // The analytics page event is sent before the Welredor page track. Both use the same
        // pageName.
        analyticsTrackingUseCase.track(TrackingData.Page(pageMap))

        welredorPageTrackUseCase.invoke(analytics.pageName)
    }

    /**
     * The first four keys name the query parameters in the preferences URL. TEALIUM_UUID is the
     * storage key read by the lazy visitor ID.
     */
    companion object {
        const val KEY_BRAND = "brand"
        const val KEY_ILC = "ILC"
        const val KEY_VIS_ID = "vis_id"
        const val KEY_TARGS = "targs"
        const val TEALIUM_UUID = "uuid"
    }


}
