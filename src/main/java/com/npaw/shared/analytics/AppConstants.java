package com.npaw.shared.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Constants for app analytics.
 */
@SuppressWarnings("unused")
public final class AppConstants {

    /**
     * Private so that INSTANCE stays the only instance. Callers reach the static constants without
     * any object.
     */
    private AppConstants() {
    }

    /**
     * The product key for app analytics.
     */
    @NotNull
    public static final String PRODUCT_KEY = "appAnalytics";

    /**
     * Common variable for the app session.
     */
    @NotNull
    public static final String APP_SESSION_COMMON_VARIABLE = "appSession";

    /**
     * Shared instance.
     */
    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();
}
