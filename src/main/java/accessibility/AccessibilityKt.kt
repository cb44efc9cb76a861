/*
 * Extension helpers for screen-reader behaviour. One replaces a view's accessibility delegate so
 * the view announces a fixed description with no click, check or long-click semantics. One reports
 * whether touch exploration is active, and one sets a switch's on/off labels before clearing its
 * spoken description through the first helper.
 */
package accessibility

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

fun View.setAccessibilityDescription(description: String) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            info.isCheckable = false
            info.isLongClickable = false
            info.contentDescription = description
            host.setLongClickable(false)
        }
    })
}

fun Context.isTalkBackEnabled(): Boolean {
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Both checks are needed, because accessibility services can be enabled without touch
    // exploration being on.
    return am.isEnabled && am.isTouchExplorationEnabled
}

fun SwitchCompat.setSwitchDescriptions(onDescription: String, offDescription: String) {
    setTextOn(onDescription)
    setTextOff(offDescription)
    setAccessibilityDescription("")
}
