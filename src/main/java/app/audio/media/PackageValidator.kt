/*
 * Gives each caller a yes or no for the media service's connection and browse checks, and keeps
 * every answer in memory for the singleton's lifetime. isKnownPackage is the only entry point: it
 * looks up the package and uid pair and runs check only when that pair has no stored answer. check
 * applies its rules in a fixed order and stops at the first that decides, so the cheap uid tests
 * run before any package manager query.
 */
package app.audio.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Decides which apps may connect to and browse the media service: this app, the system, the
 * platform, apps allowed to control media (system UI, car and watch hosts) or bluetooth, and the
 * known media hosts. The package must belong to the calling uid. Answers are kept per package and uid.
 */
@Singleton
class PackageValidator @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val packageManager: PackageManager = context.packageManager
    /**
     * Stores false answers as well as true ones, so a permission granted later is not seen while
     * this instance lives. The same package under another uid is a separate key and is checked on
     * its own.
     */
    private val callerChecks = mutableMapOf<Pair<String, Int>, Boolean>()

    fun isKnownPackage(callingPackage: String, callingUid: Int): Boolean =
        callerChecks.getOrPut(callingPackage to callingUid) { check(callingPackage, callingUid) }

    private fun check(callingPackage: String, callingUid: Int): Boolean {
        // Own and system uids pass here, before the package name is matched against the uid.
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) return true
        val packages = packageManager.getPackagesForUid(callingUid) ?: return false
        // A package name the uid does not own is refused. For example, package "a" sent with a uid
        // whose packages are ["b"] yields false, and that false is stored.
        if (callingPackage !in packages) return false
        if (callingPackage == PackageValidatorConfig.ANDROID_PACKAGE || callingPackage in KNOWN_CALLERS) return true
        // BLUETOOTH_CONNECT exists from API 31 (S), so the permission asked about follows the
        // running SDK.
        val bluetooth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_CONNECT
        } else {
            Manifest.permission.BLUETOOTH
        }
        return hasPermission(callingPackage, Manifest.permission.MEDIA_CONTENT_CONTROL) ||
            hasPermission(callingPackage, bluetooth)
    }

    /**
     * Checks by package name, not by uid; the uid was already tied to this package at the
     * ownership test.
     */
    private fun hasPermission(callingPackage: String, permission: String): Boolean =
        packageManager.checkPermission(permission, callingPackage) == PackageManager.PERMISSION_GRANTED

    private companion object {
        /** Car, watch and assistant hosts that browse media. */
        val KNOWN_CALLERS = setOf(
            "com.google.android.projection.gearhead",
            "com.google.android.carassistant",
            "com.android.car.media",
            "com.google.android.wearable.app",
            "com.google.android.googlequicksearchbox",
            "com.android.systemui",
        )
    }
}
