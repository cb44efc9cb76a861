/*
 * The tag is a compile-time constant, so callers inline its value.
 */
package com.velvatix.mobile.ui.web;

import org.jetbrains.annotations.NotNull;

/**
 * Log tag of WDWebActivity.
 */
public final class WebActivityTags {
    @NotNull
    public static final String TAG = "WDWebActivity";
}
