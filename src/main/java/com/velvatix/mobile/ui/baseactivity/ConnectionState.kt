/*
 * Three singleton connection states, each printing a short label such as "Connected" in logs.
 */
package com.velvatix.mobile.ui.baseactivity

/**
 * Sealed class representing connection state in the app
 */
sealed class ConnectionState {
    // Connection states
    data object ConnectedState : ConnectionState() {
        /**
         * Replaces the data object's generated toString, which would print "ConnectedState", with
         * a shorter label.
         */
        override fun toString(): String {
            return "Connected"
        }
    }

    data object DisconnectedState : ConnectionState() {
        override fun toString(): String {
            return "Disconnected"
        }
    }

    data object ReconnectedState : ConnectionState() {
        override fun toString(): String {
            return "Reconnected"
        }
    }
}
