/*
 * Keeps a table of known permissions, each flagged true when built, and answers permission checks
 * only for names whose flag is true. A check for any other name, or for one switched off through
 * setPermissionState, returns the sentinel unknownResult instead of a platform result. The init
 * block fills both the list and the table when the object loads, and resetPermissionStates
 * rebuilds the table from that list.
 */
package app.util2

import ad.sdk.AdSdkManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent

object PermissionUtils {
    val permissions: MutableList<String>
    private val permissionStates: LinkedHashMap<String, Boolean>

    /**
     * This sentinel differs from PackageManager.PERMISSION_GRANTED (0) and PERMISSION_DENIED (-1),
     * so callers such as PermissionsEncoder can tell an unchecked permission from a real answer.
     */
    const val unknownResult = 10001

    /**
     * A name absent from the table counts as not declared, the same as a false flag.
     */
    fun isDeclared(permission: String): Boolean {
        val declared: Boolean? = permissionStates[permission]
        return if (declared != null) declared else false
    }

    fun isGrantedResult(result: Int): Boolean = result == PackageManager.PERMISSION_GRANTED

    /**
     * checkCallingOrSelfPermission also accepts a grant held by the calling process of an IPC
     * call, whereas checkSelfPermission checks only this app.
     */
    fun checkPermission(context: Context, permission: String): Int {
        return if (isDeclared(permission))
            context.checkCallingOrSelfPermission(permission)
        else
            unknownResult
    }

    fun checkSelfPermission(context: Context, permission: String): Int {
        return if (isDeclared(permission))
            ContextCompat.checkSelfPermission(context, permission)
        else
            unknownResult
    }

    /**
     * True when either coarse or fine location is granted; unknownResult counts as not granted.
     */
    fun hasLocationPermission(context: Context): Boolean {
        var has = false
        if (isGrantedResult(checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) || isGrantedResult(
                checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")))
            has = true
        return has
    }

    /**
     * Sets every listed permission back to true, discarding any false flags set earlier, and sends
     * no analytics events.
     */
    fun resetPermissionStates() {
        permissionStates.clear()
        permissionStates.putAll(permissions.associateWith { true })
    }

    fun setPermissionState(permission: String, state: Boolean) {
        // A name not in the table is ignored: no event is sent and no entry is added. For a known
        // name the event goes to AdSdkManager.store when that is non-null, and the new state is
        // stored either way.
        if (permissionStates.containsKey(permission)) {
            val hashMap = LinkedHashMap<String, Any>()
            hashMap.put("permissionName", permission)
            hashMap.put("permissionValue", state)
            val event = AnalyticsEvent("permission-set",
                "INTEGRATION",
                AnalyticsCollector.Level.INFO,
                hashMap)
            val sink = AdSdkManager.store
            sink?.track(event)
            permissionStates.put(permission, state)
        }
    }

    init {
        permissions = ArrayList()
        permissionStates = LinkedHashMap()
        val mutableList = mutableListOf("android.permission.INTERNET",
            "android.permission.VIBRATE",
            "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CALL_PHONE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) "com.google.android.gms.permission.ACTIVITY_RECOGNITION" else "android.permission.ACTIVITY_RECOGNITION")
        mutableList.add("android.permission.WRITE_CONTACTS")
        mutableList.add("android.permission.WRITE_CALENDAR")
        mutableList.add("android.permission.CAMERA")
        mutableList.add("android.permission.POST_NOTIFICATIONS")
        mutableList.add("android.permission.ACCESS_ADSERVICES_TOPICS")
        mutableList.add("com.google.android.gms.permission.AD_ID")
        val list: List<String>
        // From API 31 (S) the two runtime Bluetooth permissions are listed; earlier levels list
        // the legacy BLUETOOTH permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list = mutableListOf("android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT")
        } else {
            list = listOf("android.permission.BLUETOOTH")
        }
        mutableList += list
        permissions.addAll(mutableList)
        permissionStates.putAll(permissions.associateWith { true })
    }
}
