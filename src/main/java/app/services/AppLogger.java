package app.services;

import com.velvatix.mobile.core.model.data.util.LogLevel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * Module that allows decoupled publishing of Analytics events and Log data.
 */
public interface AppLogger {
    /**
     * Logs a collection of Nullable Attributes.
     *
     * @param attributes A collection of Key value pairs to be published.
     */
    void logAttributes(@Nullable Map<String, ?> attributes);

    /**
     * Allows mapped logging of an event with attributes.
     *
     * @param event A String Id tag with which the logging event is regarded to.
     * @param attributes A collection of Key value pairs to be published. This can be null.
     */
    void logEvent(@NotNull String event, @Nullable Map<String, ?> attributes);

    /**
     * Records a custom event with attributes.
     *
     * @param event The event name.
     * @param attributes A collection of Key value pairs to be published. This can be null.
     */
    void recordCustomEvent(@NotNull String event, @Nullable Map<String, ?> attributes);

    /**
     * Allows String based message logging at a given level.
     *
     * @param message The message to log
     * @param logLevel The level to log at
     */
    void log(@NotNull String message, @NotNull LogLevel logLevel);

    /**
     * Calls {@link #log(String, LogLevel)}, using {@link LogLevel#INFO} when bit 2 of the mask is set.
     */
    static void logWithDefaults(AppLogger logger, String message, LogLevel logLevel, int mask, Object handler) {
        // Any non-null handler always throws, so callers must pass null.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: log");
        }
        // Mask value 2 replaces the given level with INFO. For example, mask 2 with ERROR logs at
        // INFO, while mask 0 keeps ERROR. Other mask bits are ignored.
        logger.log(message, (mask & 2) != 0 ? LogLevel.INFO : logLevel);
    }

    /**
     * Allows error based logging.
     *
     * @param exception An exception object to be serialised and logged.
     * @param attributes Additional attributes, can be null.
     */
    void recordHandledException(@NotNull Exception exception, @Nullable Map<String, ?> attributes);

    /**
     * Calls {@link #recordHandledException(Exception, Map)}, passing no attributes when bit 2 of the mask is set.
     */
    static void recordHandledExceptionWithDefaults(AppLogger logger, Exception exception, Map<String, ?> attributes, int mask, Object handler) {
        // Same convention as logWithDefaults: a non-null handler always throws.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recordHandledException");
        }
        // Mask value 2 discards the passed attributes and sends null. Mask 0 forwards them
        // unchanged.
        logger.recordHandledException(exception, (mask & 2) != 0 ? null : attributes);
    }

    /**
     * Sets the current user id.
     *
     * @param userId The user id
     */
    void setUserId(@NotNull String userId);

    void logMessage(@NotNull String message);

    void initialize();

    /**
     * Static entry points that forward unchanged to the default-argument helpers above.
     */
    final class Defaults {
        public static void log(AppLogger logger, String message, LogLevel logLevel, int mask, Object handler) {
            AppLogger.logWithDefaults(logger, message, logLevel, mask, handler);
        }

        public static void recordHandledException(AppLogger logger, Exception exception, Map<String, ?> attributes, int mask, Object handler) {
            AppLogger.recordHandledExceptionWithDefaults(logger, exception, attributes, mask, handler);
        }
    }
}
