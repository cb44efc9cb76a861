/*
 * A full-screen activity with no title bar that exposes itself through PermissionRegistry.activity
 * while started and forwards permission results to its registered listeners. The registry
 * reference is set in onStart and cleared in both onStop and finish.
 */
package ui.permission

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import actions.PermissionListener
import actions.PermissionRegistry
import java.lang.ref.WeakReference

class PermissionActivity: Activity() {

    /**
     * Listeners are held weakly, so one that has been garbage-collected is skipped when get()
     * returns null. Entries are never removed here, so cleared references stay in the list.
     */
    var listeners: MutableList<WeakReference<PermissionListener>> = mutableListOf()

    override fun finish() {
        PermissionRegistry.activity = null
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        listeners.forEach { listener ->
            listener.get()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onStart() {
        super.onStart()
        PermissionRegistry.activity = this
    }

    override fun onStop() {
        super.onStop()
        PermissionRegistry.activity = null
    }
}
