/*
 * Serializable login route arguments, whose fixed SerialName keeps the route name independent of
 * this package.
 */
package login.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velvatix.mobile.feature.login.LoginRoute")
data class LoginRoute(
    val isSignUp: Boolean = false ,
    val isLogout:  Boolean= false,
    val isRegistrationComplete: Boolean = true,
)
