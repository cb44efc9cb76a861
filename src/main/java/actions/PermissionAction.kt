/*
 * Maps the ad's named permission groups to Android permissions, asks the user for those not yet
 * held through a shared permission activity, and reports each grant or denial to the listener.
 * start collects pending permissions and either asks at once, when PermissionRegistry already
 * holds a live activity, or registers itself and launches the activity; setting the registry's
 * activity later calls requestPermissions on every registered action. Each action owns a request
 * code, by which onRequestPermissionsResult picks out its own results. releaseRequest drops the
 * action from the registry and, once no action waits, resets the shared state and finishes the
 * activity.
 */
package actions

import ad.sdk.AdSdkManager
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import app.util2.PermissionUtils
import com.obleno.interactiveadinternal.action.WeakReferenceMatcher
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.PermissionParams
import com.obleno.interactiveadinternal.status.ActionStatus
import java.lang.ref.WeakReference
import ui.permission.PermissionActivity

class PermissionAction(private val actionTypeData: ActionTypeData): Action, PermissionRequest, PermissionListener {
    override var listener: WeakReference<ActionListener>? = null

    override fun getActionData() = actionTypeData
    /**
     * Filled by start only with permissions the app does not hold; a key listed twice is added
     * twice.
     */
    val pendingPermissions = ArrayList<String>()
    /**
     * Taken from the shared counter at construction, so actions created between resets get
     * distinct codes; the counter returns to 0 when the registry map empties.
     */
    val requestCode = PermissionRegistry.requestCodeCounter++

    override fun start() {
        val permissionParam = actionTypeData.params as? PermissionParams
        // The context is only read when the params have the expected type.
        val context = permissionParam?.let { AdSdkManager.appContext }
        if (permissionParam != null && context != null) {
            permissionParam.list?.forEach {
                val permission: String? =  when (it) {
                    "camera" -> Manifest.permission.CAMERA
                    "microphone" -> Manifest.permission.RECORD_AUDIO
                    "phone" -> Manifest.permission.CALL_PHONE
                    "location_advanced" -> Manifest.permission.ACCESS_FINE_LOCATION
                    "location" -> Manifest.permission.ACCESS_COARSE_LOCATION
                    "calendar" -> Manifest.permission.WRITE_CALENDAR
                    "contacts" -> Manifest.permission.WRITE_CONTACTS
                    "storage" -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                    "phone_state" -> Manifest.permission.READ_PHONE_STATE
                    else -> null
                }
                // Unknown keys map to null and are skipped without any event.
                if (permission != null && PermissionUtils.checkSelfPermission(
                        context,
                        permission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    pendingPermissions.add(permission)
                }
            }
            // When every listed permission is already held, or none is known, ERROR is sent and
            // the action finishes at once.
            if (pendingPermissions.isNotEmpty()) {
                val activity = PermissionRegistry.activity
                if (activity != null && !activity.isFinishing) {
                    PermissionRegistry.permissionActivityListenerMap[requestCode] = this@PermissionAction
                    requestPermissions()
                } else if (!PermissionRegistry.launchPending) {
                    PermissionRegistry.permissionActivityListenerMap[requestCode] = this@PermissionAction
                    PermissionRegistry.launchPending = true
                    val permissionIntent = Intent(context, PermissionActivity::class.java)
                    permissionIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(permissionIntent)
                } else {
                    PermissionRegistry.permissionActivityListenerMap[requestCode] = this@PermissionAction
                }
            } else {
                listener?.get()?.onActionEvent(this@PermissionAction, ActionStatus.ERROR)
                listener?.get()?.onActionFinished(this@PermissionAction)
            }
        } else {
            listener?.get()?.onActionEvent(this@PermissionAction, ActionStatus.ERROR)
            listener?.get()?.onActionFinished(this@PermissionAction)
        }
    }

    /**
     * Every registered listener may receive this call, so results for other request codes are
     * ignored; a result that is neither granted nor denied sends nothing for its index.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            permissions.indices.forEach { index ->
                val permissionInfo = HashMap<String, String?>().apply { put("aw_0_awz.permission", permissions[index]) }
                val grantResult = grantResults[index]
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    listener?.get()?.onActionEvent(this@PermissionAction, ActionStatus.GRANTED, permissionInfo)
                } else if (grantResult == PackageManager.PERMISSION_DENIED) {
                    listener?.get()?.onActionEvent(this@PermissionAction, ActionStatus.DENIED, permissionInfo)
                }
            }
            listener?.get()?.onActionFinished(this@PermissionAction)
            releaseRequest()
        }
    }

    override fun requestPermissions() {
        PermissionRegistry.activity?.let { activity->
            activity.listeners.add(WeakReference(this@PermissionAction))
            // Works on a copy and keeps only permissions that PermissionUtils.isDeclared accepts;
            // if none remain, the action finishes with no status event.
            val pendingPermissions = pendingPermissions.toList()
            val filteredPermissions = ArrayList<String>()
            pendingPermissions.forEach { permission ->
                if (PermissionUtils.isDeclared(permission)) {
                    filteredPermissions.add(permission)
                }
            }
            if (filteredPermissions.size == 0) {
                listener?.get()?.onActionFinished(this@PermissionAction)
                releaseRequest()
            } else {
                // No rationale is shown before the first request either, so only a permission asked
                // for before and now without rationale was denied for good.
                val asked = activity.getSharedPreferences("permission_requests", Context.MODE_PRIVATE)
                // The first permission found in this state sends the user to settings and ends the
                // action, so the other permissions are not requested.
                filteredPermissions.forEach { permission ->
                    if (asked.getBoolean(permission, false) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        // Send the user to the app settings to enable the permissions manually.
                        listener?.get()?.onActionEvent(this@PermissionAction, ActionStatus.SEND_TO_SETTINGS)
                        val context = AdSdkManager.appContext
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + context?.packageName)
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        AdSdkManager.appContext?.startActivity(intent)
                        listener?.get()?.onActionFinished(this@PermissionAction)
                        releaseRequest()
                        return
                    }
                }
                // Marked as asked before the request, so a later run of the check above can tell a
                // permanent denial from a first request.
                asked.edit { filteredPermissions.forEach { putBoolean(it, true) } }
                ActivityCompat.requestPermissions(
                    activity,
                    filteredPermissions.toTypedArray(),
                    requestCode
                )
            }
        }
    }

    /**
     * Removes this action's registry entry and its activity listener; the activity is finished and
     * the launch flag and counter reset only when no other action is still waiting.
     */
    fun releaseRequest() {
        PermissionRegistry.permissionActivityListenerMap.remove(requestCode)
        PermissionRegistry.activity?.listeners?.removeAll(WeakReferenceMatcher(this@PermissionAction))
        if (PermissionRegistry.permissionActivityListenerMap.isEmpty()) {
            PermissionRegistry.launchPending = false
            PermissionRegistry.requestCodeCounter = 0
            PermissionRegistry.activity?.finish()
        }
    }
}
