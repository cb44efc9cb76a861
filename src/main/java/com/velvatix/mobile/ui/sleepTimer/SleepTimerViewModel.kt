/*
 * Backs the sleep timer screen by starting and cancelling the timer through SleepTimerRepository
 * and exposing that repository's remaining time for the UI to observe. It also sends navigation
 * and page view analytics. Page data for the sleep timer screen is looked up once, when the view
 * model is built, and is reused by every tracking call.
 */
package com.velvatix.mobile.ui.sleepTimer

import androidx.lifecycle.ViewModel
import analytics.TrackingEvent2
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.player.AudioPlayerController
import java.time.Duration
import javax.inject.Inject
import session.SleepTimerRepository
import settings.PageAnalytics

@HiltViewModel
class SleepTimerViewModel @Inject constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val sleepTimerRepository: SleepTimerRepository,
    private val getPageTrackingMap: AnalyticsPageParamsUseCase,
    private val welredorPageTrackUseCase: WelredorEventUseCase,
    private val audioPlayerController: AudioPlayerController,
    pageAnalytics: PageAnalytics,
) : ViewModel() {
    private val pageTracker = pageAnalytics.getPageData(AppScreen.SLEEP_TIMER)

    val timerState = sleepTimerRepository.remainingTime

    fun startSleepTimer(duration: Duration) {
        // Playback stops once the timer runs out
        sleepTimerRepository.startTimer(duration) {
            // The repository decides when this lambda runs, and the view model keeps no timer
            // state of its own.
            audioPlayerController.stop()
        }
    }

    fun cancelSleepTimer() {
        sleepTimerRepository.cancelTimer()
    }

    fun trackNavigation(action: AnalyticsAction, source: String? = null) {

        // When the page data has no action map, or has no entry for this action, the navigation
        // name sent is empty.
        val actionEvent = pageTracker.actionMap?.get(action) ?: ""

        val eventParams = mutableMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to actionEvent,
            "event_navigation_browsing_method" to "click"
        )

        // The parent name key is added only when a source is given, so calls without one send just
        // the three navigation keys.
        if (source != null) {
            eventParams["article_parent_name"] = source
        }

        analyticsTrackingUseCase.track(
            TrackingEvent2.ActionEvent(eventParams)
        )
    }

    /**
     * One page view is reported twice: as a page event with the full params, and to Welredor with
     * the page name only.
     */
    fun trackPageView() {
        // Params are built from the page data fetched at construction, so every page view sends
        // the same values.
        val params = getPageTrackingMap.buildPageParams(
            pageName = pageTracker.pageNameCopy,
            pageSection = pageTracker.pageSectionCopy,
            pageType = pageTracker.pageTypeCopy,
            siteName = pageTracker.pageSiteNameCopy,
            pageRestrictions = pageTracker.pageRestrictionsCopy
        )
        analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(params))

        welredorPageTrackUseCase.trackPageview(pageTracker.pageNameCopy)
    }
}
