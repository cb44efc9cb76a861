package com.brightcove.ssai.tracking;

/**
 * Object used to provide various settings being used in SSAI processing.
 *
 */
public final class TrackingConfig {

    /**
     * Builds {@link TrackingConfig} instance.
     */
    public static class Builder {

        /**
         * Flag to indicate time based tracking support.
         */
        private boolean timedTrackingEventsEnabled = true;

        /**
         * Returns a new instance of SSAI configuration.
         *
         * @return TrackingConfig
         */
        public TrackingConfig build() {
            // Copies the flag, so changing the builder afterwards does not affect configs already
            // built.
            return new TrackingConfig(this);
        }

        /**
         * Sets flag for enabling or disabling timed tracking events support.
         *
         * @param enabled flag to enable timed tracking events
         */
        public Builder setTimedTrackingEventsEnabled(boolean enabled) {
            timedTrackingEventsEnabled = enabled;
            return this;
        }

    }

    /**
     * Flag to indicate time based tracking support.
     */
    private boolean timedTrackingEventsEnabled;

    /**
     * Only reachable through Builder.build().
     */
    private TrackingConfig(Builder builder) {
        timedTrackingEventsEnabled = builder.timedTrackingEventsEnabled;
    }

    /**
     * Checks whether time based tracking support is enabled.
     */
    public boolean isTimedTrackingEventsEnabled() {
        return timedTrackingEventsEnabled;
    }


}
