package compat

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The API 33 forms of the package and geocoder calls, kept apart so older devices never load them.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object Api33Helper {
    @JvmStatic
    fun getPackageInfo(packageManager: PackageManager, packageName: String, flags: Int): PackageInfo =
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))

    @JvmStatic
    fun getApplicationInfo(packageManager: PackageManager, packageName: String, flags: Int): ApplicationInfo =
        packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))

    /**
     * Hands the addresses to [onResult] once; a geocoder error gives an empty list.
     */
    @JvmStatic
    fun getFromLocation(
        geocoder: Geocoder,
        latitude: Double,
        longitude: Double,
        maxResults: Int,
        onResult: (List<Address>) -> Unit
    ) {
        geocoder.getFromLocation(latitude, longitude, maxResults, object : Geocoder.GeocodeListener {
            override fun onGeocode(addresses: MutableList<Address>) = onResult(addresses)

            override fun onError(errorMessage: String?) = onResult(emptyList())
        })
    }
}
