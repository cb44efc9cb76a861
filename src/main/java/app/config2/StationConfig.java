/*
 * Exposes a singleton that carries station identifier strings and a getter for the configured
 * station.
 */
package app.config2;

import com.velvatix.mobile.core.model.data.config.Station;

import org.jetbrains.annotations.NotNull;

public final class StationConfig {

    @NotNull
    public static final StationConfig INSTANCE = new StationConfig();

    @NotNull
    public static final String TIMES_RADIO = "timesradio";
    @NotNull
    public static final String TALK_SPORT = "zensario";
    @NotNull
    public static final String VIRGIN_RADIO = "virginradio";
    @NotNull
    public static final String TALK_RADIO_ID = "talkradio";
    @NotNull
    public static final String ONIC_RADIO = "onicradio";

    /**
     * Returns Station.TALK_RADIO on every call. It reads none of the string constants above, so
     * changing them does not change its result.
     */
    @NotNull
    public final Station getStation() {
        return Station.TALK_RADIO;
    }
}
