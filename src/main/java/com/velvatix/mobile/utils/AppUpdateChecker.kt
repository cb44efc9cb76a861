package com.velvatix.mobile.utils

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.keys.BuildInfoProvider
import resources.R
import app.services.FeatureFlags
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Helper class to check for available app updates.
 *
 * Compares the app's current version with the latest version
 * provided by the feature config.
 */
class AppUpdateChecker @Inject constructor(
  @ApplicationContext private val context: Context,
  private val featureConfig: FeatureFlags,
  private val buildInfoProvider: BuildInfoProvider) {

  /**
   * Checks if a new update is available.
   */
  fun checkForUpdate(): AppUpdateResult {
    val latestVersion = featureConfig.getSourceName()

    // "0" returns before any parsing, so no version comparison happens for it.
    if (latestVersion == "0") {
      return AppUpdateResult.NoUpdate
    }

    // Keeps only the leading three numbers, e.g. "3.0.1-beta" becomes "3.0.1".
    val currentVersion = buildInfoProvider
      .versionName
      .replace(Regex("""(\d+\.\d+\.\d+).*"""), "$1")

    // This is a strict comparison, so equal versions yield NoUpdate.
    return if (latestVersion.versionToInt() > currentVersion.versionToInt()) {
      AppUpdateResult.UpdateNeeded(
        title = context.getString(R.string.update_dialog_title),
        description = featureConfig.getVersion(),
        appStoreLink = context.getString(R.string.app_store_link)
      )
    } else {
      AppUpdateResult.NoUpdate
    }
  }
}


/**
 * Converts the version string to a numeric representation for comparison.
 *
 * Example:
 * - "3.0.1" → 3000100
 * - "5.6.7" → 5060700
 */
private fun String.versionToInt(): Int {
  // Throws NumberFormatException if any dot-separated part is not an integer.
  return parseVersionCode(this)
}

@VisibleForTesting
internal fun parseVersionCode(version: String): Int {
  val intVersion = version
    .split(".")
    .map { it.toInt() }
  return if (intVersion.size >= 3) {
    // For example, "3.0.1" gives 3000000 + 0 + 100 = 3000100. With fewer than three parts only the
    // first number is returned, so "5.6" gives 5.
    intVersion[0] * 1000000 +
      intVersion[1] * 10000 +
      intVersion[2] * 100
  } else intVersion[0]
}
