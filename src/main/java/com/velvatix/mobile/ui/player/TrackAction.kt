/*
 * Sends an analytics action event built from the given data map, first adding the current media's
 * title under one or both keys if asked.
 */
package com.velvatix.mobile.ui.player

import analytics.TrackingEvent2
import kotlinx.coroutines.flow.first

internal suspend fun trackAction(
    viewModel: NativeFullscreenPlayerViewModel,
    sendMediaName: Boolean, data: HashMap<String, String>,
    sendParentName: Boolean
) {
    if (sendMediaName) {
        data["media_name"] = viewModel.audioPlayerController.currentMediaFlow.first().titleValue
    }

    // Both keys receive the same current title, and the caller's map is changed in place.
    if (sendParentName) {
        data["article_parent_name"] = viewModel.audioPlayerController.currentMediaFlow.first().titleValue
    }

    viewModel.analyticsTrackingUseCase.track(
        TrackingEvent2.ActionEvent(data)
    )
}
