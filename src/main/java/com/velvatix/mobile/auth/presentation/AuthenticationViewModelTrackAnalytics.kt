/*
 * Records a click-navigation analytics event for a given navigation name from the authentication
 * view model.
 */
package com.velvatix.mobile.auth.presentation

import analytics.TrackingEvent2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AuthenticationViewModel.trackAnalytics(text: String) {
    // The event is sent in viewModelScope, so callers don't wait, and pending sends are cancelled
    // when the view model is cleared.
    viewModelScope.launch {
        analyticsHelper.track(TrackingEvent2.ActionEvent(
            hashMapOf(
                "event_navigation_action" to "navigation",
                "event_navigation_name" to text,
                "event_navigation_browsing_method" to "click",
            )
        ))
    }
}
