/*
 * Gates logging by one global level: info and warn need LEVEL_BASIC, verbose needs LEVEL_VERBOSE,
 * and the default LEVEL_OFF silences everything. Messages are formatted with String.format only
 * when the level allows. They go through an instrumented Log wrapper under the tag "Hauler".
 */
package app.request;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.net.UnknownHostException;

/*
 * Handy class to wrap logging capabilities.
 * */
@Instrumented
public class RequestLog {
    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_BASIC = 2;
    public static final int LEVEL_VERBOSE = 4;
    public static final String TAG = "Hauler";
    /**
     * Levels compare numerically, so values between the constants also work: 3 behaves like
     * LEVEL_BASIC, and anything from 4 up enables everything.
     */
    public static int level = LEVEL_OFF;

    public static boolean isInfoEnabled() {
        return level >= LEVEL_BASIC;
    }

    public static boolean isVerboseEnabled() {
        return level >= LEVEL_VERBOSE;
    }

    public static void setLevel(final int level) {
        RequestLog.level = level;
    }

    public static void info(final String message, final Object... args) {
        infoWithThrowable(null, message, args);
    }

    /**
     * message is a String.format pattern whose specifiers must match args.
     */
    public static void infoWithThrowable(final Throwable throwable, final String message, final Object... args) {
        if (isInfoEnabled()) {
            if (throwable != null) {
                LogInstrumentation.i(TAG, String.format(message, args), throwable);
            } else {
                LogInstrumentation.i(TAG, String.format(message, args));
            }
        }
    }

    public static void verbose(final String message, final Object... args) {
        verboseWithThrowable(null, message, args);
    }

    public static void verboseWithThrowable(final Throwable throwable, final String message, final Object... args) {
        if (isVerboseEnabled()) {
            if (throwable != null) {
                LogInstrumentation.v(TAG, String.format(message, args), throwable);
            } else {
                LogInstrumentation.v(TAG, String.format(message, args));
            }
        }
    }

    public static void warn(final String message, final Object... args) {
        warnWithThrowable(null, message, args);
    }

    public static void warnWithThrowable(final Throwable throwable, final String message, final Object... args) {
        if (isInfoEnabled()) {
            if (throwable != null) {
                LogInstrumentation.w(TAG, String.format(message, args), throwable);
            } else {
                LogInstrumentation.w(TAG, String.format(message, args));
            }
        }
    }

    public static void logFailure(final Throwable throwable, final String message, final Object... args) {
        // Stack traces appear only at verbose level and never for UnknownHostException. In every
        // other case two warn lines are logged, the message and then the exception text. Example:
        // at LEVEL_BASIC an IOException gives those two lines, and at LEVEL_OFF nothing is logged.
        if (isVerboseEnabled() && !(throwable instanceof UnknownHostException)) {
            warnWithThrowable(throwable, message, args);
        } else {
            //don't show the stack trace if we don't have to...
            RequestLog.warn(message, args);
            RequestLog.warn("    exception message: %s", throwable.getMessage());
        }

    }
}
