/*
 * Lists the completion signals a step can send. Because they are data objects in a sealed
 * interface, they compare by identity, print their own names, and a when over them can be
 * exhaustive.
 */
package com.velvatix.mobile.feature.navigation

/** What a screen of the start-up and prompt sequence reports to the NavigationEventHandler when it is done. */
sealed interface NavigationEvent {
    data object LoginComplete : NavigationEvent

    data object OnboardingComplete : NavigationEvent

    data object PushPermissionComplete : NavigationEvent

    data object SessionExpired : NavigationEvent

    data object SponsorComplete : NavigationEvent

    data object StationPickerComplete : NavigationEvent
}
