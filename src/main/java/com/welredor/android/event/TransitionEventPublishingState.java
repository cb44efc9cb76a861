/*
 * Two-state switch for transition event publishing: disabled or enabled.
 */
package com.welredor.android.event;

public enum TransitionEventPublishingState {
    DISABLED,
    ENABLED;

    private TransitionEventPublishingState() {
    }
}
