/*
 * One parameterless method per overlay kind, so adding a kind means adding a method here and in
 * every implementation.
 */
package app.overlay

/** Shows the message overlays (one per OverlayType) over the current screen. */
interface MessageOverlayActions {
    fun showNotRegisteredWithSocialProviderError()
    fun showAlexaError()
    fun showIdfaError()
    fun showEmailVerificationError()
    fun showAlexaAppMissingError()
    fun showRegistrationError()
    fun showAccountDeletionError()
    fun showRegistrationCompleteError()

    /** Closes the overlay when it is the current screen; otherwise does nothing. */
    fun hide()
}
