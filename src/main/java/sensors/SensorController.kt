/*
 * Start and stop bracket a run; pause and resume suspend it in between.
 */
package sensors

import app.analytics3.PlayerListener
import java.lang.ref.WeakReference

/**
 * A sensing algorithm a detector drives (shake, tap, speech): it reports to its listener through
 * [PlayerListener] callbacks.
 */
interface SensorController {
    /**
     * Weak, so the listener is not kept alive; null when unset.
     */
    fun getListener(): WeakReference<PlayerListener>?

    fun setListener(listener: WeakReference<PlayerListener>?)

    fun start()

    fun stop()

    fun pause()

    fun resume()
}
