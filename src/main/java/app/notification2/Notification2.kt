/*
 * Carries a nullable launch URL; toString labels it Notification, printing null as null.
 */
package app.notification2

data class Notification2(val launchUrl: String?) {
    override fun toString(): String {
        return "Notification(launchUrl=" + launchUrl + ")"
    }
}
