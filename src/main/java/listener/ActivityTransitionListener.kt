/*
 * Result callbacks for registering and unregistering transition updates: one success callback and
 * one failure callback for each step, and the failures carry the exception.
 */
package listener

/**
 * Hears whether the motion-activity transition updates could be registered and unregistered.
 */
interface ActivityTransitionListener {
    fun onRegistered()

    fun onRegisterFailed(error: Exception)

    fun onUnregistered()

    fun onUnregisterFailed(error: Exception)
}
