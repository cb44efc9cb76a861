package com.npaw.shared.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Constants for device analytics.
 */
@SuppressWarnings("unused")
public final class DeviceConstants {

    /**
     * Private so that INSTANCE stays the only instance. Callers reach the static constants without
     * needing an object.
     */
    private DeviceConstants() {
    }

    /**
     * The product key for device analytics.
     */
    @NotNull
    public static final String PRODUCT_KEY = "deviceAnalytics";

    /**
     * Common variable for device analytics.
     */
    @NotNull
    public static final String APP_ANALYTICS_DEVICE_STRING = "deviceString";

    /**
     * Shared instance.
     */
    @NotNull
    public static final DeviceConstants INSTANCE = new DeviceConstants();

}
