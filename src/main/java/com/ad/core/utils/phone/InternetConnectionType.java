package com.ad.core.utils.phone;

import org.jetbrains.annotations.NotNull;

/**
 * Provide internet connection enum values
 * This enum defines the internet connection types used in the application.
 * It includes various cellular network types (2G, 3G, 4G, 5G), Wifi and unknown connection type.
 */
public enum InternetConnectionType {
    /**
     * Speeds rise down the list except WIFI, which sits between 3.75G and 4G; rank by
     * averageDownloadSpeed, not ordinal().
     */
    CEL_2G("2G", 4096, 360),
    CEL_2_5G("2.5G", 40960, 360),
    CEL_2_75G("2.75G", 179200, 360),
    CEL_3G("3G", 231424, 480),
    CEL_3_5G("3.5G", 665600, 480),
    CEL_3_55G("3.55G", 1048576, 480),
    CEL_3_6G("3.6G", 1658880, 480),
    CEL_3_75G("3.75G", 11743232, 720),
    /**
     * WIFI, CELLULAR and UNKNOWN share 16777216 and 720, so these values cannot tell them apart.
     */
    WIFI("Wifi", 16777216, 720),
    CEL_4G("4G", 26214400, 1080),
    CEL_5G("5G", 314572800, 2040),
    CELLULAR("Cellular", 16777216, 720),
    UNKNOWN("Unknown", 16777216, 720);

    public final String rawValue;
    /**
     * The largest value, CEL_5G's 314572800 (300 × 1048576), fits an int but overflows when
     * multiplied by 7 or more.
     */
    public final int averageDownloadSpeed;
    public final int preferredVideoResolution;

    /**
     * @param rawValue The raw value representing the enum case.
     * @param averageDownloadSpeed The average download speed for the network.
     * @param preferredVideoResolution The preferred video resolution for the network.
     */
    InternetConnectionType(String rawValue, int averageDownloadSpeed, int preferredVideoResolution) {
        this.rawValue = rawValue;
        this.averageDownloadSpeed = averageDownloadSpeed;
        this.preferredVideoResolution = preferredVideoResolution;
    }

    public final int getAverageDownloadSpeed() {
        return averageDownloadSpeed;
    }

    public final int getPreferredVideoResolution() {
        return preferredVideoResolution;
    }

    @NotNull
    public final String getRawValue() {
        return rawValue;
    }
}
