/*
 * Builds the accessibility node for a view in a podcast card: it clears collection item info after
 * the default setup, always adds a click action labelled with action, and makes text the spoken
 * description.
 */
package app.podcasts.adapters

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class PodcastAccessibilityDelegate(
    private val action: String, private val text: String,
) : AccessibilityDelegateCompat() {


    override fun onInitializeAccessibilityNodeInfo(
        host: View, info: AccessibilityNodeInfoCompat,
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.setCollectionItemInfo(null)
        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, action))
        info.contentDescription = text
    }
}
