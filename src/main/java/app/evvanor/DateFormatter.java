package app.evvanor;

import org.jetbrains.annotations.NotNull;

import java.time.ZonedDateTime;

/**
 * An interface for formatting dates and times.
 */
public interface DateFormatter {

    /**
     * Formats a ZonedDateTime according to the provided style code.
     *
     * @param dateTime  The ZonedDateTime to format.
     * @param styleCode The style code that selects the representation.
     * @return A string representing the datetime.
     */
    @NotNull
    String format(@NotNull ZonedDateTime dateTime, int styleCode);
}
