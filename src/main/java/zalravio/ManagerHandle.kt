/*
 * Wraps a weak reference, so get returns null once the manager has been collected.
 */
package zalravio

import java.lang.ref.WeakReference

/** A weak handle on an ad manager, so modules holding it do not keep a finished manager alive. */
class ManagerHandle(private val manager: WeakReference<out PlaybackSource>) {
    fun get(): PlaybackSource? = manager.get()
}
