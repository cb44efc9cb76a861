/*
 * Calls the flag-object forms of PackageManager lookups and the listener form of reverse
 * geocoding, which exist only from API 33. Callers must check the SDK level before calling, as the
 * RequiresApi annotation states.
 */
package compat

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The API 33 forms of the package and geocoding calls, kept apart so older devices never load them.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object Api33Helper {

    /**
     * Widens the int flags to the long that PackageInfoFlags.of takes.
     */
    @JvmStatic
    fun getPackageInfo(packageManager: PackageManager, packageName: String, flags: Int): PackageInfo =
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))

    /**
     * Uses the same flag widening as getPackageInfo, through ApplicationInfoFlags.
     */
    @JvmStatic
    fun getApplicationInfo(packageManager: PackageManager, packageName: String, flags: Int): ApplicationInfo =
        packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))

    @JvmStatic
    fun getFromLocation(
        geocoder: Geocoder,
        latitude: Double,
        longitude: Double,
        maxResults: Int,
        onResult: (List<Address>) -> Unit,
    ) {
        // The lookup runs asynchronously and onResult runs from the listener.
        // GeocodeListener.onError is not overridden, so on failure onResult is never called.
        geocoder.getFromLocation(latitude, longitude, maxResults, Geocoder.GeocodeListener { onResult(it) })
    }
}
