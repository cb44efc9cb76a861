/*
 * Declares setters for a user id and a consent flag.
 */
package app.analytics.api;

import org.jetbrains.annotations.NotNull;

public interface TrackingConfig2 {

    void setUserId(@NotNull final String userId);

    void setConsent(final boolean allowWeb);
}
