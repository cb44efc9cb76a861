package com.velvatix.mobile.feature.navigation;

import annotations3.NotNull;

public final class DeeplinkTags {
    /**
     * Compile-time constant: Java callers inline it, so changing it requires recompiling them.
     */
    @NotNull
    public static final String TAG = "DeeplinkHandler";
}
