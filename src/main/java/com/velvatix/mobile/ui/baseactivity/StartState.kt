/*
 * Holds where the app starts: each state carries the main graph's start destination and an
 * optional first destination. The home variant defaults to the EvvaNorGraph and the login variant
 * to the LoginGraph. The login variant also carries flags for resuming registration and forcing a
 * logout.
 */
package com.velvatix.mobile.ui.baseactivity

import navigation2.NavigationDestination

sealed class StartState() {
    abstract val mainGraphStartDestination: NavigationDestination
    /**
     * Null by default in both subclasses.
     */
    abstract val userFirstDestination: NavigationDestination?

    data class HomeState(
        override val mainGraphStartDestination: NavigationDestination = NavigationDestination.EvvaNorGraph,
        override val userFirstDestination: NavigationDestination? = null
    ) : StartState() {
        override fun toString(): String {
            return "Home(mainGraphStartDestination=$mainGraphStartDestination, userFirstDestination=$userFirstDestination)"
        }
    }

    data class LoginState(
        override val mainGraphStartDestination: NavigationDestination = NavigationDestination.LoginGraph,
        override val userFirstDestination: NavigationDestination? = null,
        val resumeRegistration: Boolean = false,
        val forceLogOut: Boolean = false
    ) : StartState() {
        /**
         * Written by hand so the printed name is "Login" instead of "LoginState".
         */
        override fun toString(): String {
            return "Login(mainGraphStartDestination=$mainGraphStartDestination, userFirstDestination=$userFirstDestination, resumeRegistration=$resumeRegistration, forceLogOut=$forceLogOut)"
        }
    }
}
