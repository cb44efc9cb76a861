/*
 * Two view extensions that set visibility, with the seek bar also enabled again.
 */
package constants

import android.view.View
import android.widget.SeekBar

/**
 * Hides the view without keeping its space.
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Shows the seek bar and lets the user move it again.
 */
fun SeekBar.seekBarVisible() {
    visibility = View.VISIBLE
    // Re-enabled here because visibility alone does not make the seek bar respond to touch.
    isEnabled = true
}
