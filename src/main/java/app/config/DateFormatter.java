/*
 * Contract for rendering a zoned date-time, or an integer tick count, as non-null display text.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

import java.time.ZonedDateTime;

public interface DateFormatter {
    @NotNull
        String formatDate(@NotNull ZonedDateTime zonedDateTime);

    @NotNull
        String formatDuration(int timeIntervalTicks);
}
