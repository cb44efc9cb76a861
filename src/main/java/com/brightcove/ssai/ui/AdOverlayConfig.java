package com.brightcove.ssai.ui;

/**
 * Utility class which represents the configuration of the ad overlay with respect to which
 * components are displayed.
 */

public final class AdOverlayConfig {

  /**
   * Utility builder class to build instances of {@link AdOverlayConfig}.
   */
  public static class Builder {

    // Indicates that the remaining ad break duration is enabled.
    private boolean remainingAdBreakDurationEnabled;

    // Indicates that the remaining ad duration is enabled.
    private boolean remainingAdDurationEnabled;

    // Indicates that the remaining number of ads is enabled.
    private boolean numberOfRemainingAdsEnabled;

    /**
     * Builds a new instance of an {@link AdOverlayConfig}.
     *
     * @return a new instance of {@link AdOverlayConfig}.
     */
    public AdOverlayConfig build() {
      // Builder values are copied at build time, so later setter calls don't change configs that
      // were already built.
      return new AdOverlayConfig(this);
    }

    /**
     * Enables and disables the remaining ads component.
     *
     * @param numberOfRemainingAdsEnabled {@code true} if the remaining ads component is enabled or
     * {@code false} if disabled.
     * @return this builder.
     */
    public Builder setNumberOfRemainingAdsEnabled(boolean numberOfRemainingAdsEnabled) {
      // Returns this so setter calls can be chained. Any flag that is never set stays false.
      this.numberOfRemainingAdsEnabled = numberOfRemainingAdsEnabled;
      return this;
    }

    /**
     * Enables and disables the remaining ad break spot duration component.
     *
     * @param remainingAdBreakDurationEnabled {@code true} if the remaining ad break spot duration
     * component is enabled or {@code false} if disabled.
     * @return this builder.
     */
    public Builder setRemainingAdBreakDurationEnabled(boolean remainingAdBreakDurationEnabled) {
      this.remainingAdBreakDurationEnabled = remainingAdBreakDurationEnabled;
      return this;
    }

    /**
     * Enables and disables the remaining ad duration component.
     *
     * @param remainingAdDurationEnabled {@code true} if the remaining ad duration component is
     * enabled or {@code false} if disabled.
     * @return this builder.
     */
    public Builder setRemainingAdDurationEnabled(boolean remainingAdDurationEnabled) {
      this.remainingAdDurationEnabled = remainingAdDurationEnabled;
      return this;
    }
  }

  // Indicates that the remaining ad break duration is enabled.
  private boolean remainingAdBreakDurationEnabled;

  // Indicates that the remaining ad duration is enabled.
  private boolean remainingAdDurationEnabled;

  // Indicates that the remaining number of ads is enabled.
  private boolean numberOfRemainingAdsEnabled;

  // Constructor.
  private AdOverlayConfig(Builder builder) {
    // The fields are assigned only here, so an instance never changes after it is built.
    remainingAdBreakDurationEnabled = builder.remainingAdBreakDurationEnabled;
    remainingAdDurationEnabled = builder.remainingAdDurationEnabled;
    numberOfRemainingAdsEnabled = builder.numberOfRemainingAdsEnabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Comparing getClass() works the same as instanceof here because the class is final.
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    AdOverlayConfig config = (AdOverlayConfig) other;
    if (remainingAdBreakDurationEnabled != config.remainingAdBreakDurationEnabled) {
      return false;
    }
    if (remainingAdDurationEnabled != config.remainingAdDurationEnabled) {
      return false;
    }
    return (numberOfRemainingAdsEnabled == config.numberOfRemainingAdsEnabled);
  }

  @Override
  public int hashCode() {
    // The hash uses the same three flags as equals, so equal configs hash alike. For example,
    // true, false, true gives (1*31+0)*31+1 = 962.
    int result = (remainingAdBreakDurationEnabled ? 1 : 0);
    result = 31 * result + (remainingAdDurationEnabled ? 1 : 0);
    result = 31 * result + (numberOfRemainingAdsEnabled ? 1 : 0);

    return result;
  }

  /**
   * @return {@code true} if the number of remaining ads is shown or {@code false} if the number of
   * remaining ads is hidden.
   */
  public boolean isNumberOfRemainingAdsEnabled() {
    return numberOfRemainingAdsEnabled;
  }

  /**
   * @return {@code true} if the remaining ad spot duration is shown or {@code false} if the
   * remaining ad spot duration is hidden.
   */
  public boolean isRemainingAdBreakDurationEnabled() {
    return remainingAdBreakDurationEnabled;
  }

  /**
   * @return {@code true} if the remaining ad duration is shown or {@code false} if the remaining ad
   * duration is hidden.
   */
  public boolean isRemainingAdDurationEnabled() {
    return remainingAdDurationEnabled;
  }
}
