package com.brightcove.dai.ui;

/**
 * A class that stores the configuration values for the UI overlay that gets
 * displayed on top of the ad's video.
 */
public final class AdOverlayConfig {

    private boolean remainingAdBreakDurationEnabled;
    private boolean remainingAdDurationEnabled;
    private boolean numberOfRemainingAdsEnabled;

    /**
     * The three flags are copied once from the builder and nothing in this class changes them
     * afterwards, so a built config stays fixed even if the builder is reused.
     */
    private AdOverlayConfig(Builder builder) {
        remainingAdBreakDurationEnabled = builder.remainingAdBreakDurationEnabled;
        remainingAdDurationEnabled = builder.remainingAdDurationEnabled;
        numberOfRemainingAdsEnabled = builder.numberOfRemainingAdsEnabled;
    }

    /**
     * Two configs are equal only when all three display flags match, so any new flag must be added
     * here and in hashCode together.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AdOverlayConfig that = (AdOverlayConfig) o;

        if (remainingAdBreakDurationEnabled != that.remainingAdBreakDurationEnabled) {
            return false;
        }

        if (remainingAdDurationEnabled != that.remainingAdDurationEnabled) {
            return false;
        }

        return numberOfRemainingAdsEnabled == that.numberOfRemainingAdsEnabled;
    }

    @Override
    public int hashCode() {
        // Packs the flags in order. With all three true this gives (1*31+1)*31+1 = 993, and with
        // all three false it gives 0.
        int result = remainingAdBreakDurationEnabled ? 1 : 0;
        result = 31 * result + (remainingAdDurationEnabled ? 1 : 0);
        result = 31 * result + (numberOfRemainingAdsEnabled ? 1 : 0);
        return result;
    }

    /**
     * @return <code>true</code> if it should show the number of remaining ads that exist within the
     * ad break. <code>false</code> if it should not display it.
     */
    public boolean isNumberOfRemainingAdsEnabled() {
        return numberOfRemainingAdsEnabled;
    }

    /**
     * If enabled, it should show the amount of time left in the ad break.
     *
     * @return <code>true</code> if it should display the ad break duration countdown.
     * <code>false</code> will avoid showing the countdown.
     */
    public boolean isRemainingAdBreakDurationEnabled() {
        return remainingAdBreakDurationEnabled;
    }

    /**
     * @return <code>true</code> if it should display the ad's remaining duration.
     * <code>false</code> if it should not display the remaining duration.
     */
    public boolean isRemainingAdDurationEnabled() {
        return remainingAdDurationEnabled;
    }

    /**
     * All flags default to false, so new Builder().build() hides every overlay element.
     * ControlBarHandler starts from exactly that config.
     */
    public static class Builder {

        private boolean remainingAdBreakDurationEnabled;
        private boolean remainingAdDurationEnabled;
        private boolean numberOfRemainingAdsEnabled;

        /**
         * Builds a new {@link AdOverlayConfig}.
         *
         * @return a new {@link AdOverlayConfig} object based on the values set by
         * the builder object.
         */
        public AdOverlayConfig build() {
            // Each call returns a new object, so setter calls made after build() do not affect
            // configs already built.
            return new AdOverlayConfig(this);
        }

        /**
         * Determines if the number of remaining ads should be displayed.
         *
         * @param numberOfRemainingAdsEnabled <code>true</code> will display the number of remaining
         *                                    ads. <code>false</code> will not display it.
         * @return a {@link Builder} object whose internal configuration will determine if the
         * number of remaining ads should be displayed.
         */
        public Builder setNumberOfRemainingAdsEnabled(boolean numberOfRemainingAdsEnabled) {
            this.numberOfRemainingAdsEnabled = numberOfRemainingAdsEnabled;
            return this;
        }

        /**
         * Determines if the remaining time left within the ad break should be displayed.
         *
         * @param remainingAdBreakDurationEnabled <code>true</code> will display the remaining ad break.
         *                                        <code>false</code> will not display it.
         * @return a {@link Builder} object whose internal configuration will determine if the
         * ad break's remaining time should be displayed.
         */
        public Builder setRemainingAdBreakDurationEnabled(boolean remainingAdBreakDurationEnabled) {
            this.remainingAdBreakDurationEnabled = remainingAdBreakDurationEnabled;
            return this;
        }

        /**
         * Determines if the ad's remaining duration should be displayed.
         *
         * @param remainingAdDurationEnabled <code>true</code> will display the ad's remaining
         *                                   duration. <code>false</code> will not display it.
         * @return a {@link Builder} object whose internal configuration will determine if the
         * ad's remaining duration should be displayed.
         */
        public Builder setRemainingAdDurationEnabled(boolean remainingAdDurationEnabled) {
            this.remainingAdDurationEnabled = remainingAdDurationEnabled;
            return this;
        }
    }
}
