/*
 * Compile-time constants describing the build: a non-debug release build of one product flavor for
 * the production environment.
 */
package app.buildconfig;

public final class BuildInfo {
    public static final boolean debug = false;
    public static final String applicationId = "com.samplemedia.mobile.core.designsystem";
    public static final String buildType = "release";
    public static final String variant = "sampleappProd";
    public static final String flavor = "sampleapp";
    public static final String environment = "prod";
}
