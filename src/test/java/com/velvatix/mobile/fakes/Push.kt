/*
 * Records every call a test makes through NotificationManager2 in public fields, so the test can
 * read back the logins, logout, push switch, tags and triggers. It always reports itself
 * initialized and ignores notification handlers.
 */
package com.velvatix.mobile.fakes

import app.notification2.Notification2
import com.velvatix.mobile.core.notifications.NotificationManager2

/** OneSignal: records the users logged in, the push switch, tags and triggers; [permission] is the system's answer. */
class Push(var permission: Boolean = false) : NotificationManager2 {
    val users = mutableListOf<String>()
    /**
     * Stays null until setPushEnabled is called, so a test can tell "never set" apart from false.
     */
    var enabled: Boolean? = null
    var loggedOut = false
    val tags = mutableMapOf<String, String>()
    val triggers = mutableMapOf<String, String?>()
    override fun initialize() {}
    /**
     * Appends rather than replaces, so two logins with one id show up twice.
     */
    override fun login(userId: String) { users += userId }
    override fun logout() { loggedOut = true }
    override fun hasPushPermission() = permission
    override fun setPushEnabled(enabled: Boolean) { this.enabled = enabled }
    override fun isInitialized() = true
    override fun setNotificationHandler(onNotificationReceived: (Notification2) -> Unit) {}
    override fun addTag(key: String, value: String) { tags[key] = value }
    /**
     * A null value is stored under its key, which a test can tell apart from a key never added.
     */
    override fun addTrigger(key: String, value: String?) { triggers[key] = value }
}
