/*
 * Refreshes the owner's progress and reposts itself every 300 ms until the weakly held owner is
 * gone.
 */
package zalravio

import java.lang.ref.WeakReference

class ProgressTicker(private val zalraVioHandlerImpl: WeakReference<ZalraVioHandler>) : Runnable {
    override fun run() {
        val owner = zalraVioHandlerImpl.get() ?: return
        owner.updateFromTimeTracker()
        owner.onTickUpdate()
        owner.handler.postDelayed(this, 300)
    }
}
