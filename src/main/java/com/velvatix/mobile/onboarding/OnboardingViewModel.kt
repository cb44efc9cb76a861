/*
 * Turns stored onboarding preferences into the list of pages to show and reports page views and
 * navigation actions to analytics. items maps each screen whose flag is false to a UI model, marks
 * the final one as last and holds the list in viewModelScope, starting empty. The pager calls
 * onPageSelected, which updates currentPage and scrollDirection and then tracks a swipe and a page
 * view. trackAction reads scrollDirection to name swipes. completeOnboarding stores the completion
 * flag.
 */
package com.velvatix.mobile.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.onboarding.OnboardingAssets
import com.velvatix.mobile.core.onboarding.OnboardingPreferencesDataSource
import com.velvatix.mobile.core.onboarding.OnboardingScreenMapper
import com.velvatix.mobile.ui.utils.ScrollDirection
import flow.config.ConfigFlows
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.PageAnalytics
import analytics.TrackingEvent2
import javax.inject.Inject

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val onboardingPreferencesDataSource: OnboardingPreferencesDataSource,
    private val onboardingAssetsProvider: OnboardingScreenMapper,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    pageAnalytics: PageAnalytics
) : ViewModel() {
    /**
     * This shadows the constructor parameter and holds the onboarding screen's format strings and
     * action map used by both tracking methods.
     */
    private val pageAnalytics = pageAnalytics.getPageData(AppScreen.ONBOARDING)
    private var scrollDirection: ScrollDirection = ScrollDirection.RIGHT
    /**
     * The value -1 means no page has been selected yet, so the first selection is not reported as
     * a swipe.
     */
    private var currentPage = -1

    val items: Flow<List<OnboardingScreenUiModel>> = onboardingPreferencesDataSource
        .observeOnboardingState()
        .map { onboardingPreference ->
            val screenTypeMap = onboardingPreference.screensVisibility
            // filterNot keeps the entries whose value is false. For example, {A=false, B=true,
            // C=false} gives A and C, in the map's iteration order.
            val screens = screenTypeMap.filterNot { screenType -> screenType.value }
                .map { entry ->
                    val screenType = entry.key
                    // The when has only the BaseAssets branch. viewType comes from the screen
                    // type's ordinal.
                    when (val assets = onboardingAssetsProvider.mapScreen(screenType)) {
                        is OnboardingAssets.BaseAssets -> OnboardingScreenUiModel(
                            screenType = screenType,
                            title = assets.title,
                            description = assets.description,
                            endButtonText = assets.endButtonText,
                            image = assets.image,
                            viewType = screenType.ordinal
                        )
                    }
                }
            if (screens.isEmpty()) {
                emptyList()
            } else {
                // Only the final screen of the list is flagged as the last one
                screens.mapIndexed { index, screen ->
                    if (index == screens.lastIndex) screen.copy(isLastScreen = true) else screen
                }
            }
        }
        .stateIn(
            viewModelScope,
            ConfigFlows.sharedFlow,
            emptyList()
        )

    private fun trackPage(position: Int) {
        viewModelScope.launch {
            // This takes the list's current value, and position indexes straight into it.
            val screenList = items.first()
            // The title fills the format string. For example, "onboarding:%s" with the title
            // "Welcome" gives "onboarding:Welcome".
            val pageName = String.format(pageAnalytics.pageNameCopy, screenList[position].title)

            val trackingData =
                getPageTrackingMap.buildPageParams(
                    pageName,
                    pageAnalytics.pageSectionCopy,
                    pageAnalytics.pageTypeCopy,
                    pageAnalytics.pageSiteNameCopy,
                    pageAnalytics.pageRestrictionsCopy
                )
            analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(data = trackingData))
            // Welredor receives the same formatted page name as the page id.
            welredorPageTrackUseCase.trackPageview(pageviewId = pageName)
        }
    }

    fun onPageSelected(position: Int) {
        // Selecting the same page again does nothing, so repeated callbacks do not track twice.
        if (currentPage != position) {
            // Movement to the right will reduce the position. when the position increases movement is to the left
            scrollDirection = if (currentPage < position) ScrollDirection.LEFT else ScrollDirection.RIGHT
            // when the first time screen is created there is not value for previous page
            if (currentPage != -1) {
                // scrollDirection is already set for this move, so the swipe event reports it.
                trackAction(AnalyticsAction.PAGER_SWIPE)
            }
            trackPage(position)
            // currentPage is updated only after tracking, so the checks above compare against the
            // previous page.
            currentPage = position
        }
    }

    suspend fun completeOnboarding() {
        onboardingPreferencesDataSource.setOnboardingComplete()
    }

    /**
     * Each action is resolved to a name from actionMap. A null map, a missing key or an unlisted
     * action gives an empty name, and then nothing is sent.
     */
    fun trackAction(action: AnalyticsAction) {
        viewModelScope.launch {
            val actionName: String = when (action) {
                AnalyticsAction.SKIP -> {
                    pageAnalytics.actionMap?.get(action).orEmpty()
                }

                AnalyticsAction.PAGER_SWIPE -> {
                    val actionCopy = pageAnalytics.actionMap?.get(action).orEmpty()
                    // For example, the copy "swipe %s" with a direction of "left" gives "swipe
                    // left".
                    String.format(actionCopy, scrollDirection.direction)
                }

                AnalyticsAction.BUTTON -> {
                    pageAnalytics.actionMap?.get(action).orEmpty()
                }

                else -> ""
            }

            if (actionName.isNotEmpty()) {
                val params = hashMapOf(
                    "event_navigation_action" to "navigation",
                    "event_navigation_name" to actionName,
                    "event_navigation_browsing_method" to if (action == AnalyticsAction.PAGER_SWIPE) "swipe" else "click"
                )
                analyticsTrackingUseCase.track(TrackingEvent2.ActionEvent(data = params))
            }
        }
    }
}
