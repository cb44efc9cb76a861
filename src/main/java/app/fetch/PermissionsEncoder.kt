/*
 * Builds a fixed-width status string with one character per entry of permissionNames, in list
 * order. encode takes the SDK's application context and loads the package's requested permissions
 * through PackageCompat. It then asks encodeState about each entry. encodeState answers blank
 * entries and the two foreground-service entries itself. For every other entry it relies on
 * PermissionUtils, whose declared-permission table can turn a requested permission into 'N'.
 */
package app.fetch

import ad.sdk.AdSdkManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.util.PackageCompat
import app.util2.PermissionUtils
import resources.SystemUtils
import java.util.Locale

object PermissionsEncoder {
    /**
     * Position i of encode's string reports entry i, so inserting or reordering entries shifts
     * every later character. The activity-recognition name is picked by SDK level, the same way
     * PermissionUtils picks it.
     */
    val permissionNames = listOf<String>(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.RECORD_AUDIO", "",
        "android.permission.WRITE_CALENDAR",
        "android.permission.WRITE_CONTACTS",
        "android.permission.CAMERA",
        "android.permission.CALL_PHONE",
        "android.permission.READ_PHONE_STATE",
        "",  // placeholder, always encoded as '1' (index 10)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        else "android.permission.ACTIVITY_RECOGNITION", "com.obleno.foreground.service",
        "com.obleno.foreground.service.microphone"
    )

    // One char per entry of permissionNames: '1' granted, '0' denied, 'N' not tracked, 'C' otherwise
    fun encode(): String {
        val state = CharArray(permissionNames.size)
        // Prefilled so that a null context, a null requested-permission array, or an exception
        // partway through the loop leaves 'C' in every position not yet filled.
        state.fill('C')
        AdSdkManager.appContext?.let { appContext ->
            try {
                val packageManager = appContext.packageManager
                val packageInfo = PackageCompat.getPackageInfoCompat(packageManager, appContext.packageName, PackageManager.GET_PERMISSIONS)
                if (null != packageInfo.requestedPermissions) {
                    for (i in permissionNames.indices) {
                        state[i] = encodeState(appContext, packageInfo, permissionNames[i])
                    }
                }
            } catch (ignored: Exception) { }
        }
        return String(state)
    }

    private fun encodeState(context: Context, packageInfo: PackageInfo, permissionName: String) : Char {
        when (permissionName) {
            "" -> return '1'
            "com.obleno.foreground.service" -> return if (SystemUtils.hasForegroundService(context)) '1' else '0'
            "com.obleno.foreground.service.microphone" -> {
                val hasFgsMic = SystemUtils.hasForegroundServiceType(context)
                return when {
                    // A null from SystemUtils is reported as 'N', kept apart from a false answer.
                    hasFgsMic == null -> 'N'
                    hasFgsMic -> '1'
                    else -> '0'
                }
            }
        }
        if (packageInfo.requestedPermissions != null) {
            for (permissionFromManifest in packageInfo.requestedPermissions) {
                // This is a case-insensitive substring test, and the first requested permission
                // containing the tracked name decides. Example: if CAMERA is requested and still
                // true in PermissionUtils, ContextCompat's answer gives '1' or '0'. If it was
                // marked false there, the result is unknownResult and the character is 'N'. If it
                // is not requested at all, it falls through to 'C'.
                if (permissionFromManifest.lowercase(Locale.ROOT).contains(permissionName.lowercase(Locale.ROOT))) {
                    val result = PermissionUtils.checkSelfPermission(context, permissionName)
                    return when (result) {
                        PermissionUtils.unknownResult -> 'N'
                        PackageManager.PERMISSION_GRANTED -> '1'
                        PackageManager.PERMISSION_DENIED -> '0'
                        else -> 'C'
                    }
                }
            }
        }
        return 'C'
    }
}
