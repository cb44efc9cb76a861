package app.analytics.api;

import analytics.tracking.AnalyticsParams;

import annotations3.k_2;

import java.io.IOException;

/**
 * Only writeFile declares IOException. putItem, getItem, removeItem and deleteItem share the same
 * first String argument.
 */
public interface StorageClient {
    void setListener(@k_2 final AnalyticsParams listener);

    @k_2
    String getToken();

    void writeFile(@k_2 final String subtitle) throws IOException;

    void putItem(@k_2 final String this_isnot_a_path, @k_2 final String subtitle, @k_2 final String vocals);

    @k_2
    String getItem(@k_2 final String this_isnot_a_path);

    void removeItem(@k_2 final String this_isnot_a_path);

    void deleteItem(@k_2 final String this_isnot_a_path);
}
