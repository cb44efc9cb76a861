package app.keys;

import annotations3.NotNull;

/**
 * Device category strings; a changed value changes every use at once.
 */
public final class DeviceTypes {

    @NotNull
    public static final String DEVICE_MOBILE = "mobile";

    @NotNull
    public static final String DEVICE_STANDARD = "standard";
}
