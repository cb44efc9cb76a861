package com.velvatix.mobile.utils

/**
 * Represents the result of an app update check.
 *
 * Used to communicate whether an update is required and provides
 * relevant data (message and store link) if applicable.
 */
sealed class AppUpdateResult {
  /**
   * This case carries no data.
   */
  object NoUpdate : AppUpdateResult()
  data class UpdateNeeded(
    val title: String,
    val description: String,
    val appStoreLink: String) : AppUpdateResult()
}
