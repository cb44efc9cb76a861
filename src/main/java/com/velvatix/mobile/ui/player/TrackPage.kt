/*
 * Reports a page view to two trackers. The now-playing screen uses its page data as is. Any other
 * screen takes the full-screen page data and fills its name, section and type templates with the
 * current media's type.
 */
package com.velvatix.mobile.ui.player

import analytics.TrackingEvent2
import com.velvatix.mobile.core.analytics.model.AppScreen
import kotlinx.coroutines.flow.first

internal suspend fun trackPage(viewModel: NativeFullscreenPlayerViewModel, screen: AppScreen) {
    val appScreen = if (screen == AppScreen.NOW_PLAYING) {
        viewModel.pageAnalytics.getPageData(AppScreen.NOW_PLAYING)
    } else {
        // A placeholder "[NO_MEDIA]" entry counts as no media
        val nbMedia =
            viewModel.audioPlayerController.currentMediaFlow.first().takeUnless { it.mediaIdValue == "[NO_MEDIA]" }
        // With no media, the nullable type's toString yields the text "null", so each template is
        // filled with that word.
        with(viewModel.pageAnalytics.getPageData(AppScreen.FULL_SCREEN)) {
            copy(
                pageNameCopy = pageNameCopy.format(nbMedia?.mediaTypeValue.toString()),
                pageSectionCopy = pageSectionCopy.format(nbMedia?.mediaTypeValue.toString()),
                pageTypeCopy = pageTypeCopy.format(nbMedia?.mediaTypeValue.toString())
            )
        }
    }

    // The five page fields are passed in this fixed order to build the params for the generic page
    // event.
    viewModel.pageTrackingUseCase.buildPageParams(
        appScreen.pageNameCopy, appScreen.pageSectionCopy, appScreen.pageTypeCopy,
        appScreen.pageSiteNameCopy, appScreen.pageRestrictionsCopy,
    ).run {
        // Both trackers share one page name; Welredor gets only that name.
        viewModel.analyticsTrackingUseCase.track(TrackingEvent2.PageEvent(this))
        viewModel.welredorPageTrackUseCase.trackPageview(appScreen.pageNameCopy)
    }
}
