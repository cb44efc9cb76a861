package app.media;

import org.jetbrains.annotations.NotNull;

/**
 * Key constants for extras
 */
public final class ExtraKeys {

    /** Key for the from-minibar flag */
    @NotNull
    public final static String FROM_MINIBAR_KEY = "fromMinibar";

    /** Live show start time */
    @NotNull
    public final static String LIVE_SHOW_START_TIME_KEY = "live_show_start_time";

    /** Live show end time */
    @NotNull
    public final static String LIVE_SHOW_END_TIME_KEY = "live_show_end_time";

    /** Key for the position */
    @NotNull
    public final static String POSITION_KEY = "position";

    /** Key for the station ID */
    @NotNull
    public final static String STATION_ID_KEY = "station_id";

    /** Analytics ID */
    @NotNull
    public final static String ANALYTICS_ID_KEY = "analytics_id";

    /** Key for the show subtitle */
    @NotNull
    public final static String SHOW_SUBTITLE_KEY = "show_subtitle";

    /** Key for the sponsor text */
    @NotNull
    public final static String SPONSOR_TEXT_KEY = "sponsor_text";
}
