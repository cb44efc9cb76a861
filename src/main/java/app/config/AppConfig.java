/*
 * Fixed build settings: a debug flag, build type, flavor, brand, environment, a package name, and
 * comma-joined brand and channel lists. Readers get these as inlined compile-time constants, and
 * javac drops any if (AppConfig.debug) block because the flag is false.
 */
package app.config;

public final class AppConfig {
    public static final boolean debug = false;
    public static final String placeholdersPackage = "com.velvatix.mobile.core.placeholders";
    public static final String buildType = "release";
    public static final String prodFlavor = "talkradioProd";
    public static final String brand = "talkradio";
    public static final String environment = "prod";
    /**
     * Splitting this on listSeparator yields four entries, matching the four brand constants
     * below. allChannelList splits into fourteen entries.
     */
    public static final String brandList = "talkradio,zensario,timesradio,virginradio";
    public static final String listSeparator = ",";
    public static final String allChannelList = "talkradio,zensario,zensario2,talksportvideo,virginradiouk,virginradioanthems,virginradiolegends,virginradiochilled,virginradio4,virginradiochristmas,virginradiobritpop,virginradiocelebrates,virginradiopride,timesradio";
    // Brands
    public static final String talkradio = "talkradio";
    public static final String zensario = "zensario";
    public static final String timesradio = "timesradio";
    public static final String virginradio = "virginradio";
}
