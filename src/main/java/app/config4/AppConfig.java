/*
 * Holds compile-time build constants: build type, environment, flavor and brand names, a login
 * base URL and an authorization path template.
 */
package app.config4;

public final class AppConfig {
    /**
     * Because this is a static final compile-time constant, javac folds it into calling code, so
     * branches guarded by it are dropped from compiled callers.
     */
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.velvatix.mobile.core.data";
    public static final String FLAVOR_TALKRADIO = "talkradio";
    public static final String FLAVOR_TALKRADIO_PROD = "talkradioProd";
    public static final String ENVIRONMENT = "prod";

    public static final String LOGIN_BASE_URL = "https://accounts.example";

    /**
     * The path carries the literal token "{app}", the same text as APP_PLACEHOLDER, so callers can
     * replace that token to build a concrete path.
     */
    public static final String AMAZON_AUTH_PATH = "/accountlinking/v1/amazon/alexa/tenants/wls/application-groups/{app}/account/authorize";
    public static final String APP_PLACEHOLDER = "{app}";

    public static final String BRAND_TIMESRADIO = "timesradio";
    public static final String BRAND_TALKRADIO = "talkradio";
    public static final String BRAND_ONIC = "onicradio";
    public static final String BRAND_ZENSARIO = "zensario";
    public static final String BRAND_VIRGINRADIO = "virginradio";
}
