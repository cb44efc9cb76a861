package app.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import compat.Api33Helper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Provides a compatibility layer for getting package info, app info, and geocoding that avoids
 * using deprecated APIs on newer versions
 */
object PackageCompat {

    /**
     * Returns the [PackageInfo] of [packageName], but the function avoids using [PackageManager#getPackageInfo]
     * from [Build.VERSION_CODES.TIRAMISU] on. Versions before that do use that API.
     *
     * @param packageManager the [PackageManager] object to use
     * @param packageName the package name to fetch
     * @param flags the flags to use
     */
    @JvmStatic
    fun getPackageInfoCompat(
        packageManager: PackageManager,
        packageName: String,
        flags: Int
    ): PackageInfo {
        // From API 33 on, the helper is called. Older devices call PackageManager directly with
        // the plain int flags.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Api33Helper.getPackageInfo(packageManager, packageName, flags)
        } else {
            packageManager.getPackageInfo(packageName, flags)
        }
    }

    /**
     * Returns the [ApplicationInfo] of [packageName], but the function avoids using [PackageManager#getApplicationInfo]
     * from [Build.VERSION_CODES.TIRAMISU] on. Versions before that do use that API.
     *
     * @param packageManager the [PackageManager] object to use
     * @param packageName the package name to fetch
     * @param flags the flags to use
     */
    @JvmStatic
    fun getApplicationInfoCompat(
        packageManager: PackageManager,
        packageName: String,
        flags: Int
    ): ApplicationInfo {
        // Same split as getPackageInfoCompat, so both calls behave alike on each API level.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Api33Helper.getApplicationInfo(packageManager, packageName, flags)
        } else {
            packageManager.getApplicationInfo(packageName, flags)
        }
    }

    /**
     * Returns the list of [Address] objects for [latitude] and [longitude] for a given [geocoder].
     * The function avoids the deprecated blocking API in favor of the asynchronous one
     * if the version of the OS is sufficient.
     *
     * @param geocoder the [Geocoder] to use
     * @param latitude the latitude
     * @param longitude the longitude
     * @param maxResults the maximum number of results to return
     *
     * @return a list of [Address], empty when the geocoder returns none
     */
    @JvmStatic
    suspend fun getFromLocationCompat(
        geocoder: Geocoder,
        latitude: Double,
        longitude: Double,
        maxResults: Int
    ): List<Address> {
        // suspendCoroutine suspends the caller until the geocoder's listener resumes the continuation; if
        // it never is, the caller stays suspended.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asynchronous use of the replacement API suspending in an non blocking fashion
            suspendCoroutine { cont ->
                Api33Helper.getFromLocation(geocoder, latitude, longitude, maxResults, { cont.resume(it) })
            }
        } else {
            // This older call blocks the calling thread, so callers should not be on the main
            // thread; a null result becomes an empty list, so callers never get null.
            geocoder.getFromLocation(latitude, longitude, maxResults) ?: emptyList()
        }
    }
}
