/*
 * Two string constants naming device types: mobile and standard.
 */
package app.keys;

import org.jetbrains.annotations.NotNull;

public final class DeviceTypes {

    @NotNull
    public static final String DEVICE_MOBILE = "mobile";

    @NotNull
    public static final String DEVICE_STANDARD = "standard";
}
