/*
 * Event field names as string constants: brand, CPN, station id and event version, then CPN and
 * email keys paired by their source (ID token, base activity, session info, user profile), plus
 * class and message.
 */
package app.keys;

import org.jetbrains.annotations.NotNull;

public final class EventKeys {

    @NotNull
    public static final String BRAND_KEY = "brand";

    @NotNull
    public static final String CPN_KEY = "cpn";

    @NotNull
    public static final String STATION_ID_KEY = "stationId";

    @NotNull
    public static final String EVENT_VERSION_KEY = "eventVersion";

    /**
     * Unlike its neighbours, VERSION_3 holds a value rather than a key name.
     */
    @NotNull
    public static final String VERSION_3 = "v3";


    @NotNull
    public static final String ID_TOKEN_CPN_KEY = "id_token_cpn";

    @NotNull
    public static final String CPN_FROM_BASE_ACTIVITY_KEY = "cpn_from_baseactivity";

    @NotNull
    public static final String EMAIL_FROM_BASE_ACTIVITY_KEY = "email_from_baseactivity";


    @NotNull
    public static final String SESSION_INFO_CPN_KEY = "session_info_cpn";

    @NotNull
    public static final String SESSION_INFO_EMAIL_KEY = "session_info_email";


    @NotNull
    public static final String USER_PROFILE_CPN_KEY = "user_profile_cpn";

    @NotNull
    public static final String USER_PROFILE_EMAIL_KEY = "user_profile_email";


    @NotNull
    public static final String CLASS_KEY = "class";

    @NotNull
    public static final String MESSAGE_KEY = "message";
}
