/*
 * Fixed string names for the preferences file and for each stored preference entry, including
 * stream quality, live station, review prompt date, launch counter, popup flags and email
 * verification data.
 */
package com.velvatix.mobile.core.datastore;

import org.jetbrains.annotations.NotNull;

public final class PreferenceKeys {

    @NotNull
    public final static String PREFERENCES_FILE_NAME = "preferences_file";

    @NotNull
    public final static String USER_CPN_KEY = "USER_CPN";

    @NotNull
    public final static String STREAM_QUALITY_KEY = "STREAM_QUALITY";

    @NotNull
    public final static String LIVE_STATION_ID_KEY = "live_station_id";

    @NotNull
    public final static String REVIEW_PROMPT_DATE_KEY = "REVIEW_PROMPT_DATE";

    @NotNull
    public final static String APP_LAUNCHES_COUNTER_KEY = "APP_LAUNCHES_COUNTER";

    @NotNull
    public final static String SHOW_IDFA_POP_UP_KEY = "SHOW_IDFA_POP_UP";

    @NotNull
    public final static String SHOW_NOTIFICATION_POPUP_KEY = "SHOW_NOTIFICATION_POPUP";

    @NotNull
    public final static String EMAIL_CREATED_TIME_KEY = "EMAIL_CREATED_TIME";

    @NotNull
    public final static String EMAIL_VERIFICATION_STATUS_KEY = "EMAIL_VERIFICATION_STATUS";
}
