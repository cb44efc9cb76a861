/*
 * Drives the sleep timer screen by handing start and stop requests to the shared
 * SleepTimerRepository. It also exposes that repository's remaining-time flow for the UI to
 * collect. When a countdown finishes, the callback given in start stops playback through the media
 * service connection. Screen and action analytics use brand settings looked up once for the sleep
 * timer screen.
 */
package com.zensario.tsliveen.ui.sleepTimer

import androidx.lifecycle.ViewModel
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.sleeptimer.SleepTimerRepository
import com.wd.mobile.core.domain.sleeptimer.model.SleepTimerState
import com.wd.mobile.player.common.MediaServiceConnection
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class SleepTimerViewModel @Inject constructor(
    private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
    private val sleepTimerRepository: SleepTimerRepository,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    private val mediaServiceConnection: MediaServiceConnection,
    brandMapper: BrandMapper
) : ViewModel() {

    /**
     * Resolved once at construction and read by both trackAction and trackPage.
     */
    private val analytics = brandMapper.get(AppScreen.SLEEP_TIMER)

    val remainingTime: Flow<SleepTimerState> = sleepTimerRepository.remainingTime

    fun start(duration: Duration) {
        // Only the countdown's natural end stops playback. stop() cancels the timer without
        // touching the media service.
        sleepTimerRepository.startCountdown(duration, onComplete = {
            mediaServiceConnection.stop()
        })
    }
    fun stop() = sleepTimerRepository.stopCountdown()

    fun trackAction(action: AnalyticsAction,parentName:String = "") {
        // Yields an empty id when the brand has no action map or no entry for this action.
        val id = analytics.actions?.get(action).orEmpty()
        val map = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to id,
            "event_navigation_browsing_method" to "click",
            "article_parent_name" to parentName.ifEmpty { id }
        )
        analyticsTrackingUseCase.track(TrackingData.Action(map))
    }

    fun trackPage() {
        analytics.let {
            // Named arguments tie each brand page field to the matching tracking parameter.
            val pageTrackMap = getPageTrackingMap(
                pageName = it.pageName, pageSection = it.pageSection,
                pageType = it.pageType, pageSiteName = it.pageSiteName, pageRestrictions = it.pageRestrictions
            )
            analyticsTrackingUseCase.track(TrackingData.Page(pageTrackMap))
            // Welredor receives only the page name, not the full tracking map.
            welredorPageTrackUseCase(it.pageName)
        }
    }

}
