/*
 * Attaches an accessibility delegate that rewrites the node info a view reports, adding a labelled
 * action, a content description or a cleared class name.
 */
package app.ui.accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * Replaces any accessibility delegate already set on this view. An empty label or description
 * adds nothing; with the default actionId, label relabels the click action.
 */
fun View.setAccessibilityAction(
    label : String = "",
    description : String = "",
    actionId : Int = AccessibilityNodeInfoCompat.ACTION_CLICK,
    clearNodeInfo : Boolean = false
) {
    // The arguments are captured and reapplied every time node info is built.
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // Default node info is filled first so the changes below take precedence.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.apply {
                    if (label.isNotEmpty()){
                        addAction(AccessibilityActionCompat(actionId, label))
                    }
                    if (description.isNotEmpty()){
                        // Only the node's description is set; the view's own contentDescription is
                        // left as is.
                        contentDescription = description
                    }
                    if(clearNodeInfo){
                        // Clearing the class name removes the widget type the node reports.
                        className = null
                    }
                }
            }
        }
    )
}
