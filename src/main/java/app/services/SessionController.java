package app.services;

import org.jetbrains.annotations.NotNull;

import java.time.ZonedDateTime;

/**
 * Defines a series of session based flags.
 */
public interface SessionController {
  /** Whether the users has granted consent for collection of their data
   */
  void setRequiresConsent(boolean hasConsent);

  /** Whether analytics are enabled
   */
  void setAnalyticsEnabled(boolean isEnabled);

  /** Whether crash reporting is enabled
   */
  void setCrashReportingEnabled(boolean isEnabled);

  /** Proxies the current token expiry
   */
  void setExpiry(@NotNull ZonedDateTime date);

  /**
   * Resets the session data to defaults
   */
  void clear();

  /**
   * Resets all the individual settings to SDK defaults
   */
  void reset();
}
