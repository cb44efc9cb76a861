/*
 * Exercises PackageCompat against the app's own package and a Geocoder whose shadow holds one
 * London address. getPackageInfoCompat must find this package. getFromLocationCompat, a suspend
 * function, must return the shadowed address within five seconds.
 */
package app.util

import android.app.Application
import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackageCompatTest {
    @Test
    fun newApiPathsGiveAppInfoAndResumeTheGeocodingCaller() {
        val context = RuntimeEnvironment.getApplication()
        val info = PackageCompat.getPackageInfoCompat(context.packageManager, context.packageName, 0)
        assertEquals(context.packageName, info.packageName)

        val geocoder = Geocoder(context, Locale.UK)
        val address = Address(Locale.UK).apply { locality = "London" }
        // setFromLocation fixes the addresses the shadowed geocoder gives back to the compat call
        // below.
        shadowOf(geocoder).setFromLocation(listOf(address))
        // The listener-based call must resume the suspended caller, or this times out
        val found = runBlocking { withTimeout(5_000) { PackageCompat.getFromLocationCompat(geocoder, 51.5, -0.1, 1) } }
        assertEquals(listOf("London"), found.map { it.locality })
    }
}
