/*
 * Error reporting contract taking a message and an optional cause. A nested helper fills in the
 * cause when a caller left it out.
 */
package reporting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErrorReporter {

    public abstract void report(@NotNull String message, @Nullable Throwable throwable);

    public static final class ReportDefaults {
        // Bit 2 of the mask means the throwable was omitted and defaults to null
        public static void reportWithDefaults(ErrorReporter reporter, String message, Throwable throwable, int mask, Object marker) {
            // A non-null marker means a super call with defaults, which this helper rejects.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: report");
            }
            // With mask 2 a supplied throwable is replaced by null; with mask 0 it is passed
            // through unchanged.
            reporter.report(message, (mask & 2) != 0 ? null : throwable);
        }
    }
}
