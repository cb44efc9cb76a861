/*
 * Builds the accessibility node for one view in the episode list from a click-action label and a
 * spoken description, both supplied by EpisodeAdapter.
 */
package app.podcasts.adapters

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class EpisodeAccessibilityDelegate(
    private val action: String,
    private val description: String,
) : AccessibilityDelegateCompat() {


    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Clears whatever collection item info super filled in for this node.
        info.setCollectionItemInfo(null)

        // Only announce a click action when a label was given
        if (action.isNotEmpty()) {
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    action
                )
            )
        }
        // Replaces any text the node gathered from the host's children.
        info.contentDescription = description
    }
}
