package com.velvatix.mobile.ui.web;

import annotations3.k_2;

/**
 * Log tag of WDWebActivity.
 */
public final class WebActivityTags {
    /**
     * This string is the log tag, so changing it breaks log filters that match it.
     */
    @k_2
    public static final String TAG = "WDWebActivity";
}
