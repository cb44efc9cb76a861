package app.services;

import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag;

import org.jetbrains.annotations.NotNull;

/**
 * Feature Flagging system. Flags are implemented as simple boolean values.
 */
public interface FeatureFlags {
    /**
     * Prepare service for consumption.
     */
    void initialize();

    /**
     * @param flag the flag to look up
     * @return The current state of a Feature boolean flag
     */
    boolean isEnabled(@NotNull FeatureFlag flag);

    /**
     * Retrieves the current SDK version.
     *
     * @return A version string of the current SDK version
     */
    @NotNull
    String getVersion();

    /**
     * The source of the current Feature flags.
     *
     * @return a value representing the unique parameter namespace.
     */
    @NotNull
    String getSourceName();
}
