/*
 * Minibar placeholder data, whose background color is a resolved ColorInt rather than a resource
 * ID.
 */
package ui.placeholder

import android.net.Uri
import androidx.annotation.ColorInt

data class MinibarPlaceholders(
    val minibarPlaceholderUri: Uri,
    @ColorInt val minibarBackgroundColor: Int,
    val minibarStationTitle: String,
)
