package com.velvatix.mobile.feature.navigation;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public interface NavigationEventBus {
    @NotNull
    Flow<NavigationEvent> getEvents();

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    void emit(@NotNull NavigationEvent navigationEvent);
}
