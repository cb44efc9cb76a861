package app.router

/**
 * Routes events between named receivers.
 */
object MessageRouter {

    /**
     * Represents a function that is notified when a message is received.
     */
    fun interface MessageListener {
        /**
         * Triggered when a message is dispatched between modules.
         * @param sender The name of the module that sent the message.
         * @param event The event command.
         * @param payload A map containing extra data for the event.
         */
        fun onMessage(sender: String, event: String, payload: Map<String, Any?>)
    }

    /**
     * Target name that delivers an event to every registered receiver.
     */
    const val BROADCAST_TARGET = "ALL"

    /**
     * Maps the unique names of modules to their respective listener objects.
     */
    private val receivers = mutableMapOf<String, MessageListener>()

    /**
     * Registers a module under the router.
     * @param name The lookup key representing the module.
     * @param receiver The object implementing MessageListener interface.
     * @return True if registration is successful, false if name is BROADCAST_TARGET or already taken.
     */
    fun register(
        name: String,
        receiver: MessageListener
    ): Boolean {
        // The broadcast name is reserved so no receiver can be addressed only by it.
        if (name == BROADCAST_TARGET) return false

        synchronized(this.receivers) {
            // A taken name stays with its first receiver; the new one is refused.
            if (this.receivers[name] != null) return false
            this.receivers[name] = receiver
            return true
        }
    }

    /**
     * Dispatches an event to one or more targets.
     * @param targetName A list of module names to receive the event.
     * @param senderName The name of the module sending the event.
     * @param event The event command type.
     * @param payload A key/value map containing the additional stuff to be sent along with the event.
     */
    fun dispatch(
        targetName: List<String>,
        senderName: String,
        event: String,
        payload: Map<String, Any?>
    ) {
        // Listeners run while the lock is held, so register, unregister and other dispatches on
        // other threads wait until every listener returns.
        synchronized(this.receivers) {
            targetName.forEach { target ->
                if (target == BROADCAST_TARGET) {
                    // mutableMapOf keeps insertion order, so a broadcast reaches receivers in
                    // registration order.
                    this.receivers.values.toList().forEach { listener ->
                        listener.onMessage(
                            sender = senderName,
                            event = event,
                            payload = payload
                        )
                    }

                    // Acts as continue: moves to the next target. A name listed twice, or listed
                    // alongside ALL, is notified again each time.
                    return@forEach
                }

                // Names with no receiver are skipped without error.
                this.receivers[target]?.onMessage(
                    sender = senderName,
                    event = event,
                    payload = payload
                )
            }
        }
    }

    /**
     * Removes a module from the router, stopping it from receiving future events.
     * @param name The unique lookup string of the module to be removed.
     * @return True if module existed and was removed, false otherwise.
     */
    fun unregister(name: String): Boolean {
        // ALL can never be registered, so there is nothing to remove.
        if (name == BROADCAST_TARGET) return false

        synchronized(this.receivers) {
            return this.receivers.remove(name) != null
        }
    }
}
