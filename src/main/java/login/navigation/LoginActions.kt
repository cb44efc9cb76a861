/*
 * Navigation contract; with the defaults it is a plain login with registration marked complete.
 */
package login.navigation

/** Opens the login screen in place of the whole back stack. */
interface LoginActions {
    fun navigateToLogin(isSignUp: Boolean = false, isLogout: Boolean = false, isRegistrationComplete: Boolean = true)
}
