package actions

import java.util.concurrent.ConcurrentHashMap
import ui.permission.PermissionActivity

object PermissionRegistry {
    var launchPending = false
    var requestCodeCounter = 0
    var permissionActivityListenerMap: ConcurrentHashMap<Int, PermissionRequest> = ConcurrentHashMap()
    /**
     * Setting the activity clears the launch flag and asks every registered request to prompt
     * through it.
     */
    var activity: PermissionActivity? = null
        set(value) {
            field = value
            launchPending = false
            permissionActivityListenerMap.values.forEach {
                it.requestPermissions()
            }
        }
}

/**
 * An action waiting for the permission activity: it asks for its permissions once the activity is there.
 */
interface PermissionRequest {
    fun requestPermissions()
}

/**
 * Receives the permission activity's results.
 */
interface PermissionListener {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
