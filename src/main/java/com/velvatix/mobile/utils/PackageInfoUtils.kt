/*
 * Fetches package info through whichever PackageManager overload the running API level offers, so
 * callers pass plain Int flags on any version.
 */
package com.velvatix.mobile.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

fun Context.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
  // From API 33 the Int flags are widened to Long and wrapped in PackageInfoFlags.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
  } else {
    @Suppress("DEPRECATION")
    packageManager.getPackageInfo(packageName, flags)
  }
}
