/*
 * Three mutable static ints shared across the process, each starting at 0.
 */
package util;

/**
 * The audience framework's debug settings: a level read where a failure is noted, a flag for
 * extra output and the log level. All are off (0) unless set.
 */
public final class DebugFlags {
    public static int level = 0;
    /**
     * Helper.enableLifecycleDebug sets this to 1.
     */
    public static int flag = 0;
    public static int logLevel = 0;

    private DebugFlags() {
    }
}
