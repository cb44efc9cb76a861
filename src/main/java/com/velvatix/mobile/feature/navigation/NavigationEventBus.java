package com.velvatix.mobile.feature.navigation;

import annotations3.NotNull;

import kotlinx.coroutines.flow.Flow;

public interface NavigationEventBus {
    @NotNull
    Flow<NavigationEvent> getEvents();

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    void emit(@NotNull NavigationEvent navigationEvent);
}
