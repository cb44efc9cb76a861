/*
 * Holds build constants for the build type, the debug flag, the flavor names and the package name.
 * As compile-time constants they are inlined into the code that reads them.
 */
package app.config2;

public final class AppConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_MODE = false;
    public static final String FLAVOR_NAME = "talkradioProd";
    public static final String FLAVOR_TALKRADIO = "talkradio";

    public static final String FLAVOR_PROD = "prod";
    public static final String PACKAGE_NAME = "com.velvatix.mobile.core.ui";
}
