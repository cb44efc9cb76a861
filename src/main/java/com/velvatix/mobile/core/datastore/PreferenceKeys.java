package com.velvatix.mobile.core.datastore;

import annotations.NonNullValue;

/**
 * Each constant is the literal key string. Changing a value changes the key, so data stored under
 * the old string is no longer found through it.
 */
public final class PreferenceKeys {

    @NonNullValue
    public final static String PREFERENCES_FILE_NAME = "preferences_file";

    @NonNullValue
    public final static String USER_CPN_KEY = "USER_CPN";

    @NonNullValue
    public final static String STREAM_QUALITY_KEY = "STREAM_QUALITY";

    /**
     * This key is lower-case while most keys are upper-case; keep the exact spelling.
     */
    @NonNullValue
    public final static String LIVE_STATION_ID_KEY = "live_station_id";

    @NonNullValue
    public final static String REVIEW_PROMPT_DATE_KEY = "REVIEW_PROMPT_DATE";

    @NonNullValue
    public final static String APP_LAUNCHES_COUNTER_KEY = "APP_LAUNCHES_COUNTER";

    @NonNullValue
    public final static String SHOW_IDFA_POP_UP_KEY = "SHOW_IDFA_POP_UP";

    @NonNullValue
    public final static String SHOW_NOTIFICATION_POPUP_KEY = "SHOW_NOTIFICATION_POPUP";

    @NonNullValue
    public final static String EMAIL_CREATED_TIME_KEY = "EMAIL_CREATED_TIME";

    @NonNullValue
    public final static String EMAIL_VERIFICATION_STATUS_KEY = "EMAIL_VERIFICATION_STATUS";
}
