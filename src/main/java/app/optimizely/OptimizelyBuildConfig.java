/*
 * Compile-time build constants for a release, non-debug build of the named library package.
 */
package app.optimizely;

public final class OptimizelyBuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE = "com.optimizely.ab.android.odp";

  public static final boolean DEBUG = false;
}
