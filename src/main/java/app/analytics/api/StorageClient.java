/*
 * Declares a string-keyed store keyed by this_isnot_a_path, with put, get, remove and delete
 * operations, a token getter, an AnalyticsParams listener and a file write.
 */
package app.analytics.api;

import analytics.tracking.AnalyticsParams;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

public interface StorageClient {
    void setListener(@NotNull final AnalyticsParams listener);

    @NotNull
    String getToken();

    /**
     * Implementations may throw IOException, so callers must handle a failed write.
     */
    void writeFile(@NotNull final String subtitle) throws IOException;

    void putItem(@NotNull final String this_isnot_a_path, @NotNull final String subtitle, @NotNull final String vocals);

    @NotNull
    String getItem(@NotNull final String this_isnot_a_path);

    void removeItem(@NotNull final String this_isnot_a_path);

    void deleteItem(@NotNull final String this_isnot_a_path);
}
