/*
 * Holds one constant key string, stationId, naming a station identifier.
 */
package app.di5;

import org.jetbrains.annotations.NotNull;

public final class StationKeys {
    @NotNull
    public static final String STATION_ID_KEY = "stationId";
}
