package auth

import com.auth0.android.result.Credentials
import com.auth0.android.result.UserProfile

/**
 * Class used to store user profile and credentials.
 */
class UserProfileCredentials(
    val profile: UserProfile,
    val credentials: Credentials
)
