/*
 * Records two playback signals for a nonce. The started flag is set by start or resume and cleared
 * by stop, and touches counts every dispatched touch. Subclasses may override each hook.
 */
package ad.pal

import android.view.MotionEvent

/**
 * The programmatic-access nonce of an ad request, with the playback signals the nonce's owner is
 * told about (start, touches, resume, stop). The app hands one in with its ad request.
 */
open class PalNonceHandler(val nonce: String?) {
    var started = false
        private set
    /**
     * Never reset here: stopping leaves the count as it is.
     */
    var touches = 0
        private set

    open fun onStart() {
        started = true
    }

    open fun dispatchTouch(event: MotionEvent) {
        touches++
    }

    open fun onResume() {
        started = true
    }

    open fun onStop() {
        started = false
    }
}
