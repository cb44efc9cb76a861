/*
 * Holds a fixed list of seven destinations grouped as full-screen, exposed both as a public field
 * and through a getter that returns the same list.
 */
package com.velvatix.mobile.feature.navigation;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.navigation.onboarding.OnboardingDestination;
import navigation2.NavigationDestination;
import stationpicker.StationPickerDestination;
import push.permission.PushPermissionRoute;

public final class NavigationTabs {
    @NotNull
    public static final List<NavigationDestination> fullScreenDestinations = CollectionsKt.listOf(new NavigationDestination[]{NavigationDestination.FullScreenPlayerGraph.INSTANCE, NavigationDestination.LoginGraph.INSTANCE, NavigationDestination.SponsorGraph.INSTANCE, NavigationDestination.ReelsPlayerGraph.INSTANCE, OnboardingDestination.INSTANCE, PushPermissionRoute.INSTANCE, StationPickerDestination.INSTANCE});

    @NotNull
    public static final List<NavigationDestination> getFullScreenDestinations() {
        return fullScreenDestinations;
    }
}
