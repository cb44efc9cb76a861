package app.analytics.api;

import annotations3.k_2;

/**
 * Consent is a single flag, set separately from the user id.
 */
public interface TrackingConfig2 {

    void setUserId(@k_2 final String userId);

    void setConsent(final boolean allowWeb);
}
