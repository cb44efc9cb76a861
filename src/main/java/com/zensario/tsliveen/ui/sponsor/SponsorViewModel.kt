/*
 * Backs a sponsor splash screen: at construction it picks where to go next from the authentication
 * feature flag and sign-in state, and starts a countdown that changes the shown drawable once per
 * second. The screen collects timerDrawables for the image and nextDestination for the route,
 * which arrives three seconds after collection starts. Both values live in MutableStateFlows that
 * only this class writes. trackPage sends the same sponsor page analytics to two trackers.
 */
package com.zensario.tsliveen.ui.sponsor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensario.tsliveen.R
import com.wd.mobile.core.data.model.PageAnalyticsData
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SponsorViewModel @Inject constructor(
  credentialsRepository: CredentialsRepository,
  brandMapper: BrandMapper,
  private val analyticsUseCase: AnalyticsTrackingUseCase,
  private val getPageTrackingMap: GetPageTrackingMapUseCase,
  private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
  featureConfig: FeatureConfig,
) : ViewModel() {

  /**
   * Starts at the first image, so a collector sees it at once, before the countdown coroutine has
   * run.
   */
  private val _timerDrawables = MutableStateFlow(imagesList[0])
  val timerDrawables: Flow<Int>
    get() = _timerDrawables

  /**
   * Null only until init sets it; nextDestination maps null to the landing route.
   */
  private val _nextDestination = MutableStateFlow<Int?>(null)
  private val analytics: PageAnalyticsData = brandMapper.get(AppScreen.SPONSOR)

  // Emits the chosen destination after the sponsor screen has been shown for three seconds.
  val nextDestination: Flow<Int> = _nextDestination.transformLatest { routeId ->
    emitAll(
      flow {
        // The delay counts from when a collector starts, not from construction, so each new
        // collection waits another three seconds; transformLatest restarts it if the value
        // changes.
        delay(3000L)
        emit(routeId ?: R.id.landing_id)
      }
    )
  }

  init {
    // Example: flag on and signed out gives landing_id; flag off gives listen_live_id whatever the
    // sign-in state.
    _nextDestination.value = if (featureConfig.getFlag(FeatureFlag.IS_AUTHENTICATION_ENABLED)) {
      when {
        credentialsRepository.isSignedIn() -> R.id.listen_live_id
        else -> R.id.landing_id
      }
    } else {
      R.id.listen_live_id
    }
    // Runs in viewModelScope, so it stops when the view model is cleared; three images at
    // ONE_SECOND each take 3000 ms, the same as the destination delay, and the last image stays
    // shown afterwards.
    viewModelScope.launch {
      imagesList.forEach {
        _timerDrawables.value = it
        delay(ONE_SECOND)
      }
    }
  }

  fun trackPage() {
    // Builds the tracking map from the analytics data mapped for AppScreen.SPONSOR.
    val trackingMap = getPageTrackingMap(
      pageName = analytics.pageName,
      pageSection = analytics.pageSection,
      pageType = analytics.pageType,
      pageSiteName = analytics.pageSiteName,
      pageRestrictions = analytics.pageRestrictions
    )
    analyticsUseCase.track(TrackingData.Page(trackingMap))
    // The second tracker receives only the page name.
    welredorPageTrackUseCase.invoke(analytics.pageName)
  }

  companion object {
    const val ONE_SECOND = 1000L
    /**
     * List order is display order, and the first entry is also the flow's initial value.
     */
    val imagesList = listOf(
      R.drawable.circle_3,
      R.drawable.circle_2,
      R.drawable.circle_1
    )
  }
}
