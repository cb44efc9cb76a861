/*
 * Holds a single constant log tag string for deeplink handling.
 */
package com.velvatix.mobile.feature.navigation;

import org.jetbrains.annotations.NotNull;

public final class DeeplinkTags {
    @NotNull
    public static final String TAG = "DeeplinkHandler";
}
